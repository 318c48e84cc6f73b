/*
 * Shows three LocalListFragment pages in a ViewPager2 with titles from tabs, and a list of files
 * from one picked collection that opens a player screen for each item. lazyFetchData wires the
 * list, the search button, the pager and the tab strip in turn. setCollectionName and bindRv, when
 * called, fill the list and record in type which page the collection came from. A click reads type
 * and curCollectionName to build paths and start DynamicMusicActivity, SimpleMusicActivity or
 * MixerActivity, but does nothing unless isVip returns true.
 */
package com.prilanor.musicspectrum.ui.fragment.local.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.commonlib.addDivider
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.createFile
import com.example.commonlib.getAllDataFileName
import com.example.commonlib.getLayoutView
import com.example.commonlib.interceptFileName
import com.example.commonlib.interceptFilePath
import com.example.commonlib.onClick
import com.example.commonlib.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.prilanor.musicspectru.databinding.FragmentLocalMusicBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.entity.Music
import com.prilanor.musicspectrum.isVip
import com.prilanor.musicspectrum.ui.activity.accompaniment.view.MixerActivity
import com.prilanor.musicspectrum.ui.activity.dynamic.view.DynamicMusicActivity
import com.prilanor.musicspectrum.ui.activity.simple.view.SimpleMusicActivity
import com.prilanor.musicspectrum.ui.adapter.MusicAdapter
import java.io.File

class LocalMusicFragment : BaseFragment() {

    override fun layoutView(): View = requireContext().getLayoutView(R.layout.fragment_local_music)

    private val viewBind: FragmentLocalMusicBinding by viewBinding { FragmentLocalMusicBinding.bind(it) }

    companion object {
        /**
         * The arguments Bundle stays empty, and nothing here reads it.
         */
        fun newInstance(): LocalMusicFragment {
            return LocalMusicFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    private val adapter by lazy { MusicAdapter() }

    val tabs = arrayOf("动态谱","简谱","伴奏")

    /**
     * Built once and handed back by createFragment; the size must match tabs. A recreated pager
     * restores its own pages instead, so the search looks the shown page up by its tag.
     */
    private val fragments = arrayOf(LocalListFragment.newInstance(LocalListFragment.VERTICAL, 0),
        LocalListFragment.newInstance(LocalListFragment.VERTICAL, 1),
        LocalListFragment.newInstance(LocalListFragment.VERTICAL, 2))

    /**
     * Holds the page of the listed collection plus one and is set by bindRv. It starts at 1, which
     * selects the first tab's branch in initListener.
     */
    private var type = 1

    var isFirst = true

    /**
     * Set through setCollectionName when a collection of the first tab is picked, before its
     * files are listed.
     */
    private lateinit var curCollectionName: String

    /**
     * initViewPager must run before initTabLayout, because TabLayoutMediator.attach needs the
     * pager's adapter to be set already.
     */
    override fun lazyFetchData() {
        initRv()
        initClick()
        initViewPager()
        initTabLayout()
        initListener()
    }

    override fun request() {

    }

    private fun initClick() {
        viewBind.apply {
            // FragmentStateAdapter tags each page "f" plus its item id, which here equals the
            // position, so currentItem 2 finds "f2". The cast throws if no page with that tag is
            // attached.
            tvSearch.onClick {
                (childFragmentManager.findFragmentByTag("f${viewPager.currentItem}") as LocalListFragment)
                    .updateRvList(etContent.text.toString())
            }
        }
    }

    /**
     * 设置合集名称
     */
    fun setCollectionName(collectionName: String) {
        this.curCollectionName = collectionName
    }

    /**
     * 若宿主 Activity 存在，则携带 bundle 启动目标 Activity
     */
    private inline fun <reified T : Activity> findActivityAndStartActivity(bundle: Bundle) {
        activity?.let {
            val intent = Intent(it, T::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun initListener() {
        // position indexes adapter.data, which holds the list last set by bindRv.
        adapter.setItemClick { position ->
            if(!isVip()) return@setItemClick

            // type - 1 is the page of the tab whose collection is listed, in the tabs order:
            // 0 dynamic, 1 simple, 2 accompaniment.
            when(type - 1) {
                0 -> {
                    // This branch reads curCollectionName, so setCollectionName must have been
                    // called first; reading the unset lateinit property throws. The item's file
                    // name goes through interceptFileName and gets the .mp4 suffix, inside the
                    // collection's mp4 folder.
                    val videoPath = "$curCollectionName/mp4/" + File(adapter.data[position].localPath)
                        .name.interceptFileName() + ".mp4"

                    val dynamicAccompanimentPath = adapter.data[position].localPath

                    // 创建相应目录
                    videoPath.interceptFilePath().createFile()
                    dynamicAccompanimentPath.interceptFilePath().createFile()

                    findActivityAndStartActivity<DynamicMusicActivity>(Bundle().apply {
                        putString("videoPath", videoPath)
                        putString("dynamicAccompanimentPath", dynamicAccompanimentPath)
                    })
                }
                1 -> {
                    // For a localPath of /x/song, this gives /x/song/img/ and
                    // /x/song/accompaniment/, so both folders sit inside the item's own path.
                    val simpleImgPath = adapter.data[position].localPath + "/img/"
                    val simpleAccompanimentPath = adapter.data[position].localPath + "/accompaniment/"

                    simpleImgPath.createFile()
                    simpleAccompanimentPath.createFile()

                    findActivityAndStartActivity<SimpleMusicActivity>(Bundle().apply {
                        putString("simpleImgPath", simpleImgPath)
                        putString("simpleAccompanimentPath", simpleAccompanimentPath)
                    })
                }
                2 -> {
                    // Only the raw local path is passed on, and no folders are prepared for this
                    // page.
                    val path = adapter.data[position].localPath
                    findActivityAndStartActivity<MixerActivity>(Bundle().apply {
                        putString("path", path)
                    })
                }
            }
        }
    }

    private fun initRv() {
        viewBind.rvList.addDivider(8f)
        viewBind.rvList.adapter = adapter
    }

    fun bindRv(path: String) {
        // Each name returned for path becomes one Music tagged with the new type. An empty result
        // hands an empty list to the adapter.
        val fileNames = getAllDataFileName(path)
        // The collection was picked on the page shown.
        type = viewBind.viewPager.currentItem + 1
        val list = arrayListOf<Music>()
        fileNames.forEach { list.add(Music(it, type)) }
        adapter.setNewInstance(list)
    }

    private fun initViewPager() {
        // Keeps pages within one position of the current page alive. With three tabs, standing on
        // the middle page keeps all three.
        viewBind.viewPager.offscreenPageLimit = 1
        viewBind.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
    }

    private fun initTabLayout() {
        // Titles come from tabs by position, so the tab order matches both the pages and the type
        // branches.
        TabLayoutMediator(viewBind.tabLayout, viewBind.viewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
    }
}

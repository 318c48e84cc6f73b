/*
 * Builds the online music screen: a tab-linked pager of list fragments, an image banner, and a
 * hot-music list whose taps open a player or mixer activity chosen by the item's type.
 * lazyFetchData wires the views, and the pager adapter must be set before the tab mediator
 * attaches. request registers the view model observers and then starts the banner and hot-music
 * loads, whose results fill the banner and the list adapter. Item taps and the content click run
 * only when isVip() is true; each tap builds file paths from the item, calls createFile on them,
 * and passes them as intent extras.
 */
package com.prilanor.musicspectrum.ui.fragment.online.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter

import coil.Coil
import coil.request.ImageRequest

import com.example.commonlib.addDivider
import com.example.commonlib.createFile
import com.example.commonlib.getLayoutView
import com.example.commonlib.interceptFileName
import com.example.commonlib.interceptFilePath
import com.example.commonlib.viewBinding
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.entity.Page
import com.google.android.material.tabs.TabLayoutMediator
import com.prilanor.musicspectru.databinding.FragmentOnlineMusicBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.entity.Banner
import com.prilanor.musicspectrum.entity.Music
import com.prilanor.musicspectrum.isVip
import com.prilanor.musicspectrum.ui.activity.accompaniment.view.MixerActivity
import com.prilanor.musicspectrum.ui.activity.dynamic.view.DynamicMusicActivity
import com.prilanor.musicspectrum.ui.activity.local.view.CollectionDetailActivity
import com.prilanor.musicspectrum.ui.activity.simple.view.SimpleMusicActivity
import com.prilanor.musicspectrum.ui.adapter.MusicAdapter
import com.prilanor.musicspectrum.ui.fragment.online.viewmodel.OnlineMusicViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

import java.io.File

/**
 * @description 在线音乐
 */
class OnlineMusicFragment : BaseFragment() {

    override fun layoutView(): View = getLayoutView(requireContext(), R.layout.fragment_online_music)

    private val viewBind: FragmentOnlineMusicBinding by viewBinding(FragmentOnlineMusicBinding::bind)

    private val viewModel: OnlineMusicViewModel by viewModels()

    /**
     * One adapter instance is shared: initRv attaches it, initListener sets its click handler, and
     * bindMusicHot swaps its data.
     */
    private val adapter: MusicAdapter by lazy { MusicAdapter() }

    /**
     * The tab count sets the pager's page count, and the tab order matches item types 1, 2 and 3
     * in the click handler.
     */
    val tabs = arrayOf("动态谱", "简谱", "伴奏")

    override fun lazyFetchData() {
        // The pager adapter must exist before initTabLayout, because TabLayoutMediator.attach
        // throws when the ViewPager2 has no adapter.
        initViewPager()
        initTabLayout()
        initRv()
        initListener()
        initClick()
    }

    /**
     * Starts [clazz] with [extras] if the fragment is still attached to an activity.
     */
    private fun startActivityWithExtras(clazz: Class<*>, extras: Bundle) {
        // A detached fragment has no activity, so the launch is skipped rather than building an
        // intent without a context.
        val context = activity ?: return
        val intent = Intent(context, clazz)
        intent.putExtras(extras)
        startActivity(intent)
    }

    private fun initClick() {

        viewBind.llContent.setOnClickListener {
            // Non-VIP users get no response to the click.
            if (!isVip()) return@setOnClickListener
            startActivityWithExtras(
                CollectionDetailActivity::class.java,
                Bundle().apply {
                    putString("cid", "")
                    putInt("type", 1)
                }
            )
        }

    }

    private fun initListener() {

        adapter.setItemClick() {
            if (!isVip()) return@setItemClick
            // Only types 1, 2 and 3 are handled; any other type falls through the when and the tap
            // does nothing.
            when (adapter.data[it].type) {
                // 动态谱
                1 -> {
                    // The path joins DYNAMIC_MUSIC, the item's composeName, an "/mp4/" folder and
                    // the result of interceptFileName on the last segment of localPath with ".mp4"
                    // appended.
                    val videoPath = "${
                        ConstantPath.DYNAMIC_MUSIC
                    }${
                        adapter.data[it].composeName
                    }/mp4/${
                        File(adapter.data[it].localPath).name.interceptFileName() + ".mp4"
                    }"
                    val dynamicAccompanimentPath = adapter.data[it].localPath
                    // createFile is called on the result of interceptFilePath for both paths
                    // before the activity starts, so the activity gets paths that have already
                    // been prepared.
                    videoPath.interceptFilePath().createFile()
                    dynamicAccompanimentPath.interceptFilePath().createFile()
                    startActivityWithExtras(
                        DynamicMusicActivity::class.java,
                        Bundle().apply {
                            putString("videoPath", videoPath)
                            putString("dynamicAccompanimentPath", dynamicAccompanimentPath)
                        }
                    )
                }
                // 简谱
                2 -> {
                    // Both paths are subfolders of the item's localPath and end in a slash, and
                    // each is passed to createFile before launch.
                    val imgPath = adapter.data[it].localPath + "/img/"
                    val accompanimentPath = adapter.data[it].localPath + "/accompaniment/"
                    imgPath.createFile()
                    accompanimentPath.createFile()
                    startActivityWithExtras(
                        SimpleMusicActivity::class.java,
                        Bundle().apply {
                            putString("simpleImgPath", imgPath)
                            putString("simpleAccompanimentPath", accompanimentPath)
                        }
                    )
                }
                // 伴奏
                3 -> {
                    startActivityWithExtras(
                        MixerActivity::class.java,
                        Bundle().apply {
                            // The mixer receives the item's localPath unchanged, with no paths
                            // prepared.
                            putString("path", adapter.data[it].localPath)
                        }
                    )
                }
            }
        }
    }

    override fun request() {
        // Each observer is registered before its load call; results go to the bind method and load
        // state goes to dialogState.
        viewModel.ldBanner.observe(::bindBanner).toState(::dialogState)
        viewModel.banner()
        viewModel.ldMusic.observe(::bindMusicHot).toState(::dialogState)
        viewModel.pageMusicHot()
    }

    private fun bindMusicHot(data: Page<Music>) {
        // Each page result replaces the list contents instead of appending to them.
        adapter.setNewInstance(data.list)
    }

    private fun bindBanner(banners: ArrayList<Banner>) {
        // Only each banner's url is kept, in order, so banner positions match the response order.
        val urlList: ArrayList<String> = ArrayList()
        banners.forEach {
            urlList.add(it.url)
        }
        viewBind.banner.run {
            this.setAdapter(object : BannerImageAdapter<String>(urlList) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: String,
                    position: Int,
                    size: Int
                ) {
                    val imageView = holder.imageView
                    // Images load through Coil's shared loader with the holder's ImageView as the
                    // target.
                    Coil.imageLoader(imageView.context).enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(data)
                            .target(imageView)
                            .build()
                    )
                }
            })
                .addBannerLifecycleObserver(this@OnlineMusicFragment)
                .setIndicator(CircleIndicator(this@OnlineMusicFragment.context))
        }
    }

    private fun initRv() {
        // The rvList divider is added here, and initRv runs once from lazyFetchData.
        viewBind.rvList.addDivider(8f, false)
        viewBind.rvList.adapter = adapter
    }

    private fun initViewPager() {
        // Keeps one page on each side of the current one alive, so neighbouring list fragments are
        // not recreated on every swipe.
        viewBind.viewPager.offscreenPageLimit = 1
        viewBind.viewPager.adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int = tabs.size

                override fun createFragment(position: Int): Fragment {
                    // position + 1 gives 1, 2 and 3 for the three tabs, the same numbers the click
                    // handler uses for item types. For example, the second tab's list fragment
                    // gets 2.
                    return OnlineListFragment.newInstance(OnlineListFragment.GRID, 0, position + 1)
                }
            }
    }

    private fun initTabLayout() {
        // Each tab's label is taken from tabs at the page's position.
        TabLayoutMediator(viewBind.tabLayout, viewBind.viewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
    }

    companion object {
        fun newInstance(): OnlineMusicFragment {
            // The arguments bundle stays empty, and the fragment reads no arguments.
            val args = Bundle()
            val fragment = OnlineMusicFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

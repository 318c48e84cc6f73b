/*
 * Lists locally stored music for one of three categories, in a vertical list or a two-column grid.
 * newInstance stores orientation and position as arguments, which are read lazily. On lazy fetch,
 * initRv fills the adapter and keeps the full list in adapterData, so updateRvList can filter by
 * path. Item clicks, only for VIP users, go up to the parent fragment: a LocalMusicFragment gets a
 * path to list, and an OnlineMusicFragment opens the collection detail screen.
 */
package com.prilanor.musicspectrum.ui.fragment.local.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.commonlib.addDivider
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.getLayoutView
import com.example.commonlib.viewBinding
import com.prilanor.musicspectru.databinding.FragmentMusicListBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.entity.Music
import com.prilanor.musicspectrum.getAllDataFileName
import com.prilanor.musicspectrum.isVip
import com.prilanor.musicspectrum.ui.activity.local.view.CollectionDetailActivity
import com.prilanor.musicspectrum.ui.adapter.LocalMusicAdapter
import com.prilanor.musicspectrum.ui.fragment.local.viewmodel.LocalListViewModel
import com.prilanor.musicspectrum.ui.fragment.online.view.OnlineMusicFragment

class LocalListFragment : BaseFragment() {

    private val viewBind by viewBinding(FragmentMusicListBinding::bind)

    private val viewModel by viewModels<LocalListViewModel>()

    private val adapter by lazy {
        LocalMusicAdapter()
    }
    /**
     * Null when no arguments were set; Bundle.getInt gives 0 when the key is missing from a bundle
     * that exists.
     */
    private val orientation by lazy {
        arguments?.getInt(ORIENTATION)
    }

    /**
     * Chooses which loaded list fills the adapter and how clicks build the path.
     */
    private val position by lazy {
        arguments?.getInt(POSITION)
    }

    /**
     * Unfiltered items of the current category, so repeated searches never narrow each other.
     */
    private var adapterData = arrayListOf<Music>()


    override fun layoutView(): View = requireContext().getLayoutView(R.layout.fragment_music_list)

    override fun request() {

    }

    override fun lazyFetchData() {
        initRv()
        initListener()
    }

    /**
     * Case-sensitive substring match on localPath: key "pop" keeps "/a/pop1" but not "/a/Pop2",
     * and an empty key restores every item.
     */
    fun updateRvList(key: String){
        val list = arrayListOf<Music>()
        adapterData.forEach {
            if (it.localPath.contains(key)){
                list.add(it)
            }
        }
        adapter.setNewInstance(list)
    }

    private fun initListener() {
        // The index points into adapter.data, which is the filtered list after updateRvList.
        // Non-VIP users and other parent types get no response.
        adapter.setItemClick {
                    if (isVip()) {
                        if (parentFragment is LocalMusicFragment) {
                            // In category 0, an item at "/m/song" sets the collection name to
                            // "/m/song" and asks the parent to list "/m/song/accompaniment/".
                            val localPath = if (position == 0) {
                                val accompanimentPath = adapter.data[it].localPath + "/accompaniment/"
                                (parentFragment as LocalMusicFragment).setCollectionName(adapter.data[it].localPath)
                                accompanimentPath
                            } else {
                                adapter.data[it].localPath
                            }
                            ((parentFragment as LocalMusicFragment).bindRv(
                                localPath
                            ))
                        }else if (parentFragment is OnlineMusicFragment){
                            // The intent carries no extras, so the clicked item is not passed on.
                            activity?.let { activity ->
                                startActivity(Intent(activity, CollectionDetailActivity::class.java))
                            }
                    }
                }
        }
    }

    private fun initRv() {
        viewBind.rvList.addDivider(1f)
        // Any orientation other than VERTICAL, including null when no arguments were set, gives a
        // two-column grid.
        if (orientation == VERTICAL) {
            viewBind.rvList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        } else {
            viewBind.rvList.layoutManager = GridLayoutManager(context, 2)
        }
        viewBind.rvList.adapter = adapter

        // All three categories are read on every call. A position outside 0..2, or null, leaves
        // adapterData empty.
        val dynamicData = getAllDataFileName(ConstantPath.DYNAMIC_MUSIC, 0)
        val simpleData = getAllDataFileName(ConstantPath.SIMPLE_MUSIC, 1)
        val accompanimentData = getAllDataFileName(ConstantPath.ACCOMPANIMENT, 2)
        when (position) {
            0 -> {
                adapter.setNewInstance(dynamicData)
                adapterData = dynamicData
            }
            1 -> {
                adapter.setNewInstance(simpleData)
                adapterData = simpleData
            }
            2 -> {
                adapter.setNewInstance(accompanimentData)
                adapterData = accompanimentData
            }
        }

    }






    companion object {
        private const val ORIENTATION = "listNum"
        private const val POSITION = "position"
        fun newInstance(orientation: Int, position: Int): LocalListFragment {
            val fragment = LocalListFragment()
            val bundle = Bundle()
            bundle.putInt(ORIENTATION, orientation)
            bundle.putInt(POSITION, position)
            fragment.arguments = bundle
            return fragment
        }

        const val VERTICAL = 1
        const val GRID = 2
    }
}

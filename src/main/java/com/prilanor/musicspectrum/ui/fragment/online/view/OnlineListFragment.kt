/*
 * Shows a paged music list in a pull-to-refresh RecyclerView, laid out as a two-column grid or a
 * vertical list depending on its arguments. lazyFetchData sets up the list and listeners. request
 * subscribes to one of two view-model streams, chosen by inType, and asks for the current page.
 * Each delivered page goes through bindPageMusic, which fills the adapter and advances the shared
 * page counter that refresh and load-more reuse. What an item tap does depends on the parent
 * fragment or host activity.
 */
package com.prilanor.musicspectrum.ui.fragment.online.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.commonlib.addDivider
import com.example.commonlib.apiState
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.complete
import com.example.commonlib.entity.Page
import com.example.commonlib.entity.State
import com.example.commonlib.finishMore
import com.example.commonlib.getLayoutView
import com.example.commonlib.setPageData
import com.example.commonlib.viewBinding
import com.prilanor.musicspectru.databinding.FragmentMusicListBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.entity.Music
import com.prilanor.musicspectrum.isVip
import com.prilanor.musicspectrum.ui.activity.college.view.CollegeDetailActivity
import com.prilanor.musicspectrum.ui.activity.local.view.CollectionDetailActivity
import com.prilanor.musicspectrum.ui.adapter.CollectionMusicAdapter
import com.prilanor.musicspectrum.ui.fragment.local.view.LocalMusicFragment
import com.prilanor.musicspectrum.ui.fragment.online.viewmodel.OnlineListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class OnlineListFragment : BaseFragment(), OnRefreshLoadMoreListener {
    companion object {

        /**
         * Without a cid, only inType 0 can be used, because every other inType path dereferences
         * cid with !!.
         */
        fun newInstance(orientation: Int, inType: Int, type: Int): OnlineListFragment {
            return OnlineListFragment().apply {
                arguments = Bundle().apply {
                    putInt("orientation", orientation)
                    putInt("type", type)
                    putInt("inType", inType)
                }
            }
        }

        fun newInstance(orientation: Int, inType: Int, type: Int, cid: String): OnlineListFragment {
            return OnlineListFragment().apply {
                arguments = Bundle().apply {
                    putInt("orientation", orientation)
                    putInt("type", type)
                    putInt("inType", inType)
                    putString("cid", cid)
                }
            }
        }

        /**
         * initRv checks only for VERTICAL, so GRID and any other value get the two-column grid.
         */
        const val GRID = 2
        const val VERTICAL = 1
    }

    private val viewBind by viewBinding(FragmentMusicListBinding::bind)
    private val viewModel by viewModels<OnlineListViewModel>()
    private val adapter by lazy { CollectionMusicAdapter() }
    private val orientation by lazy { arguments?.getInt("orientation") }
    /**
     * getInt returns 0 for an absent key, so !! throws only when the fragment has no arguments at
     * all.
     */
    private val type by lazy { arguments?.getInt("type")!! }
    /**
     * inType is null only without arguments, and null is treated like any non-zero value,
     * selecting the college-detail query.
     */
    private val inType by lazy { arguments?.getInt("inType") }
    private val cid by lazy { arguments?.getString("cid") }
    /**
     * Number of the next page to request; reset to 1 by refresh and advanced after each page is
     * bound.
     */
    private var page = 1
    /**
     * Search key sent only with the compose query; the college-detail query ignores it.
     */
    private var name = ""

    override fun layoutView(): View = requireContext().getLayoutView(R.layout.fragment_music_list)

    private fun init() {

    }

    override fun lazyFetchData() {
        init()
        initRv()
        initListener()
    }

    override fun request() {
        with(viewModel) {
            // A null or non-zero inType routes to the college-detail query, which needs cid. Only
            // 0 uses the compose query.
            if (inType == null || inType != 0) {
                observe(ldCollegeDetail, ::bindPageMusic).toState(::pageEntityState)
                pageCollegeDetail(page, type, cid!!)
            } else {
                observe(ldMusic, ::bindPageMusic).toState(::pageEntityState)
                pageMusicCompose(type, page, name)
            }

        }
    }

    fun bindPageMusic(data: Page<Music>) {
        // The page number is passed before it is incremented, so the adapter receives the number
        // of the page just loaded.
        adapter.setPageData(page, data.list)
        page++
    }

    fun pageEntityState(state: State) {
        // complete ends the refresh state; entity hands its value to finishMore on the same
        // refresh layout.
        state.apiState(complete = {
            viewBind.refresh.complete()
        }, entity = {
            viewBind.refresh.finishMore(it)
        })
    }

    fun updateRvList(key: String) {
        // The key is stored in every mode, but only the compose mode re-queries immediately,
        // starting again from page 1.
        name = key
        if (inType != null && inType == 0) {
            page = 1
            viewModel.pageMusicCompose(type, page, name)
        }
    }

    private fun initListener() {
        viewBind.refresh.setOnRefreshLoadMoreListener(this)
        adapter.setItemClick {
            // Taps are ignored for users who are not VIP.
            if (!isVip()) {
                return@setItemClick
            }
            if (parentFragment is LocalMusicFragment) {
                // For type 1 the parent switches to the item's accompaniment subfolder, e.g.
                // localPath "/x/song" becomes "/x/song/accompaniment/", and its collection name is
                // set to the item's path. Other types use localPath unchanged.
                var path = if (type == 1) {
                    val accompanimentPath = adapter.data[it].localPath + "/accompaniment/"
                    (parentFragment as LocalMusicFragment).setCollectionName(adapter.data[it].localPath)
                    accompanimentPath
                } else {
                    adapter.data[it].localPath
                }
                (parentFragment as LocalMusicFragment).bindRv(path)
            } else if (parentFragment is OnlineMusicFragment) {
                // Opens CollectionDetailActivity with the tapped item's id as cid and this list's
                // type.
                val b = Bundle()
                b.putString("cid", adapter.data[it].id)
                b.putInt("type", type)
                activity?.let { host ->
                    val intent = Intent(host, CollectionDetailActivity::class.java)
                    intent.putExtras(b)
                    startActivity(intent)
                }
            } else if (activity is CollectionDetailActivity) {
                (activity as CollectionDetailActivity).refresh(adapter.data[it].id)
            } else if (activity is CollegeDetailActivity) {
                (activity as CollegeDetailActivity).refresh(adapter.data[it].id)
            }
        }
    }

    private fun initRv() {
        // Grid or vertical layout follows the orientation argument, not the type.
        viewBind.rvList.addDivider(1f)
        if (orientation == null || orientation != VERTICAL) {
            viewBind.rvList.layoutManager = GridLayoutManager(context, 2)
        } else {
            viewBind.rvList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        viewBind.rvList.adapter = adapter
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page already points past the last loaded page, so this fetches the next one.
        if (inType == null || inType != 0) {
            viewModel.pageCollegeDetail(page, type, cid!!)
        } else {
            viewModel.pageMusicCompose(type, page, name)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the next bound result restart the list from the first page.
        page = 1
        if (inType == null || inType != 0) {
            viewModel.pageCollegeDetail(page, type, cid!!)
        } else {
            viewModel.pageMusicCompose(type, page, name)
        }
    }

    /**
     * Uses the caller's mode and type rather than the stored ones. Mode 0 queries with an empty
     * key but leaves the stored name as it was. Any other mode uses the stored cid.
     */
    fun setAutoOnRefresh(intoType: Int, types: Int) {
        page = 1
        if (intoType == 0) {
            viewModel.pageMusicCompose(types, page, "")
        } else {
            viewModel.pageCollegeDetail(page, types, cid!!)
        }
    }

}

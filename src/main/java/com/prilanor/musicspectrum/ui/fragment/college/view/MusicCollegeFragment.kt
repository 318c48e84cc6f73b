/*
 * Shows a searchable, paged list of music colleges in a refreshable RecyclerView and opens a
 * detail screen when an item is tapped. The fragment keeps a page counter and a search name, and
 * every fetch passes both to the view model. Each delivered page goes to the adapter with the
 * current page number, and then the counter advances. Refresh and search reset the counter to 1,
 * while load-more reuses it. Search and item taps do nothing unless isVip() returns true.
 */
package com.prilanor.musicspectrum.ui.fragment.college.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.example.commonlib.addDivider
import com.example.commonlib.apiState
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.complete
import com.example.commonlib.entity.Page
import com.example.commonlib.entity.State
import com.example.commonlib.finishMore
import com.example.commonlib.getLayoutView
import com.example.commonlib.onClick
import com.example.commonlib.setPageData
import com.example.commonlib.viewBinding
import com.prilanor.musicspectru.databinding.FragmentMusicCollegeBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.entity.MusicCollege
import com.prilanor.musicspectrum.isVip
import com.prilanor.musicspectrum.ui.activity.college.view.CollegeDetailActivity
import com.prilanor.musicspectrum.ui.adapter.CollegeAdapter
import com.prilanor.musicspectrum.ui.fragment.college.viewmodel.MusicCollegeViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MusicCollegeFragment : BaseFragment(), OnRefreshLoadMoreListener {

    companion object {
        fun newInstance(): MusicCollegeFragment {
            val fragment = MusicCollegeFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutView(): View {
        return requireContext().getLayoutView(R.layout.fragment_music_college)
    }

    private val viewBind by viewBinding(FragmentMusicCollegeBinding::bind)
    private val viewModel by viewModels<MusicCollegeViewModel>()
    private val adapter: CollegeAdapter by lazy { CollegeAdapter() }
    /**
     * Next page to request; it starts at 1 and only bindMusicCollege advances it.
     */
    private var page = 1
    /**
     * Current search filter, reused by load-more and refresh until the next search.
     */
    private var name = ""

    override fun lazyFetchData() {
        initClick()
        initRv()
        initListener()
    }

    override fun request() {
        // Registers handlers for both the result and the request state before issuing the first
        // fetch.
        toState(observe(viewModel.ldMusicCollege, ::bindMusicCollege), ::pageEntityState)
        viewModel.pageMusicCollege(page, name)
    }

    private fun pageEntityState(state: State) {
        state.apiState(complete = { viewBind.refresh.complete() }, entity = { viewBind.refresh.finishMore(it) })
    }

    private fun bindMusicCollege(data: Page<MusicCollege>) {
        // Uses the page number before the increment: after page 1 is bound, page becomes 2, so the
        // next onLoadMore asks for page 2.
        adapter.setPageData(page, data.list)
        page++
    }

    private fun initClick() {
        viewBind.tvSearch.onClick {
            if(!isVip()){
               return@onClick
            }
            search()
        }
    }

    private fun search(){
        name = viewBind.etSearch.text.toString()
        // Restarts at page 1 so the new filter's results are bound as a first page.
        page = 1
        viewModel.pageMusicCollege(page,name)
    }

    private fun initRv() {
        viewBind.rvList.addDivider(1f)
        viewBind.rvList.adapter = adapter
    }

    private fun initListener() {
        viewBind.refresh.setOnRefreshLoadMoreListener(this)
        adapter.setItemClick {
            if(!isVip()){
                return@setItemClick
            }
            val bundle = Bundle()
            // The click position indexes adapter.data directly to pick the tapped college.
            bundle.putParcelable("musicCollege",adapter.data[it])
            // If the fragment has no activity, nothing is started.
            activity?.let { context ->
                val intent = Intent(context, CollegeDetailActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is not reset, so this requests the page after the last bound one with the same
        // search name.
        viewModel.pageMusicCollege(page,name)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh keeps the search name but starts again from page 1.
        page = 1
        viewModel.pageMusicCollege(page,name)
    }


}

/*
 * Lets the user submit a music request made of a name and a remark, and shows a paged list of
 * requests below the form. lazyFetchData wires the adapter, the commit button and the
 * refresh/load-more listener. request subscribes to the view model's two LiveData streams and
 * loads page 1. The shared page counter holds the next page to fetch. Each list result advances
 * it, while a pull-to-refresh or a submit result resets it to 1 and refetches.
 */
package com.prilanor.musicspectrum.ui.fragment.user.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.example.commonlib.apiState
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.complete
import com.example.commonlib.entity.Page
import com.example.commonlib.entity.State
import com.example.commonlib.finishMore
import com.example.commonlib.getLayoutView
import com.example.commonlib.isNullorEmpty
import com.example.commonlib.onClick
import com.example.commonlib.setPageData
import com.example.commonlib.toast
import com.example.commonlib.viewBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.entity.MusicSeekSpectrum
import com.prilanor.musicspectrum.ui.adapter.NeedMusicAdapter
import com.prilanor.musicspectrum.ui.fragment.user.viewmodel.NeedMusicViewModel
import com.prilanor.musicspectru.databinding.FragmentNeedMusicBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class NeedMusicFragment : BaseFragment(), OnRefreshLoadMoreListener {
    private val viewBind by viewBinding(FragmentNeedMusicBinding::bind)
    private val viewModel by viewModels<NeedMusicViewModel>()
    private val adapter by lazy { NeedMusicAdapter() }
    /**
     * Next page to request: it starts at 1, rises by one after each list result, and goes back to
     * 1 on refresh or after a submit result.
     */
    private var page = 1

    companion object {
        fun newInstance(): NeedMusicFragment {
            return NeedMusicFragment().apply { arguments = Bundle() }
        }
    }


    override fun layoutView(): View? {
        return getLayoutView(requireContext(), R.layout.fragment_need_music)
    }

    override fun lazyFetchData() {
        initRv()
        initClick()
        initListener()
    }

    private fun initClick() = with(viewBind) {
        tvCommit.onClick {
            commit()
        }
    }

    private fun initListener() = with(viewBind) {
        refresh.setOnRefreshLoadMoreListener(this@NeedMusicFragment)
    }

    override fun request() {
        with(viewModel) {
            // A submit result reloads the list from page 1. Its request state goes to dialogState,
            // while the list's state goes to pageEntityState for the refresh layout.
            toState(ldMusicSeekSpectrum.observe(::bindMusicSeekSpectrum), ::dialogState)
            toState(ldMusicSeekSpectrumList.observe(::bindMusicSeekSpectrumList), ::pageEntityState)
            pageMusicSeekSpectrum(page)
        }
    }

    /**
     * setPageData gets the page number used for this request before it is incremented, so the
     * first reply goes in as page 1 and the next load-more asks for page 2.
     */
    private fun bindMusicSeekSpectrumList(data: Page<MusicSeekSpectrum>) {
        adapter.setPageData(page, data.list)
        page++
    }

    private fun bindMusicSeekSpectrum(data: Any) {
        // Reset before fetching, so the reply after a submit is handed to setPageData as page 1.
        page = 1
        viewModel.pageMusicSeekSpectrum(page)
    }

    private fun pageEntityState(state: State) {
        state.apiState(complete = {
            viewBind.refresh.complete()
        }, entity = {
            viewBind.refresh.finishMore(it)
        })
    }

    private fun initRv() {
        viewBind.rvList.adapter = adapter
    }

    /**
     * Name is checked before remark and only the first empty field is toasted; with both fields
     * empty, only the name prompt shows. The request is sent only when both are non-empty.
     */
    private fun commit() = with(viewBind) {
        val name = etName.text.toString()
        val remark = etRemark.text.toString()
        when {
            name.isNullorEmpty() -> toast("请输入名字")
            remark.isNullorEmpty() -> toast("请输入备注")
            else -> viewModel.musicSeekSpectrum(name, remark)
        }
    }

    /**
     * No increment here, because page was already advanced when the last list result arrived.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.pageMusicSeekSpectrum(page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewModel.pageMusicSeekSpectrum(page)
    }
}

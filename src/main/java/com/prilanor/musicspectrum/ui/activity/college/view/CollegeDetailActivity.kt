/*
 * Shows one music college's detail screen: a header filled from the MusicCollege passed in the
 * intent, a two-tab pager of online lists, and a paged music list inside a smart refresh layout.
 * initData wires the views, and request subscribes to the view model's music LiveData. Each result
 * page goes to bindMusic, and the load state goes to the refresh layout. The page counter is
 * shared by the refresh, load-more and bind paths: loads request the current page, and bindMusic
 * advances it after each result. zid is sent with every request and is set from outside through
 * refresh.
 */
package com.prilanor.musicspectrum.ui.activity.college.view

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import coil.load
import com.example.commonlib.addDivider
import com.example.commonlib.apiState
import com.example.commonlib.base.BaseActivity
import com.example.commonlib.complete
import com.example.commonlib.entity.Page
import com.example.commonlib.entity.State
import com.example.commonlib.finishMore
import com.example.commonlib.onClick
import com.example.commonlib.setPageData
import com.example.commonlib.statusColor
import com.google.android.material.tabs.TabLayoutMediator
import com.prilanor.musicspectru.databinding.ActivityCollegeDetailBinding
import com.prilanor.musicspectrum.entity.Music
import com.prilanor.musicspectrum.entity.MusicCollege
import com.prilanor.musicspectrum.ui.activity.college.viewmodel.CollegeDetailViewModel
import com.prilanor.musicspectrum.ui.adapter.MusicCollegeAdapter
import com.prilanor.musicspectrum.ui.fragment.online.view.OnlineListFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.LazyThreadSafetyMode

class CollegeDetailActivity : BaseActivity(), OnRefreshLoadMoreListener {
    // Inflates the layout and sets it as the content view on first access
    private val viewBind by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityCollegeDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel: CollegeDetailViewModel by viewModels()
    private val adapter: MusicCollegeAdapter by lazy { MusicCollegeAdapter() }
    /**
     * Tab titles; their count sets the pager's item count, and the mediator labels each tab by its
     * index.
     */
    val tabs = arrayOf("视频专区", "音频专区")
    /**
     * Next page to request. After page 1 is bound it becomes 2, so the next load-more asks for
     * page 2.
     */
    private var page = 1
    private var type = 1
    private var zid = ""
    /**
     * The launching intent must carry a MusicCollege under "musicCollege"; the non-null assertion
     * throws on first use in init otherwise.
     */
    private val musicCollege by lazy { intent?.getParcelableExtra<MusicCollege>("musicCollege")!! }
    override fun initData() {
        init()
        initViewPager()
        initTabLayout()
        initRv()
        initClick()
        initListener()

    }

    override fun request() {
        // Request state is passed on so pageEntityState can stop the refresh or load-more
        // indicator.
        observe(viewModel.getLdMusic(), ::bindMusic).toState(::pageEntityState)
    }

    private fun pageEntityState(state: State) {
        state.apiState(complete = {
            viewBind.refresh.complete()
        }, entity = {
            viewBind.refresh.finishMore(it)
        })
    }

    private fun bindMusic(data: Page<Music>) {
        // Passes the page number these items were requested for, before it is advanced.
        adapter.setPageData(page, data.list)
        page++
    }

    private fun initClick() {
        viewBind.tvBack.onClick { finish() }
    }

    private fun init() {
        statusColor(true)
        musicCollege.apply {
            viewBind.ivImg.load(icon)
            viewBind.tvTitle.text = name
            viewBind.tvIntroduction.text = introduction
        }
    }

    private fun initListener() {
        viewBind.refresh.setOnRefreshLoadMoreListener(this)
    }

    private fun initRv() {
        viewBind.rvList.addDivider(8f)
        viewBind.rvList.adapter = adapter
    }

    private fun initViewPager() {
        viewBind.viewPager.offscreenPageLimit = 1
        viewBind.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                // Position 0 gives type 1 and position 1 gives type 2, matching the tab order; the
                // field keeps whichever page was created last.
                type = position + 1
                return OnlineListFragment.newInstance(OnlineListFragment.VERTICAL, 1, type, musicCollege.id)
            }

            override fun getItemCount(): Int = tabs.size
        }
    }

    private fun initTabLayout() {
        TabLayoutMediator(viewBind.tabLayout, viewBind.viewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.pageMusic(page, zid)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Restart from the first page; bindMusic then advances the counter from 1.
        page = 1
        viewModel.pageMusic(page, zid)
    }

    /**
     * Sets the zid used by this and every later refresh and load-more, then reloads from page 1.
     */
    fun refresh(zid: String) {
        this.zid = zid
        page = 1
        viewModel.pageMusic(page, zid)
    }
}

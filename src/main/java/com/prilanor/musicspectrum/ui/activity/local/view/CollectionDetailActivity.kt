/*
 * Shows the music in one collection, identified by the "cid" extra, as a paged list, with three
 * tabs of online lists above it and a search box that can switch the list to search results. Both
 * the collection list and the search results arrive through view-model LiveData and go into one
 * MusicAdapter, sharing a page counter that each delivered page advances. Refresh and load-more
 * repeat whichever mode isSearch selects. Past search keys are kept in MMKV under "search_key" and
 * shown in a popup when the search box gains focus.
 */
package com.prilanor.musicspectrum.ui.activity.local.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.commonlib.addDivider
import com.example.commonlib.apiState
import com.example.commonlib.base.BaseActivity
import com.example.commonlib.complete
import com.example.commonlib.createFile
import com.example.commonlib.dp2px
import com.example.commonlib.entity.Page
import com.example.commonlib.entity.State
import com.example.commonlib.finishMore
import com.example.commonlib.interceptFileName
import com.example.commonlib.interceptFilePath
import com.example.commonlib.isNullorEmpty
import com.example.commonlib.mmkv
import com.example.commonlib.onClick
import com.example.commonlib.setPageData
import com.example.commonlib.statusColor
import com.example.commonlib.toast
import com.google.android.material.tabs.TabLayoutMediator
import com.prilanor.musicspectru.databinding.ActivityCollectionDetailBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.entity.Music
import com.prilanor.musicspectrum.entity.SearchKey
import com.prilanor.musicspectrum.ui.activity.accompaniment.view.MixerActivity
import com.prilanor.musicspectrum.ui.activity.dynamic.view.DynamicMusicActivity
import com.prilanor.musicspectrum.ui.activity.local.viewmodel.CollectionDetailViewModel
import com.prilanor.musicspectrum.ui.activity.simple.view.SimpleMusicActivity
import com.prilanor.musicspectrum.ui.adapter.MusicAdapter
import com.prilanor.musicspectrum.ui.adapter.SearchAdapter
import com.prilanor.musicspectrum.ui.fragment.online.view.OnlineListFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.io.File

class CollectionDetailActivity : BaseActivity(), OnRefreshLoadMoreListener {
    // 首次访问时填充布局并设置为内容视图
    private val viewBind : ActivityCollectionDetailBinding by lazy {
        ActivityCollectionDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel : CollectionDetailViewModel by viewModels()

    /**
     * Rebuilt on every focus gain of the search box; kept so search() and the popup's own buttons
     * can dismiss it.
     */
    private var pop: PopupWindow? = null

    private val adapter by lazy { MusicAdapter() }

    val tabs = arrayOf("动态谱","简谱","伴奏")

    /**
     * Chooses what refresh and load-more request: false means the collection list for cid, true
     * means search results for mKey.
     */
    private var isSearch = false

    /**
     * Next page to request; set back to 1 by search, refresh and refresh(cid), and raised by one
     * each time a page arrives.
     */
    private var page = 1

    private var cid = ""

    private var mKey = ""

    /**
     * Read on first use in initViewPager; 1 to 3 picks the starting tab, and a missing extra gives
     * 0.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }

    /**
     * Built once with the activity; index i is created with i + 1 as its last argument, and
     * createFragment returns these same instances, so this order must match tabs.
     */
    private val fragments = arrayOf(
        OnlineListFragment.newInstance(
            OnlineListFragment.VERTICAL,
            0,
            1
        ),
        OnlineListFragment.newInstance(
            OnlineListFragment.VERTICAL,
            0,
            2
        ),
        OnlineListFragment.newInstance(
            OnlineListFragment.VERTICAL,
            0,
            3
        )
    )

    override fun initData() {
        init()
        initViewPager()
        initTabLayout()
        initRv()
        initClick()
        initListener()
    }

    private fun init(){
        statusColor(true)
        // The non-null assertion throws if the launching intent has no "cid" extra, so callers
        // must always supply one.
        cid = intent?.getStringExtra("cid")!!
    }
    override fun request() {
        // Observers are attached before the first fetch so its page is delivered; both sources
        // send their state to pageEntityState.
        viewModel.getLdMusicHot().observe(::bindMusicHot).toState(::pageEntityState)
        viewModel.getLdMusicList().observe(::bindPageMusic).toState(::pageEntityState)
        if(cid.isNullorEmpty())return
        viewModel.pageMusicList(page,cid)
    }

    /**
     * Example: after a search sets page to 1, the first result page goes in as page 1 and page
     * becomes 2, so load-more asks for page 2.
     */
    fun bindMusicHot(data : Page<Music>){
        adapter.setPageData(page,data.list)
        page++
    }
    private fun initListener(){
        viewBind.refresh.setOnRefreshLoadMoreListener(this)

        // 设置搜索框焦点状态时显示
        viewBind.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showPop()
            }
        }
        // Chooses the screen from the item's type; items of any other type do nothing on click.
        adapter.setItemClick { position ->
            when(adapter.data[position].type){
                // 跳转动态谱播放页面
                1 -> {
                    // The video path is DYNAMIC_MUSIC, then composeName, then "/mp4/", then the
                    // interceptFileName form of the local file's name, with ".mp4" added.
                    val videoPath = ConstantPath.DYNAMIC_MUSIC + adapter.data[position].composeName + "/mp4/" +
                            File(adapter.data[position].localPath).name.interceptFileName() + ".mp4"
                    val dynamicAccompanimentPath = adapter.data[position].localPath
                    // createFile runs on both derived paths before DynamicMusicActivity starts.
                    videoPath.interceptFilePath().createFile()
                    dynamicAccompanimentPath.interceptFilePath().createFile()
                    val bundle = Bundle().apply {
                        putString("videoPath", videoPath)
                        putString("dynamicAccompanimentPath", dynamicAccompanimentPath)
                    }
                    startActivity(Intent(this, DynamicMusicActivity::class.java).putExtras(bundle))
                }

                // 跳转简谱播放页面
                2 -> {
                    // Both folders sit under the item's localPath and get createFile before
                    // SimpleMusicActivity opens.
                    val simpleImgPath = adapter.data[position].localPath + "/img/"
                    val simpleAccompanimentPath = adapter.data[position].localPath + "/accompaniment/"
                    simpleImgPath.createFile()
                    simpleAccompanimentPath.createFile()
                    val bundle = Bundle().apply {
                        putString("simpleImgPath", simpleImgPath)
                        putString("simpleAccompanimentPath", simpleAccompanimentPath)
                    }
                    startActivity(Intent(this, SimpleMusicActivity::class.java).putExtras(bundle))
                }

                // 跳转伴奏页面
                3 -> {
                    val path = adapter.data[position].localPath
                    val bundle = Bundle().apply {
                        putString("path", path)
                    }
                    startActivity(Intent(this, MixerActivity::class.java).putExtras(bundle))
                }
            }
        }
    }
    fun bindPageMusic(data : Page<Music>){
        adapter.setPageData(page,data.list)
        page++
    }
    /**
     * One apiState callback ends the indicator with complete(); the other passes apiState's
     * argument on to finishMore.
     */
    fun pageEntityState(state : State){
        state.apiState({
            viewBind.refresh.complete()
        },{
            viewBind.refresh.finishMore(it)
        })
    }
    private fun initClick(){
        viewBind.tvBack.onClick {
            finish()
        }
        // 点击搜索按钮
        viewBind.tvSearch.onClick {
            search()
        }
    }
    /**
     * Each call inflates a new layout and SearchAdapter filled from the stored history; picking an
     * entry puts it in the search box and closes the popup.
     */
    private fun showPop(){
        val root = LayoutInflater.from(this).inflate(R.layout.layout_search_list, null)
        val rvList = root.findViewById<RecyclerView>(R.id.rv_list)
        val ivClose = root.findViewById<ImageView>(R.id.iv_close)
        val tvDel = root.findViewById<TextView>(R.id.tv_del)
        val adapter = SearchAdapter()
        rvList.adapter = adapter
        adapter.setItemClick {
            // 点击填充到搜索框中
            viewBind.etSearch.setText(it)
            pop?.dismiss()
        }
        // If nothing is stored yet the list stays empty.
        val list = mmkv().decodeParcelable("search_key", SearchKey::class.java)
        if(list != null){
            adapter.setNewInstance(list.data)
        }
        pop = PopupWindow(root,dp2px(200F),ViewGroup.LayoutParams.WRAP_CONTENT,true)
        pop?.let {
            // The popup is built focusable and then made non-focusable, so the search field keeps
            // input focus while the list is shown.
            it.isFocusable = false
            // 当点击pop外区域 pop消失,正好符合
            it.setOnDismissListener {
                // The focus listener reacts only to gaining focus, so clearing focus here lets a
                // later tap on the field open the popup again.
                viewBind.etSearch.clearFocus()
            }
            ivClose.onClick {
                it.dismiss()
            }
            // Deletes the whole stored history, not just the entries on screen.
            tvDel.onClick {
                mmkv().remove("search_key")
                it.dismiss()
            }
            it.showAsDropDown(viewBind.etSearch)
        }
    }
    /**
     * 搜索框搜索功能
     */
    private fun search(){
        // 调用搜索接口来实现搜索功能
        val key = viewBind.etSearch.text.toString()
        // An empty key sends no request and leaves the current mode, page and mKey unchanged.
        if(!key.isNullorEmpty()){
            page = 1
            isSearch = true
            mKey = key
            viewModel.pageMusicHot(key,page)
        }
        // The popup closes even when the key is empty.
        pop?.dismiss()
        // 将搜索过的词语保存到文档中实现pop弹窗中显示出来
        if(!key.isNullorEmpty()) {
            // Reads the stored history, or starts a new SearchKey, adds this key and writes it all
            // back, so the popup shows it next time.
            val value = mmkv().decodeParcelable("search_key", SearchKey::class.java) ?: SearchKey()
            value.data.add(key)
            mmkv().encode("search_key", value)
        }
    }
    /**
     * 初始化列表
     */
    private fun initRv(){
        viewBind.rvList.addDivider(8f)
        viewBind.rvList.adapter = adapter
    }
    /**
     * 初始化viewpager
     */
    private fun initViewPager(){
        // Keeps one page on each side of the current tab alive.
        viewBind.viewPager.offscreenPageLimit = 1
        viewBind.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager,lifecycle){
            override fun getItemCount(): Int {
                return tabs.size
            }
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Tab types 1 to 3 map to indices 0 to 2, so type 2 opens the second tab; ViewPager2
        // clamps the missing-extra value of -1 to the first tab.
        viewBind.viewPager.setCurrentItem(type - 1,false)
    }
    /**
     * 初始化tabLayout
     */
    private fun initTabLayout(){
        TabLayoutMediator(viewBind.tabLayout, viewBind.viewPager){tab, position->
            tab.text = tabs[position]
        }.attach()
    }
    var isFirst = true
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Without a cid the indicator is stopped at once, so the layout is not left loading.
        if(cid.isNullorEmpty()){
            toast("cid异常")
            refreshLayout.finishLoadMore()
            return
        }
        if(!isSearch)viewModel.pageMusicList(page,cid)
        else viewModel.pageMusicHot(mKey,page)
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if(cid.isNullorEmpty()){
            toast("cid异常")
            refreshLayout.finishRefresh()
            return
        }
        // Refresh restarts at page 1 in the current mode, so a search stays active until
        // refresh(cid) is called.
        page = 1
        if(!isSearch)viewModel.pageMusicList(page,cid)
        else viewModel.pageMusicHot(mKey,page)
    }
    /**
     * Switches to another collection: leaves search mode and loads its first page, which
     * bindPageMusic receives.
     */
    fun refresh(cid : String) {
        this.cid = cid
        page = 1
        isSearch = false
        viewModel.pageMusicList(page,cid)
    }

}

/*
 * Hosts the main screen: a ViewPager2 that cannot be swiped, holding four fragments that four
 * bottom tabs switch between, plus a check for a newer app version. initData sets the status
 * colour, creates the working folders, marks the first tab selected, wires the tab clicks and
 * installs the pager adapter. request observes the version live data and then asks the view model
 * to fetch it. The update dialog is shown only when the returned version code is above the running
 * build.
 */
package com.prilanor.musicspectrum.ui.activity.main.view

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.commonlib.base.BaseActivity
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.createFile
import com.example.commonlib.onClick
import com.example.commonlib.statusColor
import com.prilanor.musicspectru.BuildConfig
import com.prilanor.musicspectru.databinding.ActivityMainBinding
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.entity.AppVersion
import com.prilanor.musicspectrum.ui.activity.main.viewmodel.MainViewModel
import com.prilanor.musicspectrum.ui.dialog.UpdateDialog
import com.prilanor.musicspectrum.ui.fragment.college.view.MusicCollegeFragment
import com.prilanor.musicspectrum.ui.fragment.local.view.LocalMusicFragment
import com.prilanor.musicspectrum.ui.fragment.online.view.OnlineMusicFragment
import com.prilanor.musicspectrum.ui.fragment.user.view.UserFragment
import kotlin.LazyThreadSafetyMode

class MainActivity : BaseActivity() {
    /**
     * The first access both inflates the layout and sets it as the content view, so nothing
     * appears until a method here reads viewBind, which happens first in init.
     */
    private val viewBind: ActivityMainBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMainBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private val viewModel: MainViewModel by viewModels()
    private val updateDialog: UpdateDialog by lazy { UpdateDialog() }
    /**
     * The fragments are created once per activity instance, and their order must match the indices
     * 0 to 3 that the tab clicks pass to setCurrentItem.
     */
    private val dataFragment: Array<BaseFragment> = arrayOf(
        OnlineMusicFragment.newInstance(),    // 在线音乐
        LocalMusicFragment.newInstance(),    // 本地音乐
        MusicCollegeFragment.newInstance(),    // 音乐学院
        UserFragment.newInstance()            // 我的
    )

    override fun initData() {
        statusColor(this, true)
        // 初始化文件夹
        createFile(ConstantPath.ACCOMPANIMENT)  // 伴奏
        createFile(ConstantPath.ACCOMPANIMENT_PITCH)  // 伴奏音准
        createFile(ConstantPath.SIMPLE_MUSIC)   // 简谱
        createFile(ConstantPath.DYNAMIC_MUSIC)  // 动谱

        // init, initClick and initViewPager each use viewBind, so the layout is already inflated
        // by the time the adapter is set.
        init()
        initClick()
        initViewPager()
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        // Keeps one page on each side of the current one alive.
        viewBind.viewPager.offscreenPageLimit = 1
        // With swiping off, only the tab clicks change pages, which keeps the selected tab and the
        // shown page in step.
        viewBind.viewPager.isUserInputEnabled = false
        viewBind.viewPager.adapter = object : FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {
            // Hands back the held instance rather than building a new one, so that position always
            // maps to the same fragment object.
            override fun createFragment(position: Int): Fragment {
                return dataFragment[position]
            }

            override fun getItemCount(): Int {
                return dataFragment.size
            }
        }
    }

    /**
     * 初始化选中状态
     */
    private fun init() {
        // Only the first tab is marked at start, matching the pager's initial page 0.
        viewBind.llOnlineMusic.isSelected = true
    }

    /**
     * 初始化点击事件
     */
    private fun initClick() {
        // Each click leaves exactly one tab selected through state and jumps, without animation,
        // to the page at the same index; for example, the third tab goes to index 2.
        viewBind.llOnlineMusic onClick {
            state(true, false, false, false)
            viewBind.viewPager.setCurrentItem(0, false)
        }
        viewBind.llLocalMusic onClick {
            state(false, true, false, false)
            viewBind.viewPager.setCurrentItem(1, false)
        }
        viewBind.llMusicCollege onClick {
            state(false, false, true, false)
            viewBind.viewPager.setCurrentItem(2, false)
        }
        viewBind.llUser onClick {
            state(false, false, false, true)
            viewBind.viewPager.setCurrentItem(3, false)
        }
    }

    /**
     * 设置底部tab选中状态
     */
    private fun state(
        isSelect1: Boolean,
        isSelect2: Boolean,
        isSelect3: Boolean,
        isSelect4: Boolean,
    ) {
        viewBind.llOnlineMusic.isSelected = isSelect1
        viewBind.llLocalMusic.isSelected = isSelect2
        viewBind.llMusicCollege.isSelected = isSelect3
        viewBind.llUser.isSelected = isSelect4
    }

    override fun request() {
        // The observer is registered before the fetch starts, and toState sends the request's
        // state to dialogState.
        observe(viewModel.ldAppVersion, ::bindAppVersion).toState(::dialogState)
        viewModel.appVersion()
    }

    /**
     * 更新数据返回
     */
    private fun bindAppVersion(data: AppVersion) {
        // A recreated activity gets the kept version and then the new answer: one dialog for both.
        if (data.versionCode > BuildConfig.VERSION_CODE && !updateDialog.isAdded) {
            // For example, a returned versionCode of 12 against build 11 shows the dialog, while
            // 11 or less does nothing; setData gives the dialog the version before show adds it.
            updateDialog.setData(data)
            updateDialog.show(supportFragmentManager, null)
        }
    }
}

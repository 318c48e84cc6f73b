/*
 * Builds the profile screen. lazyFetchData sets up the static views and click handlers. request
 * observes ldUser and starts the first user() load, and onResume reloads after the user returns
 * logged in. Each successful load goes through bindUserData, which caches the user in mmkv, fills
 * the views and keeps mUserInfo for the settings entry. Clicks assign the shared fragment field,
 * then call replaceFragment to show it in fl_content.
 */
package com.prilanor.musicspectrum.ui.fragment.user.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import coil.load

import com.example.commonlib.getLayoutView
import com.example.commonlib.isLogin
import com.example.commonlib.mmkv
import com.example.commonlib.onClick
import com.example.commonlib.viewBinding
import com.example.commonlib.base.BaseFragment
import com.prilanor.musicspectru.databinding.FragmentUserBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.entity.UserInfo
import com.prilanor.musicspectrum.ui.activity.login.view.LoginActivity
import com.prilanor.musicspectrum.ui.fragment.user.viewmodel.UserViewModel

/**
 * 我的Fragment
 */
class UserFragment : BaseFragment() {

    private val viewBind by viewBinding(FragmentUserBinding::bind)
    private val viewModel by viewModels<UserViewModel>()

    /**
     * Must be set before replaceFragment reads it; every click handler assigns it first.
     */
    private lateinit var fragment: Fragment
    /**
     * Stays null until the first successful load, so the settings click does nothing before then.
     */
    private var mUserInfo: UserInfo? = null
    override fun layoutView(): View = requireContext().getLayoutView(R.layout.fragment_user)

    override fun lazyFetchData() {
        init()
        initClick()
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        with(viewBind) {
            ivCode.load(R.drawable.ic_collection1)
            tvVersion.text = "v1.0.5"
        }
    }

    override fun request() {
        with(viewModel) {
            observe(ldUser,
                success = { bindUserData(it) }).toState(this@UserFragment::dialogState)
            user()
        }
    }

    override fun onResume() {
        // 首次显示由 request() 获取用户；之后回到本页（如登录后）带着 token 再获取一次
        val back = viewModel.ldUser.state.value != null
        super.onResume()
        // Returning from LoginActivity without logging in leaves back true but makes no request.
        if (back && isLogin()) viewModel.user()
    }

    /**
     * 绑定用户数据
     */
    private fun bindUserData(user: UserInfo) {
        with(viewBind) {
            // The nested userInfo, not the whole UserInfo, is cached under the key "user" on every
            // load.
            mmkv().encode("user",
                user.userInfo)
            mUserInfo = user
            ivAvatar.load(user.userInfo.headPic)
            tvName.text = user.userInfo.nickName
            // Only an isVip of 0 shows the prompt; any other value, such as 1 or 2, shows the gold
            // label.
            if (user.userInfo.isVip == 0) {
                tvVipLevel.text = "点击成为VIP"
            } else {
                tvVipLevel.text = "黄金会员"
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc="折叠区域">
    private fun replaceFragment() {
        childFragmentManager.beginTransaction().run {
            // replace removes whatever child fragment fl_content held, and commit applies the
            // change asynchronously.
            replace(R.id.fl_content,
                fragment)
            commit()
        }
    }

    /**
     * 点击事件
     */
    private fun initClick() {
        with(viewBind) {
            ivAvatar.onClick {
                activity?.let {
                    startActivity(Intent(it, LoginActivity::class.java))
                }
            }
            tvNeedMusic.onClick {
                fragment = NeedMusicFragment.newInstance()
                replaceFragment()
            }
            clVip.onClick {
                fragment = VipFragment.newInstance()
                replaceFragment()
            }
            ivSetting.onClick {
                mUserInfo?.let {
                    fragment = AccountSettingFragment.newInstance(it)
                    replaceFragment()
                }
            }
            tvServiceAgreement.onClick {
                fragment = ProtocolFragment.newInstance()
                replaceFragment()
            }
            // Opens the same ProtocolFragment as the service agreement, with no argument to tell
            // them apart.
            tvPrivacyAgreement.onClick {
                fragment = ProtocolFragment.newInstance()
                replaceFragment()
            }
        }
    }
    //</editor-fold>

    companion object {
        fun newInstance() = UserFragment().apply {
            arguments = Bundle()
        }
    }

}

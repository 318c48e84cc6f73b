package com.prilanor.musicspectrum.ui.fragment.user.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.getLayoutView
import com.example.commonlib.isNullorEmpty
import com.example.commonlib.mmkv
import com.example.commonlib.onClick
import com.example.commonlib.toast
import com.example.commonlib.viewBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.entity.UserInfo
import com.prilanor.musicspectrum.ui.fragment.user.viewmodel.AccountSettingViewModel
import com.prilanor.musicspectru.databinding.FragmentAccountSettingBinding

/**
 * 账号设置: 手机号、注册时间、修改昵称、注销账号
 */
class AccountSettingFragment : BaseFragment() {
    private val viewBind by viewBinding(FragmentAccountSettingBinding::bind)
    private val viewModel by viewModels<AccountSettingViewModel>()
    private val userInfo by lazy { arguments?.getParcelable<UserInfo>("userInfo")!! }

    companion object {
        fun newInstance(userInfo: UserInfo): AccountSettingFragment {
            return AccountSettingFragment().apply {
                arguments = Bundle().apply { putParcelable("userInfo", userInfo) }
            }
        }
    }

    override fun layoutView(): View? {
        return getLayoutView(requireContext(), R.layout.fragment_account_setting)
    }

    override fun lazyFetchData() {
        init()
        initClick()
    }

    private fun init() = with(viewBind) {
        tvPhone.text = userInfo.userInfo.phone
        tvTime.text = userInfo.userInfo.createTime
        etName.setText(userInfo.userInfo.nickName)
    }

    private fun initClick() = with(viewBind) {
        btnSave.onClick {
            val name = etName.text.toString()
            if (name.isNullorEmpty()) {
                toast("请输入昵称")
                return@onClick
            }
            viewModel.updateUserInfo(name)
        }
        btnUserCancel.onClick {
            viewModel.userCancel()
        }
    }

    override fun request() {
        viewModel.ldUpdateUser.observe(::bindUpdateUser).toState(::dialogState)
        viewModel.ldUserCancel.observe(::bindUserCancel).toState(::dialogState)
    }

    private fun bindUpdateUser(data: Any) {
        toast("保存成功")
    }

    /**
     * 注销成功: the token and the cached user are dropped, so the app is logged out.
     */
    private fun bindUserCancel(data: Any) {
        mmkv().remove("token")
        mmkv().remove("user")
        toast("注销成功")
    }
}

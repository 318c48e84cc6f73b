package com.prilanor.musicspectrum.ui.activity.login.view

import androidx.activity.viewModels
import com.example.commonlib.base.BaseActivity
import com.example.commonlib.isNullorEmpty
import com.example.commonlib.mmkv
import com.example.commonlib.onClick
import com.example.commonlib.statusColor
import com.example.commonlib.toast
import com.prilanor.musicspectru.databinding.ActivityLoginBinding
import com.prilanor.musicspectrum.entity.User
import com.prilanor.musicspectrum.ui.activity.login.viewmodel.LoginViewModel

/**
 * 登录: 手机号 + 验证码
 */
class LoginActivity : BaseActivity() {
    // 首次访问时填充布局并设置为内容视图
    private val viewBind: ActivityLoginBinding by lazy {
        ActivityLoginBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel: LoginViewModel by viewModels()

    override fun initData() {
        statusColor(true)
        initClick()
    }

    private fun initClick() = with(viewBind) {
        tvSendCode.onClick {
            val phone = etPhone.text.toString()
            if (phone.isNullorEmpty()) {
                toast("请输入手机号")
                return@onClick
            }
            viewModel.sendCode(phone)
        }
        btnLogin.onClick {
            val phone = etPhone.text.toString()
            val code = etCode.text.toString()
            when {
                phone.isNullorEmpty() -> toast("请输入手机号")
                code.isNullorEmpty() -> toast("请输入验证码")
                else -> viewModel.login(phone, code)
            }
        }
    }

    override fun request() {
        viewModel.ldSendCode.observe(::bindSendCode).toState(::dialogState)
        viewModel.ldUser.observe(::bindUser).toState(::dialogState)
    }

    private fun bindSendCode(data: Any) {
        toast("验证码已发送")
    }

    /**
     * 登录成功: 保存token (isLogin reads it) and close.
     */
    private fun bindUser(data: User) {
        mmkv().encode("token", data.token)
        toast("登录成功")
        finish()
    }
}

/*
 * Sends the login and verification-code requests. Each public method builds a parameter map and
 * passes launchUI a block that calls the api, together with the StateLiveData that observers watch
 * for that request.
 */
package com.prilanor.musicspectrum.ui.activity.login.viewmodel

import android.util.ArrayMap
import com.example.commonlib.base.StateLiveData
import com.prilanor.musicspectrum.app.base.BaseAPPViewModel
import com.prilanor.musicspectrum.entity.User

class LoginViewModel : BaseAPPViewModel() {
    // 登录
    val ldUser = StateLiveData<User>()

    /**
     * 登陆
     */
    fun login(phone: String, code: String) {
        val params = ArrayMap<String, String>()
        params["phone"] = phone
        params["mobileCode"] = code
        launchUI(
            liveData = ldUser,
            block = { api.login(params).data!! },
        )
    }

    // 验证码
    val ldSendCode = StateLiveData<Any>()

    /**
     * 获取手机验证码
     */
    fun sendCode(phone: String) {
        // Values are typed Any because type is the Int 1 while phone is a String.
        val params = ArrayMap<String, Any>()
        params["phone"] = phone
        params["type"] = 1
        launchUI(
            liveData = ldSendCode,
            block = { api.sendCode(params).data!! },
        )
    }
}

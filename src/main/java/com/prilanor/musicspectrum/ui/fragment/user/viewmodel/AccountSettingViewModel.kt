/*
 * Runs the account settings requests: cancelling the user and changing the nickname, each handed
 * to launchUI with its own StateLiveData so the two results are observed apart.
 */
package com.prilanor.musicspectrum.ui.fragment.user.viewmodel

import android.util.ArrayMap
import com.example.commonlib.base.StateLiveData
import com.prilanor.musicspectrum.app.base.BaseAPPViewModel

class AccountSettingViewModel : BaseAPPViewModel() {

    val ldUserCancel = StateLiveData<Any>()

    // ====================== < 请求 > =============================================

    fun userCancel() = launchUI(
        block = { api.userCancel().data!! },
        liveData = ldUserCancel
    )

    val ldUpdateUser = StateLiveData<Any>()

    /**
     * Only the nickname key is sent; the block's !! throws when the response data is null.
     */
    fun updateUserInfo(nickName:String) {
        val params = ArrayMap<String, Any>()
        params["nickName"] = nickName
        launchUI(
            block = { api.updateUserInfo(params).data!! },
            liveData = ldUpdateUser
        )
    }
}

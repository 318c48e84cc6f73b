/*
 * Loads the current user's info through launchUI and posts it to ldUser; the block's !! throws
 * rather than posting null data.
 */
package com.prilanor.musicspectrum.ui.fragment.user.viewmodel

import com.example.commonlib.base.StateLiveData
import com.prilanor.musicspectrum.app.base.BaseAPPViewModel
import com.prilanor.musicspectrum.entity.UserInfo

class UserViewModel : BaseAPPViewModel() {

    val ldUser = StateLiveData<UserInfo>()

    // ====================== < 请求 > =============================================

    fun user() {
        launchUI(
            block = { api.getUserInfo().data!! },
            liveData = ldUser
        )
    }
}

/*
 * Requests the latest app version from the inherited api and passes its data field to launchUI,
 * which is given ldAppVersion as the LiveData for the result; a null data field throws from the
 * !!.
 */
package com.prilanor.musicspectrum.ui.activity.main.viewmodel

import com.example.commonlib.base.StateLiveData
import com.prilanor.musicspectrum.app.base.BaseAPPViewModel
import com.prilanor.musicspectrum.entity.AppVersion

class MainViewModel : BaseAPPViewModel() {

    /**
     * 最新的APP版本
     */
    val ldAppVersion = StateLiveData<AppVersion>()

    /**
     * 请求最新的APP版本
     */
    fun appVersion() = launchUI(
        block = {
            api.appVersion().data!!
        },
        liveData = ldAppVersion
    )


}

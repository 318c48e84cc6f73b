/*
 * A base view model that gives subclasses an APPService, created by RetrofitServiceManager on
 * first use.
 */
package com.prilanor.musicspectrum.app.base

import com.example.commonlib.base.BaseViewModel
import com.prilanor.musicspectrum.service.APPService

open class BaseAPPViewModel : BaseViewModel() {
    protected val api: APPService by lazy { RetrofitServiceManager.create(APPService::class.java) }


}

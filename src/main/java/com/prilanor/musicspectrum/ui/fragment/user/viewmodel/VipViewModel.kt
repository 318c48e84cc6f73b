/*
 * Drives the VIP screen: requestVip fetches the VIP entries into ldVip, and pay sends a related id
 * with a pay type and posts the returned Pay to ldPay. The two requests share no state.
 */
package com.prilanor.musicspectrum.ui.fragment.user.viewmodel

import android.util.ArrayMap
import com.example.commonlib.base.StateLiveData
import com.prilanor.musicspectrum.app.base.BaseAPPViewModel
import com.prilanor.musicspectrum.entity.Pay
import com.prilanor.musicspectrum.entity.Vip

class VipViewModel : BaseAPPViewModel() {

    val ldVip = StateLiveData<ArrayList<Vip>>()

    fun requestVip() = launchUI(
        block = { api.qryVipInfo().data!! },
        liveData = ldVip
    )

    // ====================== < 请求 > =============================================

    val ldPay = StateLiveData<Pay>()

    fun pay(relatedId: String, payType: Int) {
        // The two request fields are relatedId and payType, with payType sent as an Int.
        val params = ArrayMap<String, Any>()
        params["relatedId"] = relatedId
        params["payType"] = payType
        launchUI(
            block = { api.pay(params).data!! },
            liveData = ldPay
        )
    }
}

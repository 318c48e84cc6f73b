/*
 * Holds two paged music lists, each loaded by a function that passes its page number to
 * launchUIPage and hands back the API response's data. The result goes into that function's own
 * StateLiveData.
 */
package com.prilanor.musicspectrum.ui.fragment.online.viewmodel

import com.example.commonlib.base.StateLiveData
import com.example.commonlib.entity.Page
import com.prilanor.musicspectrum.app.base.BaseAPPViewModel
import com.prilanor.musicspectrum.entity.Music

class OnlineListViewModel : BaseAPPViewModel() {
    val ldMusic: StateLiveData<Page<Music>> = StateLiveData()
    val ldCollegeDetail: StateLiveData<Page<Music>> = StateLiveData()

    /**
     * The `!!` throws inside the block if the response data is null. How launchUIPage handles that
     * error is up to the base class.
     */
    fun pageMusicCompose(type: Int, page: Int, name: String) {
        launchUIPage(page, block = {
            return@launchUIPage api.qryMusicCompose(type, page, name).data!!
        }, liveData = ldMusic)
    }

    /**
     * Arguments are passed in page, type, cid order, unlike pageMusicCompose's type-first order.
     */
    fun pageCollegeDetail(page: Int, type: Int, cid: String) {
        launchUIPage(page, block = {
            return@launchUIPage api.collegeDetail(page, type, cid).data!!
        }, liveData = ldCollegeDetail)
    }

}

/*
 * Requests one page of music colleges filtered by name from the API and publishes it through
 * ldMusicCollege; the `!!` throws when the response carries no data.
 */
package com.prilanor.musicspectrum.ui.fragment.college.viewmodel

import com.example.commonlib.base.StateLiveData
import com.example.commonlib.entity.Page
import com.prilanor.musicspectrum.app.base.BaseAPPViewModel
import com.prilanor.musicspectrum.entity.MusicCollege

class MusicCollegeViewModel : BaseAPPViewModel() {


    val ldMusicCollege = StateLiveData<Page<MusicCollege>>()

    fun pageMusicCollege(page: Int, name: String) {
        launchUIPage(page, block = {
            api.musicCollegeList(page, name).data!!
        }, liveData = ldMusicCollege)

    }
}

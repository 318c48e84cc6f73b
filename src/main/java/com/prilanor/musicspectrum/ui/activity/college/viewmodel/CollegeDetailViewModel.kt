/*
 * Loads pages of Music for a zid into one StateLiveData; the screen observes it through getLdMusic
 * and calls pageMusic for each page.
 */
package com.prilanor.musicspectrum.ui.activity.college.viewmodel

import com.example.commonlib.base.StateLiveData
import com.example.commonlib.entity.Page
import com.prilanor.musicspectrum.app.base.BaseAPPViewModel
import com.prilanor.musicspectrum.entity.Music

class CollegeDetailViewModel : BaseAPPViewModel() {
    private val ldMusic = StateLiveData<Page<Music>>()

    fun getLdMusic(): StateLiveData<Page<Music>> {
        return ldMusic
    }

    fun pageMusic(page: Int, zid: String) {
        launchUIPage(
            page,
            block = {
                api.getCollegeDataList(page, zid).data!!
            },
            liveData = ldMusic,
        )
    }
}

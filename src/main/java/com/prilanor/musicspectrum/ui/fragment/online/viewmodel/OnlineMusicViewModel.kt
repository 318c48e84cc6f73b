/*
 * Loads the banner list and one list of hot music through launchUI, putting each response's data
 * into its own StateLiveData.
 */
package com.prilanor.musicspectrum.ui.fragment.online.viewmodel

import com.example.commonlib.base.StateLiveData
import com.example.commonlib.entity.Page
import com.prilanor.musicspectrum.app.base.BaseAPPViewModel
import com.prilanor.musicspectrum.entity.Banner
import com.prilanor.musicspectrum.entity.Music

class OnlineMusicViewModel : BaseAPPViewModel() {
    val ldBanner = StateLiveData<ArrayList<Banner>>()
    val ldMusic = StateLiveData<Page<Music>>()

    fun banner() = launchUI( block = {
        return@launchUI api.banner().data!!
    }, liveData = ldBanner)

    /**
     * Always requests with an empty string and 1, so every call sends the same query. It goes
     * through launchUI rather than launchUIPage, with no page number.
     */
    fun pageMusicHot() {
        launchUI(block = {
            return@launchUI api.qryMusicHot("", 1).data!!
        }, liveData = ldMusic)
    }

}

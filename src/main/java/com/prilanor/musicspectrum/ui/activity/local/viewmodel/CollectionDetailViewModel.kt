/*
 * Keeps two separate paged Music streams: pageMusicList fills ldMusicList for a cid, and
 * pageMusicHot fills ldMusicHot for a name, each read through its getter.
 */
package com.prilanor.musicspectrum.ui.activity.local.viewmodel

import com.example.commonlib.base.StateLiveData
import com.example.commonlib.entity.Page
import com.prilanor.musicspectrum.app.base.BaseAPPViewModel
import com.prilanor.musicspectrum.entity.Music

class CollectionDetailViewModel : BaseAPPViewModel() {
    private val ldMusicList = StateLiveData<Page<Music>>()
    private val ldMusicHot = StateLiveData<Page<Music>>()

    fun getLdMusicList(): StateLiveData<Page<Music>> {
        return ldMusicList
    }

    fun getLdMusicHot(): StateLiveData<Page<Music>> {
        return ldMusicHot
    }

    fun pageMusicList(page: Int, cid: String) {
        launchUIPage(
            page,
            block = {
                api.qryMusicList(page, cid).data!!
            },
            liveData = ldMusicList
        )
    }

    /**
     * Takes name before page, the reverse of pageMusicList, matching the argument order of
     * qryMusicHot.
     */
    fun pageMusicHot(name: String, page: Int) {
        launchUIPage(
            page,
            block = {
                api.qryMusicHot(name, page).data!!
            },
            liveData = ldMusicHot
        )
    }
}

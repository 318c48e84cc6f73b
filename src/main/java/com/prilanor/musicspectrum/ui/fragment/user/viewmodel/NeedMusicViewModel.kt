/*
 * Backs the music request screen: one call submits a wanted piece by name with a remark, and
 * another loads pages of past requests. Each result goes to its own StateLiveData, the list one
 * typed as a Page of MusicSeekSpectrum.
 */
package com.prilanor.musicspectrum.ui.fragment.user.viewmodel

import android.util.ArrayMap
import com.example.commonlib.base.StateLiveData
import com.example.commonlib.entity.Page
import com.prilanor.musicspectrum.app.base.BaseAPPViewModel
import com.prilanor.musicspectrum.entity.MusicSeekSpectrum

class NeedMusicViewModel : BaseAPPViewModel() {

    val ldMusicSeekSpectrum = StateLiveData<Any>()

    /** 申请音乐 */
    fun musicSeekSpectrum(musicName: String, remark: String) {
        val params = ArrayMap<String, Any>()
        params["musicName"] = musicName
        params["remark"] = remark
        launchUI(
            block = { api.musicSeekSpectrum(params).data!! },
            liveData = ldMusicSeekSpectrum
        )
    }

    /**
     * Holds the paged result, not a merged list across pages.
     */
    val ldMusicSeekSpectrumList = StateLiveData<Page<MusicSeekSpectrum>>()

    /** 我想要的乐谱 */
    fun pageMusicSeekSpectrum(page: Int) {
        // The same page number goes to both launchUIPage and the api call, keeping them in step.
        launchUIPage(
            page = page,
            block = { api.musicSeekSpectrumList(page).data!! },
            liveData = ldMusicSeekSpectrumList
        )
    }
}

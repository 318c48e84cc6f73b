package com.example.commonlib.utils

import android.os.Handler
import android.os.Looper

/**
 * 控件自动隐藏：最后一次开始/重置后 [HIDE_DELAY] 毫秒隐藏
 */
class HideControl {

    private val handler = Handler(Looper.getMainLooper())
    private var event: HideViewEvent? = null
    private val hide = Runnable { event?.endHideEvent() }

    fun setHideEvent(event: HideViewEvent) {
        this.event = event
    }

    /** 显示并开始计时 */
    fun startHideTimer() {
        event?.startHideEvent()
        postHide()
    }

    /** 保持显示并重新计时 */
    fun resetHideTimer() {
        event?.resetHideEvent()
        postHide()
    }

    /** 停止计时并立即隐藏 */
    fun endHideTimer() {
        handler.removeCallbacks(hide)
        event?.endHideEvent()
    }

    private fun postHide() {
        handler.removeCallbacks(hide)
        handler.postDelayed(hide, HIDE_DELAY)
    }

    interface HideViewEvent {
        fun startHideEvent()
        fun endHideEvent()
        fun resetHideEvent()
    }

    companion object {
        const val HIDE_DELAY = 5000L
    }
}

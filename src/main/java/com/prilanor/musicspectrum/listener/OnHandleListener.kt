/*
 * Callbacks reporting a task's start, messages, progress against a duration, and result.
 */
package com.prilanor.musicspectrum.listener

interface OnHandleListener {
    fun onMsg(msg:String)
    fun onBegin()
    fun onProgress(progress:Int, duration: Int)
    fun onEnd(resultCode:Int , resultMsg:String)
}

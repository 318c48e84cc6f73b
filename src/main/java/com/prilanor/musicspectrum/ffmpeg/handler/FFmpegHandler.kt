package com.prilanor.musicspectrum.ffmpeg.handler

import android.os.Handler
import android.util.Log
import com.prilanor.musicspectrum.ffmpeg.FFmpegCmd
import com.prilanor.musicspectrum.listener.OnHandleListener

/**
 * 在子线程执行 ffmpeg 命令, 结束时向 handler 发 MSG_FINISH (arg1 = 结果码, obj = 结果信息).
 */
class FFmpegHandler(private val mHandler: Handler) {

    /**
     * 执行 ffmpeg 命令; 为 null 时什么也不做
     */
    fun executeFFmpegCmd(commandLine: Array<String>?) {
        if (commandLine == null) return
        Thread {
            FFmpegCmd.execute(commandLine, object : OnHandleListener {
                override fun onMsg(msg: String) {
                    Log.i(TAG, msg)
                }

                override fun onBegin() {
                    Log.i(TAG, "开始: " + commandLine.joinToString(" "))
                }

                override fun onProgress(progress: Int, duration: Int) {
                    Log.i(TAG, "进度: $progress/$duration")
                }

                override fun onEnd(resultCode: Int, resultMsg: String) {
                    Log.i(TAG, "结束: $resultCode $resultMsg")
                    mHandler.obtainMessage(MSG_FINISH, resultCode, 0, resultMsg).sendToTarget()
                }
            })
        }.start()
    }

    companion object {
        private const val TAG = "FFmpegHandler"
        const val MSG_FINISH = 1112
    }
}

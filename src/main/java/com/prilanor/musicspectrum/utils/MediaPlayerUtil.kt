package com.prilanor.musicspectrum.utils

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.view.Surface
import com.example.commonlib.logd
import com.example.commonlib.toast
import java.io.File

/**
 * 利用mediaPlayer进行播放音频.
 *
 * 功能:
 * - 播放 音频
 * - 设置播放速度
 * - 播放 视频, 因为surface
 */
class MediaPlayerUtil {
    /**
     * The one player this class wraps, created in init and reused for every track; each method
     * below acts on it.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Fired only by play() after it starts playback, not by a direct call to start().
     */
    private var startListener: (() -> Unit)? = null
    /**
     * Fired only by play() after it pauses playback, not by a direct call to pause().
     */
    private var pauseListener: (() -> Unit)? = null

    /**
     * 准备好的轨道的回调
     * @param sessionId mediaPlayer的sessionId
     * @param path 轨道的地址
     */
    private var preparedListener: ((Int, String) -> Unit)? = null

    init {
        initMedia()
    }

    private fun initMedia() {
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
    }

    /**
     * Loads a track and prepares it in the background without starting it; when ready,
     * preparedListener gets the player's audioSessionId and the path. A missing file logs the
     * path, shows a toast and leaves the player untouched.
     */
    fun setDataSource(path: String) {
        val file = File(path)
        if (!file.exists()) {
            path.logd()
            toast("歌曲文件获取失败")
            return
        }
        path.logd()
        mediaPlayer?.apply {
            setDataSource(path)
            prepareAsync()
            setOnPreparedListener {
                preparedListener?.invoke(audioSessionId, path)
            }
        }
    }

    /**
     * 播放
     */
    fun setDataSourcePlay(path: String) {
        val file = File(path)
        if (!file.exists()) {
            path.logd()
            toast("歌曲文件获取失败-play")
            return
        }
        path.logd()
        mediaPlayer?.apply {
            setDataSource(path)
            prepareAsync()
            // After notifying preparedListener, this calls this class's play(), which finds the
            // player not playing and so starts it and fires startListener.
            setOnPreparedListener {
                preparedListener?.invoke(audioSessionId, path)
                this@MediaPlayerUtil.play()
            }
        }
    }

    /**
     * 监听[mediaPlayer]的状态回调
     * @param startListener 开始播放的回调
     * @param pauseListener 暂停播放的回调
     * @param preparedListener 准备播放的回调
     */
    fun listener(
        startListener: (() -> Unit)? = null,
        pauseListener: (() -> Unit)? = null,
        preparedListener: ((Int, String) -> Unit)? = null
    ) {
        // Each call replaces all three listeners, so any argument left out clears that listener to
        // null.
        this.startListener = startListener
        this.pauseListener = pauseListener
        this.preparedListener = preparedListener
    }

    fun setSpeed(speed: Float) {
        mediaPlayer?.apply {
            // The current params are read and written back, so only speed changes; for example,
            // 1.5f plays at one and a half times normal rate.
            val params = playbackParams
            params.speed = speed
            playbackParams = params
        }
    }

    /**
     * Returns the player to its idle state so another setDataSource call can follow; the result is
     * null only when there is no player.
     */
    fun reset(): Unit? {
        return mediaPlayer?.reset()
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying!!
    }

    fun pause() {
        mediaPlayer?.pause()!!
    }

    fun start() {
        mediaPlayer?.start()!!
    }

    /**
     * 开始/暂停
     */
    fun play() {
        // Chooses pause or start from the current state, then fires the matching listener.
        if (isPlaying()) {
            pause()
            pauseListener?.invoke()
        } else {
            start()
            startListener?.invoke()
        }
    }

    fun setSurface(surface: Surface): Unit? {
        return mediaPlayer?.setSurface(surface)
    }

    /**
     * The length of the prepared track, in milliseconds.
     */
    fun duration(): Int {
        return mediaPlayer?.duration!!
    }

    fun curPosition(): Int {
        return mediaPlayer?.currentPosition!!
    }

    /**
     * @param msec 要跳转到的时间
     */
    fun seekTo(msec: Long): Unit? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            TODO("VERSION.SDK_INT < O")
        }
        // msec is in milliseconds; SEEK_CLOSEST lands on the frame nearest that time rather than
        // on a sync frame.
        return mediaPlayer?.seekTo(msec, MediaPlayer.SEEK_CLOSEST)
    }

    fun destroy() {
        mediaPlayer?.apply {
            // Playback is stopped before the player's resources are freed.
            stop()
            release()
        }
    }
}

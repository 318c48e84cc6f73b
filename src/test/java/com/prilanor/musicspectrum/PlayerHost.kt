/*
 * Lets the player tests run MediaPlayer and Equalizer under Robolectric on the JVM.
 * DeviceMediaPlayer and DeviceEqualizer take effect only when a test class lists them in its
 * @Config shadows. hostMediaLengths has to run before the activity creates its players, because it
 * installs both the listener that records each new player and the provider that gives
 * ShadowMediaPlayer a duration taken from the real file with ffprobe. elapse advances only whole
 * 10 ms steps, so elapse(25) moves the clock 20 ms and anything under 10 moves it not at all.
 */
package com.prilanor.musicspectrum

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.media.audiofx.Equalizer
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEqualizer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.Optional

// The device's part for the player tests (DynamicMusicTest, MixerTest, SimpleMusicTest).

/** A player keeps the playback params it is given; a fresh one (no file yet) ignores start. */
@Implements(MediaPlayer::class)
class DeviceMediaPlayer : ShadowMediaPlayer() {
    /**
     * Starts as an empty PlaybackParams, so a read before any set still returns an object.
     */
    private var params = PlaybackParams()
    @Implementation protected fun getPlaybackParams() = params
    @Implementation protected fun setPlaybackParams(p: PlaybackParams) { params = p }
    @Implementation override fun start() { if (state != State.IDLE) super.start() }
}

/** An equalizer with five bands over ±15 dB, their centre frequencies, and three presets that set their levels. */
@Implements(Equalizer::class)
class DeviceEqualizer : ShadowEqualizer() {
    /**
     * Each list holds one level in millibels per band, in band order. The map's insertion order
     * fixes the preset index: 0 is Normal, 1 Classical and 2 Rock.
     */
    private val presets = mapOf(
        "Normal" to listOf(300, 0, 0, 0, 300), "Classical" to listOf(500, 300, -200, 400, 400), "Rock" to listOf(500, 300, -100, 300, 500)
    )
    /**
     * Builds an n-byte array in native byte order, the order AudioEffect uses to pack its
     * parameter and value ints and shorts. Writing more than n bytes throws
     * BufferOverflowException.
     */
    private fun bytes(n: Int, put: ByteBuffer.() -> Unit) = ByteBuffer.allocate(n).order(ByteOrder.nativeOrder()).apply(put).array()
    /**
     * Reads the int at byte offset i. int(0) is the parameter id, and int(4) is the band or preset
     * index that follows it.
     */
    private fun ByteArray.int(i: Int) = ByteBuffer.wrap(this).order(ByteOrder.nativeOrder()).getInt(i)

    override fun getDefaultParameter(key: ByteBuffer): Optional<ByteBuffer> {
        val k = key.array()
        // The key's first int picks the answer. For example, the key [PARAM_CENTER_FREQ, 2] gives
        // 910 * 1000 = 910000 mHz. A band index outside 0..4, or a preset index above 2, throws
        // IndexOutOfBoundsException.
        return Optional.of(ByteBuffer.wrap(when (k.int(0)) {
            Equalizer.PARAM_NUM_BANDS -> bytes(2) { putShort(5) }
            Equalizer.PARAM_LEVEL_RANGE -> bytes(4) { putShort(-1500); putShort(1500) } // millibels
            Equalizer.PARAM_CENTER_FREQ -> bytes(4) { putInt(listOf(60, 230, 910, 3600, 14000)[k.int(4)] * 1000) } // mHz
            Equalizer.PARAM_GET_NUM_OF_PRESETS -> bytes(2) { putShort(presets.size.toShort()) }
            // The name goes out as UTF-8 bytes, followed by the added terminator.
            Equalizer.PARAM_GET_PRESET_NAME -> (presets.keys.elementAt(k.int(4)) + "\u0000").toByteArray() // a C string
            else -> return super.getDefaultParameter(key)
        }))
    }

    /** Using a preset sets each band's level to the preset's. */
    @Implementation
    override fun native_setParameter(psize: Int, param: ByteArray, vsize: Int, value: ByteArray): Int {
        // Setting PARAM_CURRENT_PRESET to 1 first makes five PARAM_BAND_LEVEL calls with 500, 300,
        // -200, 400 and 400. Each call packs the id and the band into an 8-byte param and the
        // level into a 2-byte short. The original call then still reaches the base, so the current
        // preset is recorded as well.
        if (param.int(0) == Equalizer.PARAM_CURRENT_PRESET) {
            // The preset index is the first short of value.
            presets.values.elementAt(ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0).toInt()).forEachIndexed { band, level ->
                super.native_setParameter(8, bytes(8) { putInt(Equalizer.PARAM_BAND_LEVEL); putInt(band) }, 2, bytes(2) { putShort(level.toShort()) })
            }
        }
        return super.native_setParameter(psize, param, vsize, value)
    }
}

/** ffprobe's [entries] (e.g. "format=duration") for the real file at [path]. */
fun probe(path: String, entries: String) = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries,
    "-of", "csv=p=0", path).start().inputStream.reader().readText().trim()

/** Each new player is kept in [players] and learns a file's length from the real file as it opens it. */
fun hostMediaLengths(players: MutableList<MediaPlayer>) {
    // Both hooks are set on ShadowMediaPlayer as a whole, not per player, and players fills in
    // creation order.
    ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    ShadowMediaPlayer.setMediaInfoProvider { ds ->
        val path = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(ds) as String
        // ffprobe prints seconds, so "12.5" becomes 12500 ms. Output that isn't a number throws
        // NumberFormatException. The 0 is MediaInfo's preparation delay.
        MediaInfo((probe(path, "format=duration").toDouble() * 1000).toInt(), 0)
    }
}

/** Runs the main looper's clock on by [ms], 10 ms at a time, as time passes on the device. */
fun elapse(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

/*
 * Tests DynamicMusicActivity. It splits a downloaded video into a .mp4 and a .wav under
 * mp4/<name>/, then plays the two on separate MediaPlayers kept in step. The tests check play,
 * pause, seeking, speed, the equalizer, pitch shifting through SoundTouch, and the timed hiding of
 * the controls. Playback only starts after the test creates and sizes the SurfaceView's surface,
 * as a device would. Players are found in `players` by data source, always taking the newest, so a
 * reopened activity's players are the ones checked.
 */
package com.prilanor.musicspectrum

import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Looper
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.commonlib.createFile
import com.example.commonlib.download
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.app.setting.Settings
import com.prilanor.musicspectrum.ui.activity.dynamic.view.DynamicMusicActivity
import com.prilanor.musicspectru.R
import net.surina.soundtouch.SoundTouch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource.toDataSource
import java.io.File
import java.time.Duration

@Config(shadows = [DeviceMediaPlayer::class, DeviceEqualizer::class])
class DynamicMusicTest : ServerTest() {
    private val item get() = ConstantPath.DYNAMIC_MUSIC + "PianoVideo/"
    /**
     * The split output goes into a folder named after the video, and each file inside is named
     * after the video too.
     */
    private val split get() = item + "mp4/Canon-Pachelbel/Canon-Pachelbel"
    private val both get() = arrayOf("$split.mp4", "$split.wav")
    private val pitched get() = ConstantPath.ACCOMPANIMENT_PITCH + "/soundTouch.wav"
    private val players = mutableListOf<MediaPlayer>()
    private lateinit var controller: ActivityController<DynamicMusicActivity>
    private lateinit var a: DynamicMusicActivity

    @Before
    fun host() = hostMediaLengths(players)

    /** Downloads the item as its MusicAdapter row does: accompaniment and video into the compose's folders. */
    private fun downloadItem() {
        var done = 0
        download("${server.baseUrl()}/files/Canon-Pachelbel.wav", item + "accompaniment/", { done++ })
        download("${server.baseUrl()}/files/Canon-Pachelbel.mp4", item + "mp4/", { done++ })
        // The two downloads run at the same time, so the test waits for both done callbacks.
        waitUntil { done == 2 }
    }

    /** Opens the player on video [name] with the extras OnlineMusicFragment hands it. */
    private fun open(name: String = "Canon-Pachelbel") {
        val intent = Intent(RuntimeEnvironment.getApplication(), DynamicMusicActivity::class.java)
            .putExtra("videoPath", item + "mp4/$name.mp4")
            .putExtra("dynamicAccompanimentPath", item + "accompaniment/Canon-Pachelbel.wav")
        // setup() drives the activity through create, start and resume.
        controller = Robolectric.buildActivity(DynamicMusicActivity::class.java, intent).setup()
        a = controller.get()
    }

    private val holder get() = shadowOf(view<SurfaceView>(R.id.surface_view)).fakeSurfaceHolder

    /** The device's part: the SurfaceView's surface is created and sized once the player listens. */
    private fun showSurface() {
        // The long timeout covers the split, because the surface callbacks are added only once it
        // ends.
        waitUntil(30000) { holder.callbacks.isNotEmpty() }
        val screen = Surface(SurfaceTexture(0))
        // The holder passed to the callbacks must return a real Surface, so getSurface is
        // overridden.
        val sized = object : FakeSurfaceHolder() { override fun getSurface() = screen }
        holder.callbacks.forEach { it.surfaceCreated(sized); it.surfaceChanged(sized, PixelFormat.RGBA_8888, 1280, 720) }
    }

    private fun <T : View> view(id: Int): T = a.findViewById(id)
    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    private fun click(id: Int) = view<View>(id).performClick()
    private fun player(path: String) = players.last { shadowOf(it).dataSource == toDataSource(path) }
    private fun playing(vararg paths: String) = paths.all { player(it).isPlaying }
    private fun icon() = shadowOf(view<ImageView>(R.id.iv_play).drawable).createdFromResId
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    /**
     * idleFor moves the main looper's clock forward and runs every task posted within that span.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Opens the tuning popup, picks the target pitch at [position] and returns the popup. */
    private fun pickPitch(position: Int): View {
        click(R.id.ll_tuning)
        // The popup's list is measured and laid out by hand at 2000 by 400, so its holders exist
        // before one is looked up.
        val list = popup().findViewById<RecyclerView>(R.id.rv_pitch_new).apply { measure(0, 0); layout(0, 0, 2000, 400) }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_label).performClick()
        return popup()
    }

    @Test
    fun splitsThenPlaysWithAllControls() {
        downloadItem()
        open()
        showSurface()
        waitUntil { playing(*both) }
        assertEquals("Canon-Pachelbel", view<TextView>(R.id.tv_name).text)
        assertEquals("作者：-Pachelbel", view<TextView>(R.id.tv_author).text)
        // Each split file holds one kind of stream: video in the .mp4, audio in the .wav.
        assertEquals(listOf("video", "audio"), both.map { probe(it, "stream=codec_type") })
        // The seek bar's range comes from the audio player's duration.
        assertEquals(player("$split.wav").duration, view<SeekBar>(R.id.seek_bar).max)

        click(R.id.iv_play)
        assertFalse(both.any { player(it).isPlaying } || icon() != R.drawable.ic_play_video)
        click(R.id.iv_play)
        assertTrue(playing(*both) && icon() == R.drawable.ic_pause_video)
        val bar = view<SeekBar>(R.id.seek_bar)
        // This imitates a drag: start, move to 1200, release. Both players must land on 1200 once
        // the posted work runs.
        shadowOf(bar).onSeekBarChangeListener.run { onStartTrackingTouch(bar); bar.progress = 1200; onStopTrackingTouch(bar) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1200, 1200), both.map { player(it).currentPosition })

        click(R.id.btn_speed)
        // Speed choices are found by their tag text.
        popup().findViewWithTag<View>("1.5").performClick()
        assertEquals(1.5f, player("$split.mp4").playbackParams.speed)
        assertEquals(1.5f, player("$split.wav").playbackParams.speed)

        click(R.id.ll_equalizer)
        val freqs = listOf(R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5)
        assertEquals(listOf("60Hz", "230Hz", "910Hz", "3600Hz", "14000Hz"), freqs.map { popup().findViewById<TextView>(it).text.toString() })
        val band = popup().findViewById<SeekBar>(2) // the app gives each band's bar its index as id
        // Moving a band to the top of its bar sets the equalizer level and also stores it in
        // Settings for that band.
        band.progress = band.max
        assertEquals(1500, a.mEqualizer!!.getBandLevel(2).toInt())
        assertEquals(1500, Settings.seekbarpos[2])

        pickPitch(8) // fails: no SoundTouch folder yet; the toast says why and both stay paused
        waitUntil(30000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(SoundTouch.getErrorString(), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing || File(pitched).exists() || both.any { player(it).isPlaying })
        createFile(ConstantPath.ACCOMPANIMENT_PITCH) // as the app's start (MainActivity) makes it
        val tuning = pickPitch(8)
        // Once the folder exists, the pitch shift writes soundTouch.wav and a player starts on it.
        waitUntil(30000) { players.any { shadowOf(it).dataSource == toDataSource(pitched) && it.isPlaying } }
        // The iv_rest control in the tuning popup brings playback back to the split .wav.
        tuning.findViewById<View>(R.id.iv_rest).performClick()
        waitUntil { playing("$split.wav") }

        click(R.id.iv_full_screen)
        // The first full-screen click shows ll_music_info, and the second hides it.
        assertTrue(shown(R.id.ll_music_info))
        click(R.id.iv_full_screen)
        assertFalse(shown(R.id.ll_music_info))

        idleFor(4) // the controls hide 5 s after the last use; a use starts the wait again
        click(R.id.iv_play)
        idleFor(4)
        // The click at 4 s restarted the 5 s wait, so the controls are still shown 4 s after it
        // and hidden 1 s later.
        assertTrue(shown(R.id.ll_seek_bar))
        idleFor(1)
        assertFalse(shown(R.id.ll_seek_bar) || shown(R.id.ql_adjust))
        // Tapping the surface toggles the controls.
        click(R.id.surface_view)
        assertTrue(shown(R.id.ll_seek_bar) && shown(R.id.ql_adjust))
        click(R.id.surface_view)
        assertFalse(shown(R.id.ll_seek_bar))
    }

    @Test
    fun laterOpenReusesTheSplitFilesRedoesAPartOneAndAFailedSplitStillEnds() {
        downloadItem()
        open()
        waitUntil(30000) { holder.callbacks.isNotEmpty() }
        // The modification time shows later whether a reopen wrote the split .wav again.
        val stamp = File("$split.wav").lastModified()
        controller.pause().stop().destroy()

        open()
        // Setup has already added the surface callbacks, which shows that no split ran.
        assertTrue(holder.callbacks.isNotEmpty()) // split files found: no ffmpeg, playback set up at once
        showSurface()
        waitUntil { playing(*both) }
        assertEquals(stamp, File("$split.wav").lastModified())
        controller.pause().stop().destroy()

        File("$split.mp4").delete()
        open()
        // With the .mp4 gone, the split runs again, and there are no surface callbacks until it
        // ends.
        assertTrue(holder.callbacks.isEmpty())
        waitUntil(30000) { holder.callbacks.isNotEmpty() }
        assertTrue(File("$split.mp4").exists())
        controller.pause().stop().destroy()

        // A video ffmpeg can't read: both runs fail, yet the chain ends and the player says so.
        File(item + "mp4/Canon-Pachelbel.mp4").writeText("not a video")
        // Removing the split folder together with corrupting the source forces a fresh split that
        // cannot succeed.
        File(split).parentFile!!.deleteRecursively()
        open()
        showSurface()
        assertFalse(File("$split.wav").exists() || File("$split.mp4").exists())
        assertEquals("歌曲文件获取失败-play", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavingWhileSplittingBlocksNoLaterSplit() {
        downloadItem()
        open()
        // The activity was destroyed mid-split here. A later activity must still be able to split.
        click(R.id.ll_equalizer) // no equalizer yet: nothing opens
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
        controller.pause().stop().destroy()

        // Another video, its title without "-": no author, and its split ends in playback.
        File(item + "mp4/Canon-Pachelbel.mp4").copyTo(File(item + "mp4/Canon.mp4"))
        open("Canon")
        // A title without "-" leaves only the prefix in the author line, and its split folder is
        // named "Canon".
        assertEquals("作者：", view<TextView>(R.id.tv_author).text)
        showSurface()
        waitUntil { playing(item + "mp4/Canon/Canon.mp4", item + "mp4/Canon/Canon.wav") }
    }
}

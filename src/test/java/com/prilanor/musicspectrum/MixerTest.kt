/*
 * Exercises MixerActivity on accompaniment files downloaded from the test server into the
 * PianoAccompany folder, with the media player and equalizer replaced by Robolectric shadows. Each
 * test downloads three files and opens the mixer on one through the path a list row would hand it.
 * It then checks playback, seeking, play modes, speed, equalizer, pitch and track switching
 * through the views. hostMediaLengths runs before each test and gathers the created players into
 * players, so player() is the newest one. Track order is the order File.listFiles gives, kept in
 * files.
 */
package com.prilanor.musicspectrum

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.util.CoilUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.createFile
import com.example.commonlib.download
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.entity.Label
import com.prilanor.musicspectrum.ui.activity.accompaniment.view.MixerActivity
import com.prilanor.musicspectru.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource.toDataSource
import java.io.File

@Config(shadows = [DeviceMediaPlayer::class, DeviceEqualizer::class])
class MixerTest : ServerTest() {
    /**
     * Both paths are getters, so ConstantPath is read each time they are used rather than when the
     * test instance is built.
     */
    private val folder get() = ConstantPath.ACCOMPANIMENT + "PianoAccompany"
    /**
     * The file the pitch change writes and then plays; the pitch tests wait for the player's
     * source to switch to it.
     */
    private val pitched get() = ConstantPath.ACCOMPANIMENT_PITCH + "/soundTouch.wav"
    /**
     * Filled by hostMediaLengths; its last entry is the player the activity currently uses.
     */
    private val players = mutableListOf<MediaPlayer>()
    private lateinit var a: MixerActivity
    private lateinit var files: List<String>

    @Before
    fun host() = hostMediaLengths(players)

    /** Downloads three of the compose's accompaniments as their MusicAdapter rows do; [files] keeps the folder's listed order. */
    private fun downloadThree() {
        // done counts the finished downloads through the callback, and the wait ends only when all
        // three have reported.
        var done = 0
        val names = listOf("Gymnopedie-Satie", "Arabesque-Debussy", "Traumerei-Schumann")
        names.forEach { download("${server.baseUrl()}/files/$it.wav", "$folder/", { done++ }) }
        waitUntil { done == names.size }
        // The list is read after the downloads, so this order, not the order of names, decides
        // which file is next or previous in the mixer.
        files = File(folder).listFiles()!!.map { it.path }
    }

    /** Opens the mixer on [file] with the path a list row hands it (accompanimentExists sets the row's localPath). */
    private fun open(file: String) {
        var path = ""
        // The path comes out of the callback; if accompanimentExists never calls it, the intent
        // carries an empty path.
        accompanimentExists("/files/" + File(file).name, "PianoAccompany", { path = it })
        val intent = Intent(RuntimeEnvironment.getApplication(), MixerActivity::class.java).putExtra("path", path)
        a = Robolectric.buildActivity(MixerActivity::class.java, intent).setup().get()
        // A seek bar max above zero means the player has prepared the file and reported its
        // duration, which the first test also compares with player().duration.
        waitUntil { view<SeekBar>(R.id.seek_bar).max > 0 }
    }

    private fun <T : View> view(id: Int): T = a.findViewById(id)
    private fun click(id: Int) = view<View>(id).performClick()
    private fun player() = players.last()
    private fun source() = shadowOf(player()).dataSource
    private fun title() = view<TextView>(R.id.tv_title).text.toString()
    /** Whether the screen shows and the player holds file [i] of the folder. */
    private fun at(i: Int) = File(files[i]).nameWithoutExtension == title() && source() == toDataSource(files[i])
    /**
     * Coil keeps the last request on the view. Its data is a resource id for mipmaps or a Bitmap
     * for the cover, and that is what the waits compare.
     */
    private fun shown(id: Int) = CoilUtils.result(view<ImageView>(id))?.request?.data
    /** The label of row [pos] in [list], laid out wide enough to show every row. */
    private fun label(list: Int, pos: Int): View {
        // Measuring and laying out at 3000 by 400 gives every label row a view holder, so
        // findViewHolderForAdapterPosition does not return null for rows that would otherwise be
        // off screen.
        val rv = view<RecyclerView>(list).apply { measure(3000, 400); layout(0, 0, 3000, 400) }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(R.id.tv_label)
    }

    @Test
    fun playsSeeksSwitchesModesAndShapesTheSound() {
        downloadThree()
        createFile(ConstantPath.ACCOMPANIMENT_PITCH) // as the app's start does
        open(files[1])
        val name = File(files[1]).nameWithoutExtension
        assertEquals(name, title())
        // For "Arabesque-Debussy" the expected text is "歌手：-Debussy": the part after the first "-"
        // follows a prefix that itself ends in "-".
        assertEquals("歌手：-" + name.substringAfter("-"), view<TextView>(R.id.tv_singer).text)
        assertEquals(player().duration, view<SeekBar>(R.id.seek_bar).max)
        waitUntil { shown(R.id.iv_music) == R.mipmap.bg_music && shown(R.id.iv_top_music) is Bitmap }

        click(R.id.iv_play)
        assertTrue(player().isPlaying)
        assertEquals(R.mipmap.ic_pause, shadowOf(view<ImageView>(R.id.iv_play).drawable).createdFromResId)
        click(R.id.iv_play)
        assertFalse(player().isPlaying)
        assertEquals(R.mipmap.ic_play, shadowOf(view<ImageView>(R.id.iv_play).drawable).createdFromResId)

        val bar = view<SeekBar>(R.id.seek_bar)
        // The listener is driven as a drag would drive it: start tracking, set progress 1200, stop
        // tracking. The player then has to seek to position 1200.
        shadowOf(bar).onSeekBarChangeListener.run { onStartTrackingTouch(bar); bar.progress = 1200; onStopTrackingTouch(bar) }
        waitUntil { player().currentPosition == 1200 }

        // Three clicks step through the play modes in this order, each one shown by its icon on
        // iv_play_state.
        listOf(R.mipmap.ic_play_list, R.mipmap.ic_play_cycle, R.mipmap.ic_play_single).forEach { icon ->
            click(R.id.iv_play_state)
            waitUntil { shown(R.id.iv_play_state) == icon }
        }

        // Row 6 of the speed list is the one that sets a playback speed of 1.3.
        label(R.id.rv_speed, 6).performClick()
        assertEquals(1.3f, player().playbackParams.speed)

        // The presets are the equalizer's; picking one moves the five sliders to its levels, and a slider sets its band.
        val eq = a.mEqualizer!!
        @Suppress("UNCHECKED_CAST")
        val modes = view<RecyclerView>(R.id.rv_equalizer_mode).adapter as BaseQuickAdapter<Label, *>
        assertEquals(listOf("普通", "古典", "摇滚"), modes.data.map { it.label })
        val sliders = a.bandSeekBars.map { it!! } // seekBar1..5, their ids now the band numbers
        // Preset row 1 moves the five sliders to 2000, 1800, 1300, 1900 and 1900. Setting the
        // third slider to 3000 must then give band 2 the level 1500.
        label(R.id.rv_equalizer_mode, 1).performClick()
        assertEquals(listOf(2000, 1800, 1300, 1900, 1900), sliders.map { it.progress })
        sliders[2].progress = 3000
        assertEquals(1500.toShort(), eq.getBandLevel(2))

        // Row 8 of the pitch list starts the conversion. The 30-second wait covers writing
        // soundTouch.wav, after which the player switches to that file and plays it.
        label(R.id.rv_pitch_new, 8).performClick()
        waitUntil(30000) { source() == toDataSource(pitched) && player().isPlaying }
        assertTrue(File(pitched).length() > 0)

        // Next and previous move through files in listed order and keep playing: from file 1 to
        // file 2, then back to file 1.
        click(R.id.iv_next_song)
        waitUntil { at(2) && player().isPlaying }
        click(R.id.iv_previous_song)
        waitUntil { at(1) && player().isPlaying }
    }

    @Test
    fun stopsAtTheFolderEndsAndAFinishedTrackFollowsThePlayMode() {
        downloadThree()
        open(files[0])
        // Opened on the first file, previous has nothing to go to; the toast appears and the track
        // stays file 0.
        click(R.id.iv_previous_song)
        assertEquals("没有上一个", ShadowToast.getTextOfLatestToast())
        assertTrue(at(0))

        // 列表: the finished track moves on to the next; 单曲循环: it starts again; 播完停止: it stops.
        click(R.id.iv_play_state)
        click(R.id.iv_play)
        elapse(3000)
        assertTrue(at(1) && player().isPlaying)
        click(R.id.iv_play_state)
        elapse(3000)
        assertTrue(at(1) && player().isPlaying)
        click(R.id.iv_play_state)
        elapse(3000)
        assertFalse(player().isPlaying)
        waitUntil { shown(R.id.iv_play) == R.mipmap.ic_play }

        // From file 1, the first next reaches file 2 and the second finds nothing past it.
        click(R.id.iv_next_song)
        click(R.id.iv_next_song)
        assertEquals("最后一个", ShadowToast.getTextOfLatestToast())
        assertTrue(at(2))
        File(files[2]).delete() // gone from the folder while it plays
        // With the playing file deleted, previous is expected to find no earlier track either.
        click(R.id.iv_previous_song)
        assertEquals("没有上一个", ShadowToast.getTextOfLatestToast())

        // A name without "-" has no singer.
        File(files[0]).copyTo(File("$folder/Satie.wav"))
        open("$folder/Satie.wav")
        assertEquals("歌手：", view<TextView>(R.id.tv_singer).text)
    }

    @Test
    fun aFailedPitchSaysWhyAndKeepsTheTrack() {
        downloadThree()
        open(files[0]) // no SoundTouch folder: the app's start never ran
        label(R.id.rv_pitch_new, 8).performClick()
        // The loading dialog is up while the conversion runs and must be closed again once it
        // fails.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The conversion tool's failure reaches the user as a toast starting with "soundstretch
        // exit", while the player keeps file 0.
        waitUntil(30000) { ShadowToast.getTextOfLatestToast()?.startsWith("soundstretch exit") == true }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(at(0))
    }
}

/*
 * Runs SimpleMusicActivity against files in the item's folder. The files come either from the
 * server (downloadItem) or from test resources (put). Each open starts the activity with that
 * folder's img and accompaniment paths. The checks read three things: the page Coil loaded into
 * the score image, the data sources of the shadowed players that are playing, and the ScrollView
 * offset. hostMediaLengths runs in @Before, so every player the activity creates lands in players
 * with the real file's length. Time moves through elapse and scrollUntil, so the page auto-scroll
 * runs on the looper clock.
 */
package com.prilanor.musicspectrum

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.util.CoilUtils
import com.example.commonlib.download
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.ui.activity.simple.view.SimpleMusicActivity
import com.prilanor.musicspectrum.ui.adapter.SimpleAccompanimentAdapter
import com.prilanor.musicspectru.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource.toDataSource
import java.io.File

/** A device whose screen is shorter than a score page, so a page has room to scroll. */
@Config(qualifiers = "w320dp-h360dp", shadows = [DeviceMediaPlayer::class])
class SimpleMusicTest : ServerTest() {
    /**
     * Every expected path is built on this folder, e.g. $item/img/Lullaby-Brahms-p1.png.
     */
    private val item get() = ConstantPath.SIMPLE_MUSIC + "ClassicScores/Lullaby-Brahms"
    /**
     * Players from every open in a test build up here. playing() counts only those still playing.
     */
    private val players = mutableListOf<MediaPlayer>()
    private lateinit var a: SimpleMusicActivity

    @Before
    fun host() = hostMediaLengths(players)

    /** Downloads the item's files as its MusicAdapter row does: accompaniments and score pages into their folders. */
    private fun downloadItem() {
        // Each download callback bumps done, and waitUntil spins until all four have come.
        var done = 0
        // p2 is fetched before p1, so the first page shown can't simply be the first file written.
        val files = listOf("accompaniment" to "piano.wav", "accompaniment" to "cello.wav", "img" to "p2.png", "img" to "p1.png")
        // The assertions expect each file saved under the URL's last segment, e.g.
        // $item/accompaniment/Lullaby-Brahms-piano.wav.
        files.forEach { (dir, f) -> download("${server.baseUrl()}/files/Lullaby-Brahms-$f", "$item/$dir/", { done++ }) }
        waitUntil { done == files.size }
    }

    /** Opens the player with the extras OnlineMusicFragment hands it for the downloaded item. */
    private fun open() {
        var local = ""
        // If the callback doesn't run, local stays empty and the extras become "/img/" and
        // "/accompaniment/".
        simpleMusicExists("ClassicScores", "Lullaby-Brahms", { local = it })
        val intent = Intent(RuntimeEnvironment.getApplication(), SimpleMusicActivity::class.java)
            .putExtra("simpleImgPath", "$local/img/").putExtra("simpleAccompanimentPath", "$local/accompaniment/")
        // setup() takes the activity through create, start, resume and visible. a is replaced on
        // each open, so view() always reads the latest activity.
        a = Robolectric.buildActivity(SimpleMusicActivity::class.java, intent).setup().get()
    }

    private fun <T : View> view(id: Int): T = a.findViewById(id)
    /**
     * Null until Coil has a result for the image. The data is the path string that was loaded.
     */
    private fun page() = CoilUtils.result(view<ImageView>(R.id.iv_simple_music))?.request?.data
    /**
     * Mapped to data sources so they compare equal to toDataSource(path).
     */
    private fun playing() = players.filter { it.isPlaying }.map { shadowOf(it).dataSource }
    private val scroll get() = view<ScrollView>(R.id.scroll_view)

    /** Lets the auto-scroll run, 10 ms at a time, until [done] holds. */
    private fun scrollUntil(done: () -> Boolean) = repeat(1000) { if (!done()) elapse(10) }.also { assertTrue(done()) }

    /** Taps [id] and returns the bottom sheet it opens. */
    private fun sheet(id: Int): View {
        view<View>(id).performClick()
        waitUntil { a.supportFragmentManager.fragments.isNotEmpty() }
        // The newest fragment is taken as the sheet just opened.
        return a.supportFragmentManager.fragments.last().requireView()
    }

    @Test
    fun pagesScrollAtTheChosenSpeedAndAccompanimentsSwitch() {
        downloadItem()
        open()
        waitUntil { page() == "$item/img/Lullaby-Brahms-p1.png" && playing().isNotEmpty() }

        // The sheet lists the accompaniments; the first one plays, and a pick plays another.
        val list = sheet(R.id.ll_accompaniment).findViewById<RecyclerView>(R.id.rv_list)
        val rows = (list.adapter as SimpleAccompanimentAdapter).data
        assertEquals(setOf("$item/accompaniment/Lullaby-Brahms-piano.wav", "$item/accompaniment/Lullaby-Brahms-cello.wav"), rows.toSet())
        // Exactly one player plays, and it is the first row's file. The set check above leaves the
        // row order open, so rows[0] can be either file.
        assertEquals(listOf(toDataSource(rows[0])), playing())
        // Row 1 has a holder only after the RecyclerView has laid it out.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { playing() == listOf(toDataSource(rows[1])) }

        // The speed sheet starts at the current speed; a new one moves the page that many pixels per tick.
        val speed = sheet(R.id.ll_speed)
        assertEquals("当前速度:5", speed.findViewById<TextView>(R.id.tv_speed).text)
        speed.findViewById<SeekBar>(R.id.seek_bar).progress = 2
        assertEquals("当前速度:2", speed.findViewById<TextView>(R.id.tv_speed).text)
        // One tick runs first so y is read after the new speed has taken hold.
        elapse(10)
        val y = scroll.scrollY
        elapse(100)
        // Speed 2 moves 2 px per 10 ms tick, so 100 ms is ten ticks and 20 px.
        assertEquals(y + 20, scroll.scrollY)

        // At the end of the page the next page loads.
        scrollUntil { page() == "$item/img/Lullaby-Brahms-p2.png" }
    }

    /** Copies a server file into the item's [dir] under [name]. */
    private fun put(file: String, dir: String, name: String = file) =
        File(javaClass.getResource("/files/$file")!!.toURI()).copyTo(File("$item/$dir/$name"))

    @Test
    fun pagesGoInNameOrderAndAnEmptyFolderSaysSo() {
        // No pages yet: the screen says so and still plays the accompaniment; 跳页 does nothing.
        put("Lullaby-Brahms-piano.wav", "accompaniment")
        // An empty img folder next to one accompaniment is the no-pages case.
        File("$item/img").mkdirs()
        open()
        assertEquals("文件下载异常", ShadowToast.getTextOfLatestToast())
        // Clicked while no page exists. page() below stays null.
        view<View>(R.id.ll_jump_page).performClick()
        waitUntil { playing().isNotEmpty() }
        assertNull(page())

        // Pages written out of order show in page order: 跳页, then the end of each page, moves on.
        listOf("p2", "p10", "p1").forEach { put("Lullaby-Brahms-p1.png", "img", "$it.png") }
        // All three files hold the same image. Only their names differ, so the order shown comes
        // from the names. Expected is p1, p2, p10: plain string order would put p10 before p2.
        open()
        waitUntil { page() == "$item/img/p1.png" }
        elapse(100)
        view<View>(R.id.ll_jump_page).performClick()
        // The jump resets the 100 ms of scroll to the top, before the next page appears.
        assertEquals(0, scroll.scrollY)
        waitUntil { page() == "$item/img/p2.png" }
        scrollUntil { page() == "$item/img/p10.png" }

        // After the last page the scrolling stops, and 跳页 stays on it.
        scrollUntil { scroll.scrollY > 0 && scroll.scrollY == scroll.getChildAt(0).height - scroll.height }
        // Moved back to the top on the last page. If scrollY stays 0 after 100 ms, the auto-scroll
        // has stopped, rather than merely being pinned at the bottom.
        scroll.scrollTo(0, 0)
        elapse(100)
        assertEquals(0, scroll.scrollY)
        view<View>(R.id.ll_jump_page).performClick()
        elapse(100)
        assertEquals("$item/img/p10.png", page())

        // No accompaniment: the pages still show.
        File("$item/accompaniment").listFiles()!!.forEach { it.delete() }
        // The accompaniment folder is now empty but present. listFiles() would have given null had
        // it been missing.
        open()
        waitUntil { page() == "$item/img/p1.png" }
    }
}

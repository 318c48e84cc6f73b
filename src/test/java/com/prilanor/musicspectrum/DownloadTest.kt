/*
 * Tests the online hot list on a freshly started MainActivity, fed by the test server. Clicking a
 * row downloads its files, and the row's bar and text reach 100%. A second click opens the player
 * that fits the item type, with file paths as extras. A restart shows downloaded rows by their
 * file name with a delete icon, and deleting removes both the files and the rows. The other tests
 * call the download and exists-check helpers directly, then check the path-splitting helpers and
 * the time format.
 */
package com.prilanor.musicspectrum

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.calculateTime
import com.example.commonlib.download
import com.example.commonlib.interceptCollection
import com.example.commonlib.interceptFileName
import com.example.commonlib.interceptFileName_LY
import com.example.commonlib.interceptFilePath
import com.example.commonlib.interceptPath_LY
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.ui.activity.accompaniment.view.MixerActivity
import com.prilanor.musicspectrum.ui.activity.dynamic.view.DynamicMusicActivity
import com.prilanor.musicspectrum.ui.activity.main.view.MainActivity
import com.prilanor.musicspectrum.ui.activity.simple.view.SimpleMusicActivity
import com.prilanor.musicspectrum.ui.adapter.MusicAdapter
import com.prilanor.musicspectrum.ui.fragment.online.view.OnlineMusicFragment
import com.prilanor.musicspectru.R
import com.prilanor.musicspectru.databinding.ItemMusicBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class DownloadTest : ServerTest() {

    private lateinit var activity: MainActivity

    /** The hot list of a freshly started app, once loaded. */
    private fun hotList(): RecyclerView {
        // Each call starts a new activity and replaces `activity`, so the started-activity checks
        // always read the newest one.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<OnlineMusicFragment>().single()
        val list = home.requireView().findViewById<RecyclerView>(R.id.rv_list)
        waitUntil { list.adapter!!.itemCount == 10 }
        return list
    }

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.row(i: Int): ItemMusicBinding {
        // A holder only exists once its row is laid out, so the row is scrolled into view before
        // waiting for it.
        scrollToPosition(i)
        waitUntil { findViewHolderForAdapterPosition(i) != null }
        return (findViewHolderForAdapterPosition(i) as BindingViewHolder<ItemMusicBinding>).binding
    }

    /** Clicks row [i] to download it, waits for 100%, clicks again: the player it opens. */
    private fun RecyclerView.downloadAndOpen(i: Int, player: Class<*>): Intent {
        val row = row(i)
        // The first click starts the download; the next click on the same row opens the player.
        row.clContent.performClick()
        waitUntil { row.seekBar.progress == 100 }
        assertEquals("100%", row.tvPro.text.toString())
        assertTrue(row.clContent.isEnabled)
        rebind(this, i) // as a recycled holder: the downloaded row stays enabled
        assertTrue(row.clContent.isEnabled)
        row.clContent.performClick()
        // nextStartedActivity takes the intent off the queue, so each call checks a new launch.
        // The class name shows which player was chosen.
        return shadowOf(activity).nextStartedActivity.also { assertEquals(player.name, it.component!!.className) }
    }

    private fun Intent.file(key: String) = File(getStringExtra(key)!!)

    @Test
    fun downloadShowsProgressOpensPlayerListsAndDeletes() {
        val list = hotList()
        val dyn = ConstantPath.DYNAMIC_MUSIC + "FolkVideo/"
        // A dynamic item downloads two files, an accompaniment and a video, into its collection's
        // folders.
        val dynamic = list.downloadAndOpen(0, DynamicMusicActivity::class.java) // Jasmine-Folk: accompaniment + video
        assertEquals(File(dyn + "mp4/Jasmine-Folk.mp4"), dynamic.file("videoPath"))
        assertEquals(File(dyn + "accompaniment/Jasmine-Folk.wav"), dynamic.file("dynamicAccompanimentPath"))
        assertTrue(dynamic.file("videoPath").length() > 0 && dynamic.file("dynamicAccompanimentPath").length() > 0)

        val sim = ConstantPath.SIMPLE_MUSIC + "FolkScores/RiverSong-Folk/"
        // A simple item's player gets folders, not files. The page images and accompaniments are
        // counted by listing those folders.
        val simple = list.downloadAndOpen(6, SimpleMusicActivity::class.java) // RiverSong-Folk: 1 accompaniment + 2 pages
        assertEquals(File(sim + "img"), simple.file("simpleImgPath"))
        assertEquals(listOf("RiverSong-Folk-p1.png", "RiverSong-Folk-p2.png"), simple.file("simpleImgPath").list()!!.sorted())
        assertEquals(listOf("RiverSong-Folk-guzheng.wav"), simple.file("simpleAccompanimentPath").list()!!.toList())

        val acc = File(ConstantPath.ACCOMPANIMENT + "PianoAccompany/Gymnopedie-Satie.wav")
        val mixer = list.downloadAndOpen(8, MixerActivity::class.java) // Gymnopedie-Satie: the accompaniment
        assertEquals(acc, mixer.file("path"))
        assertTrue(acc.length() > 0)

        // Started again, downloaded rows show their file name and the delete icon.
        val again = hotList()
        // Dynamic and accompaniment rows show their .wav name, while a simple score shows its
        // folder name.
        listOf(0 to "Jasmine-Folk.wav", 6 to "RiverSong-Folk", 8 to "Gymnopedie-Satie.wav").forEach { (i, name) ->
            assertEquals(name, again.row(i).tvTitle.text.toString())
            assertEquals(View.VISIBLE, again.row(i).ivDel.visibility)
        }
        // Row 1 was never downloaded, so it has no delete icon.
        assertEquals(View.GONE, again.row(1).ivDel.visibility)

        // Delete removes the files and the row.
        listOf(8, 6, 0).forEach { again.row(it).ivDel.performClick() }
        waitUntil { again.adapter!!.itemCount == 7 }
        val left = (again.adapter as MusicAdapter).data.map { it.name }
        assertTrue(left.none { it in listOf("Jasmine-Folk", "RiverSong-Folk", "Gymnopedie-Satie") })
        // Deleting a simple score removes its whole folder, not only its files.
        assertFalse(File(sim).exists() || acc.exists())
        assertFalse(File(dyn + "mp4/Jasmine-Folk.mp4").exists() || File(dyn + "accompaniment/Jasmine-Folk.wav").exists())
    }

    @Test
    fun downloadSavesUnderTheUrlNameWhereTheExistsChecksLook() {
        val files = server.baseUrl() + "/files/"
        val dir = ConstantPath.DYNAMIC_MUSIC + "FolkVideo/accompaniment/"
        val progress = mutableListOf<Int>()
        var done = false
        // The arguments are the URL, the target folder, a done callback and a progress callback
        // that is called once per report. The last report must be 100.
        download(files + "Kangding-Folk.wav", dir, { done = true }, { progress += it })
        waitUntil { done }
        assertEquals(100, progress.last())
        // The file is saved under the last path segment of the URL, in the given folder.
        assertEquals(16044L, File(dir + "Kangding-Folk.wav").length())

        var found: String? = null
        // The check looks for the URL's file name in the collection's accompaniment folder. It
        // passes the full path to the first callback, or calls the second when the file is absent;
        // Jasmine-Folk was never saved here.
        dynamicExists(files + "Kangding-Folk.wav", "FolkVideo", { found = it }, { found = "no" })
        assertEquals(File(dir + "Kangding-Folk.wav"), File(found!!))
        dynamicExists(files + "Jasmine-Folk.wav", "FolkVideo", { found = it }, { found = "no" })
        assertEquals("no", found)

        // A missing file (404) reports failure and leaves nothing an exists check would find.
        val acc = ConstantPath.ACCOMPANIMENT + "PianoAccompany/"
        var failed = false
        // The fifth argument is the failure callback; the progress callback is null here.
        download(files + "Missing-None.wav", acc, { found = "saved" }, null, { failed = true })
        waitUntil { failed }
        accompanimentExists(files + "Missing-None.wav", "PianoAccompany", { found = it }, { found = "no" })
        assertEquals("no", found)
        // The check only looks for a file by name, so any content counts.
        File(acc, "Minuet-Bach.wav").apply { parentFile!!.mkdirs() }.writeText("x")
        accompanimentExists(files + "Minuet-Bach.wav", "PianoAccompany", { found = it }, { found = "no" })
        assertEquals(File(acc + "Minuet-Bach.wav"), File(found!!))

        simpleMusicExists("KidsScores", "Twinkle-Mozart", { found = it }, { found = "no" })
        assertEquals("no", found)
        // mkdirs also creates the score folder. The check then reports the score folder itself,
        // not its img subfolder.
        File(ConstantPath.SIMPLE_MUSIC + "KidsScores/Twinkle-Mozart/img").mkdirs()
        simpleMusicExists("KidsScores", "Twinkle-Mozart", { found = it }, { found = "no" })
        assertEquals(File(ConstantPath.SIMPLE_MUSIC + "KidsScores/Twinkle-Mozart"), File(found!!))
    }

    @Test
    fun pathHelpersSplitTheDownloadedNames() {
        val wav = ConstantPath.DYNAMIC_MUSIC + "FolkVideo/accompaniment/Jasmine-Folk.wav"
        // The extension is dropped, which leaves the base name that the video shares.
        assertEquals("Jasmine-Folk", interceptFileName(File(wav).name)) // the video's base name
        assertEquals(ConstantPath.DYNAMIC_MUSIC + "FolkVideo/accompaniment", interceptFilePath(wav))
        assertEquals("FolkVideo", interceptCollection(ConstantPath.DYNAMIC_MUSIC + "FolkVideo"))
        // The player splits a video into <folder>/<name>/<name>.wav and .mp4.
        val mp4 = "/d/FolkVideo/mp4/Jasmine-Folk.mp4"
        // The _LY helpers cut at the last "/" and drop the extension. The name keeps its leading
        // slash, and a path without any slash yields an empty string.
        assertEquals("/Jasmine-Folk", interceptFileName_LY(mp4))
        assertEquals("/d/FolkVideo/mp4/Jasmine-Folk", interceptPath_LY(mp4))
        assertEquals("", interceptPath_LY("Jasmine-Folk"))
        // Seconds are formatted as mm:ss with minutes not capped at 59, so 3661 becomes 61:01.
        assertEquals(listOf("00:00", "00:09", "00:59", "01:00", "10:05", "61:01"),
            listOf(0, 9, 59, 60, 605, 3661).map { calculateTime(it) })
    }
}

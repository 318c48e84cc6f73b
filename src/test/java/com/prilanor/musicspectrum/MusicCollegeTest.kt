/*
 * Walks the music college section from the main screen: the college list, its collect mark and
 * search, the detail screen with its video and audio tabs, and the downloads started from music
 * rows. Fragments inside ViewPager2 pages are found by their "f" plus position tags. Every list
 * comes from the test server, so each step waits for its adapter to fill. Downloaded sizes are
 * checked against the stub server's own resource files, so a partial download fails.
 */
package com.prilanor.musicspectrum

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.server.StubServer
import com.prilanor.musicspectrum.ui.activity.college.view.CollegeDetailActivity
import com.prilanor.musicspectrum.ui.activity.main.view.MainActivity
import com.prilanor.musicspectru.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class MusicCollegeTest : ServerTest() {

    @Test
    fun collegesFilterOpenDetailListItsMusicAndDownload() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_music_college).performClick()
        // Page 2 of the main pager is the college page, in the same tab order the main screen
        // uses, and its fragment carries the tag "f2".
        waitUntil { main.supportFragmentManager.findFragmentByTag("f2")?.isResumed == true }
        val page = main.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
        val colleges = page.findViewById<RecyclerView>(R.id.rv_list)
        waitUntil { colleges.adapter!!.itemCount == 3 }
        assertEquals(listOf("钢琴学院", "民乐学院", "声乐学院"), rowTexts(colleges))

        // The collect mark follows its college, not the recycled row.
        val collect = rowView(colleges, 0).findViewById<View>(R.id.iv_collect)
        collect.performClick()
        // Binding college 1 into the holder that showed college 0 must clear the mark, and binding
        // college 0 back must restore it. The state therefore lives with the college data and not
        // with the reused row view.
        rebind(colleges, 1, holderOf = 0)
        assertFalse(collect.isSelected)
        rebind(colleges, 0)
        assertTrue(collect.isSelected)

        // The search lists the colleges whose name holds the typed text; a click opens that college.
        page.findViewById<EditText>(R.id.et_search).setText("民乐")
        page.findViewById<View>(R.id.tv_search).performClick()
        waitUntil { colleges.adapter!!.itemCount == 1 }
        assertEquals(listOf("民乐学院"), rowTexts(colleges))
        clickRow(colleges, "民乐学院")
        // The started intent is built into a real CollegeDetailActivity, so the title and
        // introduction come from what the click passed on.
        val detail = Robolectric.buildActivity(CollegeDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("民乐学院", detail.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("精选民歌与二胡名曲，边看边学边练。", detail.findViewById<TextView>(R.id.tv_introduction).text)
        waitUntil { detail.findViewById<ImageView>(R.id.iv_img).drawable != null }

        // The video and audio tabs list this college's items of each kind.
        fun tab(index: Int): RecyclerView {
            detail.findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.select()
            waitUntil { detail.supportFragmentManager.findFragmentByTag("f$index")?.isResumed == true }
            val list = detail.supportFragmentManager.findFragmentByTag("f$index")!!.requireView().findViewById<RecyclerView>(R.id.rv_list)
            waitUntil { list.adapter!!.itemCount > 0 }
            return list
        }
        // Tab 1 lists audio and tab 0 lists video, and each row names the item with its music
        // count.
        assertEquals(listOf("FolkLessonAudio 收录1首"), rowTexts(tab(1)))
        val videos = tab(0)
        assertEquals(listOf("FolkLessonVideo 收录2首"), rowTexts(videos))

        // An item lists its music above the tabs; a dynamic row downloads its accompaniment and
        // video, the progress reaching 100 and the row enabled once both are there.
        clickRow(videos, "FolkLessonVideo")
        val music = detail.findViewById<SmartRefreshLayout>(R.id.refresh).findViewById<RecyclerView>(R.id.rv_list)
        waitUntil { music.adapter!!.itemCount > 0 }
        assertEquals(listOf("Jasmine-Folk", "Kangding-Folk"), rowTexts(music))
        clickRow(music, "Jasmine-Folk")
        // Expected sizes are the byte counts of the files the stub server serves from its
        // classpath resources.
        fun size(name: String) = StubServer::class.java.classLoader!!.getResource("files/$name")!!.readBytes().size.toLong()
        // A dynamic item's files land under the college's dynamic music folder, with the video in
        // mp4/ and the accompaniment in accompaniment/.
        val dir = ConstantPath.MC_DYNAMIC_MUSIC + "FolkLessonVideo/"
        var row = rowView(music, 0)
        // A progress of 100 is the row's sign that both downloads are done.
        waitUntil { row.findViewById<SeekBar>(R.id.seek_bar).progress == 100 }
        assertEquals(size("Jasmine-Folk.mp4"), File(dir + "mp4/Jasmine-Folk.mp4").length())
        assertEquals(size("Jasmine-Folk.wav"), File(dir + "accompaniment/Jasmine-Folk.wav").length())
        assertEquals("100", row.findViewById<TextView>(R.id.tv_pro).text.toString())
        assertTrue(row.isEnabled)
        // Bound again, the row is found in the college's folders, and stays enabled.
        rebind(music, 0)
        // The delete icon shows once the row finds its files locally.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_del).visibility)
        assertTrue(row.isEnabled)

        // An accompaniment row downloads its file into the college's accompaniment folder.
        clickRow(tab(1), "FolkLessonAudio")
        waitUntil { rowTexts(music) == listOf("MoonOverFountain-Abing") }
        clickRow(music, "MoonOverFountain-Abing")
        val audio = File(ConstantPath.MC_ACCOMPANIMENT + "FolkLessonAudio/MoonOverFountain-Abing.wav")
        row = rowView(music, 0)
        // The file size and the row's progress update separately, so both are awaited together.
        waitUntil { audio.length() == size("MoonOverFountain-Abing.wav") && row.findViewById<SeekBar>(R.id.seek_bar).progress == 100 }
    }
}

/*
 * Holds row helpers shared across the test classes, plus tests of MainActivity's local-music tab.
 * The helpers scroll a RecyclerView row into view, rebind a row into a holder as recycling does,
 * read each row's title and count, and click a row by text prefix. The tests save server files
 * into the app's folders with the same download helper the app uses, then open the local tab. They
 * check that each tab lists collections with counts, that picking a collection lists its files
 * above the tabs, and that clicking a file opens the matching player with its paths. Search
 * filtering, recreation, and a folder deleted at runtime are covered too.
 */
package com.prilanor.musicspectrum

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.commonlib.download
import com.google.android.material.tabs.TabLayout
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.ui.activity.accompaniment.view.MixerActivity
import com.prilanor.musicspectrum.ui.activity.dynamic.view.DynamicMusicActivity
import com.prilanor.musicspectrum.ui.activity.main.view.MainActivity
import com.prilanor.musicspectrum.ui.activity.simple.view.SimpleMusicActivity
import com.prilanor.musicspectrum.ui.fragment.local.view.LocalMusicFragment
import com.prilanor.musicspectru.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Row [i] of [list], scrolled into view as a user would. */
fun ServerTest.rowView(list: RecyclerView, i: Int): View {
    list.scrollToPosition(i)
    waitUntil { list.findViewHolderForAdapterPosition(i) != null }
    return list.findViewHolderForAdapterPosition(i)!!.itemView
}

/** Binds row [i] of [list] into the holder of row [holderOf], as RecyclerView does with a recycled one. */
@Suppress("UNCHECKED_CAST")
fun rebind(list: RecyclerView, i: Int, holderOf: Int = i) =
    (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(list.findViewHolderForAdapterPosition(holderOf)!!, i)

/** The title, and the count where the row has one, of each row of [list]. */
fun ServerTest.rowTexts(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map { i ->
    val view = rowView(list, i)
    // tv_num is missing on some rows, and listOfNotNull then leaves only the title. With both
    // present they are joined by a space, as in "FolkVideo 收录2首".
    listOfNotNull(view.findViewById<TextView>(R.id.tv_title), view.findViewById<TextView?>(R.id.tv_num)).joinToString(" ") { it.text }
}

/** Clicks the row of [list] whose text starts with [text]. */
fun ServerTest.clickRow(list: RecyclerView, text: String) {
    // The match is by prefix, so a collection name finds its row even though the count follows it.
    rowView(list, rowTexts(list).indexOfFirst { it.startsWith(text) }).performClick()
    waitUntil { true }
}

class LocalMusicTest : ServerTest() {
    private lateinit var main: MainActivity
    private lateinit var local: LocalMusicFragment

    /** Saves /files/[name] into [dir] with the app's own download helper, as MusicAdapter does. */
    private fun fetch(dir: String, vararg names: String) = names.forEach { name ->
        var done = false
        // Files are fetched one at a time, each waiting for its done callback.
        download(server.baseUrl() + "/files/" + name, dir, { done = true })
        waitUntil { done }
    }

    /** Selects tab [index] and returns its list, once its rows are shown. */
    private fun tab(index: Int): RecyclerView {
        // The test waits for two things: the pager must be on that page, and the page's list must
        // be laid out. Pages are found by the "f" plus position tags that FragmentStateAdapter
        // uses.
        local.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.select()
        var list: RecyclerView? = null
        waitUntil {
            list = local.childFragmentManager.findFragmentByTag("f$index")?.view?.findViewById(R.id.rv_list)
            local.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem == index && list?.isLaidOut == true
        }
        return list!!
    }

    /** The files of the picked collection, listed above the tabs. */
    private val files get() = local.requireView().findViewById<RecyclerView>(R.id.rv_list)

    /**
     * Each call takes the next launched intent off the queue and checks its target class.
     */
    private fun started(player: Class<*>) = shadowOf(main).nextStartedActivity.also { assertEquals(player.name, it.component!!.className) }

    @Test
    fun listsDownloadedCollectionsFiltersAndOpensPlayers() {
        fetch(ConstantPath.DYNAMIC_MUSIC + "FolkVideo/accompaniment/", "Jasmine-Folk.wav", "Kangding-Folk.wav")
        fetch(ConstantPath.DYNAMIC_MUSIC + "FolkVideo/mp4/", "Jasmine-Folk.mp4", "Kangding-Folk.mp4")
        val song = ConstantPath.SIMPLE_MUSIC + "ClassicScores/Serenade-Schubert/"
        fetch(song + "accompaniment/", "Serenade-Schubert-piano.wav", "Serenade-Schubert-violin.wav")
        fetch(song + "img/", "Serenade-Schubert-p1.png", "Serenade-Schubert-p2.png")
        fetch(ConstantPath.ACCOMPANIMENT + "PianoAccompany/", "Nocturne-Chopin.wav", "Minuet-Bach.wav")
        fetch(ConstantPath.ACCOMPANIMENT + "GuitarAccompany/", "Romance-Anonymous.wav")

        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        openLocalTab(app.get())

        // Dynamic: one row per collection counting its accompaniments; a pick lists them, a file opens the player.
        assertEquals(listOf("FolkVideo 收录2首"), rowTexts(tab(0)))
        clickRow(tab(0), "FolkVideo")
        // The rows are sorted because the file order is not fixed.
        assertEquals(listOf("Jasmine-Folk.wav", "Kangding-Folk.wav"), rowTexts(files).sorted())
        clickRow(files, "Jasmine-Folk.wav")
        started(DynamicMusicActivity::class.java).extras!!.let {
            assertEquals(ConstantPath.DYNAMIC_MUSIC + "FolkVideo/mp4/Jasmine-Folk.mp4", it.getString("videoPath"))
            assertTrue(File(it.getString("dynamicAccompanimentPath")!!).isFile)
        }

        // Simple: a collection counts its scores; a score opens with its page and accompaniment folders.
        assertEquals(listOf("ClassicScores 收录1首"), rowTexts(tab(1)))
        clickRow(tab(1), "ClassicScores")
        clickRow(files, "Serenade-Schubert")
        started(SimpleMusicActivity::class.java).extras!!.let {
            assertEquals(song + "img/", it.getString("simpleImgPath"))
            assertEquals(song + "accompaniment/", it.getString("simpleAccompanimentPath"))
        }

        // Accompaniment: the search filters the visible tab, each key starting from all its rows.
        val list = tab(2)
        val key = local.requireView().findViewById<EditText>(R.id.et_content)
        val all = listOf("GuitarAccompany 收录1首", "PianoAccompany 收录2首")
        // The empty key brings every row back, which shows each search filters from the full list.
        for ((typed, shown) in listOf("Piano" to all.drop(1), "" to all, "Guitar" to all.take(1))) {
            key.setText(typed)
            local.requireView().findViewById<View>(R.id.tv_search).performClick()
            waitUntil { rowTexts(list).sorted() == shown }
        }
        clickRow(list, "GuitarAccompany")
        clickRow(files, "Romance-Anonymous.wav")
        assertEquals(ConstantPath.ACCOMPANIMENT + "GuitarAccompany/Romance-Anonymous.wav",
            started(MixerActivity::class.java).getStringExtra("path"))
        // The listed files keep their player when another tab is shown.
        tab(0)
        clickRow(files, "Romance-Anonymous.wav")
        started(MixerActivity::class.java)

        // Recreated, the pager restores its own pages, and the search filters the one shown.
        app.recreate()
        openLocalTab(app.get())
        val restored = tab(2)
        local.requireView().findViewById<EditText>(R.id.et_content).setText("Piano")
        local.requireView().findViewById<View>(R.id.tv_search).performClick()
        waitUntil { rowTexts(restored) == all.drop(1) }
    }

    @Test
    fun aFolderRemovedWhileTheAppRunsListsNothing() {
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The folder is deleted after startup but before the tab is shown, so the tab must cope
        // with it missing.
        File(ConstantPath.SIMPLE_MUSIC).deleteRecursively()
        openLocalTab(app.get())
        assertEquals(0, tab(1).adapter!!.itemCount)
    }

    private fun openLocalTab(activity: MainActivity) {
        main = activity
        main.findViewById<View>(R.id.ll_local_music).performClick()
        // "f1" is the tag of MainActivity's local page; it is used only once that page is resumed.
        waitUntil { main.supportFragmentManager.findFragmentByTag("f1")?.isResumed == true }
        local = main.supportFragmentManager.findFragmentByTag("f1") as LocalMusicFragment
    }
}

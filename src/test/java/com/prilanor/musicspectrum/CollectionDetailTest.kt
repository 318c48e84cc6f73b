/*
 * Robolectric tests of CollectionDetailActivity, opened for a collection id and type against the
 * test server. They cover paging, choosing a compose on the accompaniment tab, keyword search, and
 * the search-history popup. The popup's keys must survive finishing the activity and opening
 * another collection. The helpers type into the search box and press the search button. They read
 * titles from the MusicAdapter data rather than from the rows.
 */
package com.prilanor.musicspectrum

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.commonlib.entity.State
import com.prilanor.musicspectrum.ui.activity.local.view.CollectionDetailActivity
import com.prilanor.musicspectrum.ui.activity.local.viewmodel.CollectionDetailViewModel
import com.prilanor.musicspectrum.ui.adapter.MusicAdapter
import com.prilanor.musicspectru.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class CollectionDetailTest : ServerTest() {
    private lateinit var activity: CollectionDetailActivity
    /**
     * These are getters rather than stored views, so they follow whichever activity `open` last
     * assigned.
     */
    private val box get() = activity.findViewById<EditText>(R.id.et_search)
    private val refresh get() = activity.findViewById<SmartRefreshLayout>(R.id.refresh)
    private val names get() = (refresh.findViewById<RecyclerView>(R.id.rv_list).adapter as MusicAdapter).data.map { it.name }

    private fun open(cid: String, type: Int) {
        val intent = Intent(RuntimeEnvironment.getApplication(), CollectionDetailActivity::class.java)
            .putExtra("cid", cid).putExtra("type", type)
        activity = Robolectric.buildActivity(CollectionDetailActivity::class.java, intent).setup().get()
        // Opening waits until the first page has arrived; the server sends 10 items at first.
        waitUntil { names.isNotEmpty() }
    }

    private fun search(key: String) {
        box.setText(key)
        activity.findViewById<View>(R.id.tv_search).performClick()
    }

    /** Focuses the search box as a tap would and returns the history popup it opens. */
    private fun history(): PopupWindow {
        val before = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        box.requestFocus()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // Comparing against the popup from before the focus proves that this focus opened a new
        // popup, not an old one.
        assertNotSame(before, pop)
        assertTrue(pop.isShowing)
        return pop
    }

    private fun PopupWindow.list() = contentView.findViewById<RecyclerView>(R.id.rv_list)
    private fun PopupWindow.keys() = rowTexts(list())

    @Test
    fun pagesSwitchesComposeSearchesAndKeepsHistory() {
        open("7", 3)
        assertEquals(10, names.size)
        // Calling onLoadMore directly must bring a second page holding one more item, 11 in all.
        activity.onLoadMore(refresh)
        waitUntil { names.size == 11 }

        // The accompaniment tab lists its composes; picking GuitarAccompany reloads the list for it.
        val composes = activity.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
            .findViewById<RecyclerView>(R.id.rv_list)
        waitUntil { composes.adapter!!.itemCount > 0 }
        clickRow(composes, "GuitarAccompany")
        waitUntil { names == listOf("Romance-Anonymous") }

        search("Beethoven")
        waitUntil { names == listOf("OdeToJoy-Beethoven", "FurElise-Beethoven") }

        // Focus shows the kept key; picking it fills the box and closes the popup.
        box.setText("")
        var pop = history()
        assertEquals(listOf("Beethoven"), pop.keys())
        clickRow(pop.list(), "Beethoven")
        assertEquals("Beethoven", box.text.toString())
        assertFalse(pop.isShowing)

        // The delete control clears the history.
        pop = history()
        pop.contentView.findViewById<View>(R.id.tv_del).performClick()
        assertFalse(pop.isShowing)
        // A fresh focus after deleting opens a new popup whose list is empty.
        assertEquals(emptyList<String>(), history().keys())

        // An empty search starts nothing and keeps nothing.
        val model = ViewModelProvider(activity)[CollectionDetailViewModel::class.java]
        search("")
        // This is checked right after the click, so it shows that no request entered Loading.
        assertNotEquals(State.Loading, model.getLdMusicHot().state.value)
        waitUntil { true } // lets a request, had one started, come back
        // The list still holds the previous search's results, and the empty key was not stored.
        assertEquals(listOf("OdeToJoy-Beethoven", "FurElise-Beethoven"), names)
        assertEquals(emptyList<String>(), history().keys())

        // A search with 21 matches pages on to its end; a pull shows its first page again.
        search("-")
        waitUntil { names.size == 10 }
        refresh.autoLoadMore()
        waitUntil { names.size == 20 && refresh.state == RefreshState.None }
        refresh.autoLoadMore()
        waitUntil { names.size == 21 && refresh.state == RefreshState.None }
        assertFalse(refresh.autoLoadMore()) // no more data
        refresh.autoRefresh()
        waitUntil { names.size == 10 && refresh.state == RefreshState.None }
    }

    @Test
    fun historyKeepsEverySearchInOrderAcrossVisits() {
        open("7", 3)
        val found = mapOf("Chopin" to listOf("Nocturne-Chopin"), "Satie" to listOf("Gymnopedie-Satie"))
        // Chopin is searched twice to show that repeats are stored, not merged.
        listOf("Chopin", "Satie", "Chopin").forEach { key ->
            search(key)
            waitUntil { names == found[key] }
        }
        // After finish, the history can only come from storage that outlives the activity.
        activity.finish()

        // A later visit shows the same history, oldest first, duplicates included.
        open("8", 3)
        val pop = history()
        assertEquals(listOf("Chopin", "Satie", "Chopin"), pop.keys())
        pop.contentView.findViewById<View>(R.id.tv_del).performClick()

        // After clearing, the next search starts a new history.
        search("Satie")
        waitUntil { names == found["Satie"] }
        assertEquals(listOf("Satie"), history().keys())
    }
}

/*
 * Checks the online music home page: the banner and hot list loaded from the test server, the
 * three compose tabs with their paging, and how loading dialogs and request errors are shown.
 * composeTab selects a tab by its 1-based type and waits until that tab's fragment exists and its
 * list holds three entries. names reads those entries back from the CollectionMusicAdapter. The
 * paging test feeds a page straight into the tab's own view model to reach a state the server's
 * seed cannot produce.
 */
package com.prilanor.musicspectrum

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.commonlib.entity.Page
import com.example.commonlib.entity.State
import com.google.android.material.tabs.TabLayout
import com.prilanor.musicspectru.R
import com.prilanor.musicspectrum.entity.Music
import com.prilanor.musicspectrum.ui.activity.local.view.CollectionDetailActivity
import com.prilanor.musicspectrum.ui.activity.main.view.MainActivity
import com.prilanor.musicspectrum.ui.adapter.CollectionMusicAdapter
import com.prilanor.musicspectrum.ui.adapter.MusicAdapter
import com.prilanor.musicspectrum.ui.fragment.online.view.OnlineListFragment
import com.prilanor.musicspectrum.ui.fragment.online.view.OnlineMusicFragment
import com.prilanor.musicspectrum.ui.fragment.online.viewmodel.OnlineListViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class OnlineMusicTest : ServerTest() {

    private fun home(): OnlineMusicFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails unless exactly one OnlineMusicFragment is attached.
        return activity.supportFragmentManager.fragments.filterIsInstance<OnlineMusicFragment>().single()
    }

    /** The compose list of tab [type] (1..3), once its first page is in. */
    private fun composeTab(home: OnlineMusicFragment, type: Int): OnlineListFragment {
        home.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(type - 1)!!.select()
        lateinit var tab: OnlineListFragment
        waitUntil {
            // Returning false while the fragment is missing keeps the wait polling. The tag "f"
            // plus position is how ViewPager2's FragmentStateAdapter names its fragments.
            tab = home.childFragmentManager.findFragmentByTag("f${type - 1}") as? OnlineListFragment ?: return@waitUntil false
            tab.view?.findViewById<RecyclerView>(R.id.rv_list)?.adapter?.itemCount == 3
        }
        return tab
    }

    private fun OnlineListFragment.names() =
        (requireView().findViewById<RecyclerView>(R.id.rv_list).adapter as CollectionMusicAdapter).data.map { it.name }

    @Test
    fun homeShowsBannerHotListAndComposeTabs() {
        val home = home()
        val root = home.requireView()
        val banner = root.findViewById<Banner<String, *>>(R.id.banner)
        waitUntil { banner.adapter != null }
        // The banner holds one URL per image on the server, banner_1.png to banner_3.png, in that
        // order.
        assertEquals((1..3).map { "${server.baseUrl()}/files/banner_$it.png" }, (0..2).map { banner.adapter.getData(it) })
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        // Only the pages currently laid out are children of the inner RecyclerView, and each of
        // them must have a loaded drawable.
        waitUntil { pages.childCount > 0 && (0 until pages.childCount).all { (pages.getChildAt(it) as ImageView).drawable != null } }

        val hot = root.findViewById<RecyclerView>(R.id.rv_list)
        waitUntil { hot.adapter!!.itemCount > 0 }
        val rows = (hot.adapter as MusicAdapter).data
        assertEquals(10, rows.size)
        // Rows 0, 4 and 8 are sampled from the ten hot rows.
        assertEquals(listOf("Jasmine-Folk", "Serenade-Schubert", "Gymnopedie-Satie"), listOf(rows[0].name, rows[4].name, rows[8].name))

        val names = mapOf(1 to listOf("FolkVideo", "ClassicVideo", "PianoVideo"),
            2 to listOf("ClassicScores", "FolkScores", "KidsScores"),
            3 to listOf("PianoAccompany", "GuitarAccompany", "ErhuAccompany"))
        // The tabs are checked from type 3 down to type 1, and each must show its own type's three
        // collections.
        for (type in 3 downTo 1) assertEquals(names[type], composeTab(home, type).names())

        val tab = composeTab(home, 2)
        val rv = tab.requireView().findViewById<RecyclerView>(R.id.rv_list)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(CollectionDetailActivity::class.java.name, started.component!!.className)
        // Row 1 of type 2 is FolkScores, and its click passes cid "5" together with the type.
        assertEquals("5", started.getStringExtra("cid"))
        assertEquals(2, started.getIntExtra("type", 0))
    }

    /**
     * Reads the footer's title, which shows the no-more-data string once paging has ended.
     */
    private fun SmartRefreshLayout.footerText() = refreshFooter!!.view.findViewById<TextView>(R.id.srl_classics_title).text.toString()

    /** Lets the layout's animations run (fake time), then runs until [done]. */
    @Test
    fun composePagingEndsOnLastPageRefreshRestartsLoadMoreAppends() {
        val tab = composeTab(home(), 3)
        val refresh = tab.requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        val adapter = tab.requireView().findViewById<RecyclerView>(R.id.rv_list).adapter as CollectionMusicAdapter
        val nothing = tab.getString(R.string.srl_footer_nothing)
        assertEquals(nothing, refresh.footerText()) // the server's only page has no next

        // The seed has one page per type, so a page with a next one comes through the tab's own
        // view model: it is appended and load-more goes on.
        val vm = ViewModelProvider(tab)[OnlineListViewModel::class.java]
        // The Music entry gets only a name; the page's true flag is what the assertions treat as
        // having a next page.
        val more = Page(arrayListOf(Music("", 3).apply { name = "Extra" }), true)
        vm.ldMusic.value = more
        // Once the Complete state is set, the tab appends the page, taking the adapter from 3 rows
        // to 4.
        vm.ldMusic.state.value = State.Complete(more)
        assertEquals(4, adapter.itemCount)
        assertNotEquals(nothing, refresh.footerText())
        // Load-more asks for the page after it (past the end): nothing replaced, no more data.
        refresh.autoLoadMore()
        // The footer going back to the nothing text and the layout going idle mark the end of the
        // load.
        waitUntil { refresh.footerText() == nothing && refresh.state == RefreshState.None }
        assertEquals("Extra", adapter.data.last().name)
        assertEquals(4, adapter.itemCount)
        // Refresh restarts at page 1.
        refresh.autoRefresh()
        // Refresh replaces the four rows with page 1's three.
        waitUntil { adapter.itemCount == 3 && refresh.state == RefreshState.None }
        assertEquals(listOf("PianoAccompany", "GuitarAccompany", "ErhuAccompany"), tab.names())
    }

    @Test
    fun requestsShowLoadingThenTheDataOrTheErrorMessage() {
        val home = home()
        val hot = home.requireView().findViewById<RecyclerView>(R.id.rv_list)
        waitUntil { hot.adapter!!.itemCount == 10 }
        // The loading dialogs (activity's and home's) were shown and are closed again.
        val loading = ShadowDialog.getShownDialogs().filter { !shadowOf(it).isCancelable }.distinct()
        assertEquals(2, loading.size)
        assertTrue(loading.none { it.isShowing })

        val tab = composeTab(home, 1)
        val refresh = tab.requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        // With the server stopped, the refresh request fails, yet the layout still returns to idle
        // and a toast appears.
        server.stop()
        refresh.autoRefresh()
        waitUntil { refresh.state == RefreshState.None && ShadowToast.getTextOfLatestToast() != null }
        // The toast carries the request error, recognised by the server port: a base URL ending in
        // ":40123" gives "40123".
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(server.baseUrl().substringAfterLast(":")))
        // The failed refresh leaves the three rows already shown.
        assertEquals(3, tab.names().size)
    }
}

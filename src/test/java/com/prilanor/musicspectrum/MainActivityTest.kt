/*
 * Starts MainActivity against the test server and checks its start-up effects. The update dialog
 * fragment appears, the four ConstantPath folders exist as directories, and each bottom tab moves
 * the ViewPager2 to its own page.
 */
package com.prilanor.musicspectrum

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.ui.activity.main.view.MainActivity
import com.prilanor.musicspectrum.ui.dialog.UpdateDialog
import com.prilanor.musicspectru.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File

class MainActivityTest : ServerTest() {

    @Test
    fun startMakesFoldersShowsUpdateAndSwitchesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is UpdateDialog } }
        listOf(ConstantPath.ACCOMPANIMENT, ConstantPath.ACCOMPANIMENT_PITCH, ConstantPath.SIMPLE_MUSIC, ConstantPath.DYNAMIC_MUSIC)
            .forEach { assertTrue(it, File(it).isDirectory) }

        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val tabs = listOf(R.id.ll_online_music, R.id.ll_local_music, R.id.ll_music_college, R.id.ll_user)
        // Tab order is page order: clicking the tab at index page must bring the pager to that
        // item. After each click only that tab is selected, and the other three are not.
        tabs.forEachIndexed { page, id ->
            activity.findViewById<View>(id).performClick()
            waitUntil { pager.currentItem == page }
            tabs.forEach { assertEquals(it == id, activity.findViewById<View>(it).isSelected) }
        }
    }
}

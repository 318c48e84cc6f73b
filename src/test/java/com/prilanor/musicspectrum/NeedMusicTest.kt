/*
 * Submits wanted-score requests from the user tab after logging in. It checks the validation
 * toasts, the list reload after each submission and the paging of the list. The name field is
 * checked before the remark, so an empty name is reported even when the remark is filled. Rows are
 * read through view holders, which is why the screen is given a phone size.
 */
package com.prilanor.musicspectrum

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilanor.musicspectrum.ui.fragment.user.view.NeedMusicFragment
import com.prilanor.musicspectru.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A phone-sized screen, so the list below the form gets room for its rows. */
@Config(qualifiers = "w411dp-h891dp")
class NeedMusicTest : ServerTest() {

    @Test
    fun submitsWantedScoresRefusingEmptyFieldsAndPagesThem() {
        logIn()
        val main = loggedInUserTab()
        main.findViewById<View>(R.id.tv_need_music).performClick()
        waitUntil { main.userContent() is NeedMusicFragment }
        val page = main.userContent()!!.requireView()
        val name = page.findViewById<EditText>(R.id.et_name)
        val remark = page.findViewById<EditText>(R.id.et_remark)
        val commit = page.findViewById<View>(R.id.tv_commit)
        val list = page.findViewById<RecyclerView>(R.id.rv_list)
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refresh)
        // Returns null while the row at that position has no view holder, so the waits keep
        // polling until it is bound.
        fun rowName(position: Int) = (list.findViewHolderForAdapterPosition(position)?.itemView
            ?.findViewById<TextView>(R.id.tv_name)?.text)?.toString()

        commit.performClick()
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast())
        name.setText("空备注")
        commit.performClick()
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast())
        name.setText("")
        remark.setText("空名字")
        commit.performClick()
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast())

        // Each submission reloads page 1 with the newest first; 11 make two pages of 10 + 1.
        for (i in 1..11) {
            name.setText("曲$i")
            remark.setText("备注$i")
            commit.performClick()
            // Waiting for the new name at row 0 makes each submission's reload finish before the
            // next one starts.
            waitUntil { rowName(0) == "曲$i" }
        }
        // After eleven submissions, page 1 shows 曲11 down to 曲2.
        assertEquals(10, list.adapter!!.itemCount)

        refresh.autoLoadMore()
        waitUntil { list.adapter!!.itemCount == 11 }
        list.scrollToPosition(10)
        // Row 10 being 曲1 means exactly eleven rows were stored; a refused submission that had
        // been stored would push 曲1 further down.
        waitUntil { rowName(10) == "曲1" && refresh.state == RefreshState.None } // nothing refused was stored
        refresh.autoRefresh()
        // Refresh drops the second page and reloads only the newest ten rows.
        waitUntil { list.adapter!!.itemCount == 10 }
        waitUntil { rowName(0) == "曲11" }
    }
}

/*
 * Walks the VIP purchase page. The plan list loads three plans from the server. The pay buttons
 * first refuse with no plan picked, then refuse with the agreement box unticked. After that, each
 * pay button opens a PayVipDialog whose code image and price come from the server. The
 * ActivityController is kept in app so recreate() can be checked against the restored dialog.
 */
package com.prilanor.musicspectrum

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilanor.musicspectrum.ui.activity.main.view.MainActivity
import com.prilanor.musicspectrum.ui.adapter.VipAdapter
import com.prilanor.musicspectrum.ui.dialog.PayVipDialog
import com.prilanor.musicspectrum.ui.fragment.user.view.VipFragment
import com.prilanor.musicspectru.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class VipTest : ServerTest() {

    @Test
    fun paysAPickedPlanByWechatAndAlipayAndTheUserStaysUnpaid() {
        logIn()
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = loggedInUserTab(app = app)
        main.findViewById<View>(R.id.cl_vip).performClick()
        waitUntil { main.userContent() is VipFragment }
        val vip = main.userContent() as VipFragment
        val list = vip.requireView().findViewById<RecyclerView>(R.id.rv_list)
        val wechat = vip.requireView().findViewById<View>(R.id.tv_wechat)
        val alipay = vip.requireView().findViewById<View>(R.id.tv_alipay)
        waitUntil { (list.adapter as VipAdapter).data.map { it.title } == listOf("月度会员", "季度会员", "年度会员") }

        wechat.performClick()
        // No plan has been picked yet.
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast())
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        // Picks the second of the three plans. The ¥45 expected below follows this pick.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        alipay.performClick()
        // A plan is picked, but the agreement box is still unticked.
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast())
        vip.requireView().findViewById<View>(R.id.iv_check_protocol).performClick()

        // The order's code image: the stand-in server answers one per pay type.
        for ((button, image) in listOf(wechat to "pay_wechat.png", alipay to "pay_alipay.png")) {
            button.performClick()
            // Waiting for isResumed means the dialog's view exists before it is read.
            waitUntil { vip.childFragmentManager.fragments.any { it is PayVipDialog && it.isResumed } }
            val dialog = vip.childFragmentManager.fragments.filterIsInstance<PayVipDialog>().single()
            val code = dialog.requireView().findViewById<ImageView>(R.id.iv_code)
            waitUntil { loaded(code) == server.baseUrl() + "/files/" + image }
            assertEquals("¥45", dialog.requireView().findViewById<TextView>(R.id.tv_money).text)
            dialog.dismiss()
            // Waits for removal, so single() on the next pass finds only the new dialog.
            waitUntil { !dialog.isAdded }
        }

        // Recreated by the system while open, the dialog shows the same order.
        wechat.performClick()
        waitUntil { vip.childFragmentManager.fragments.any { it is PayVipDialog && it.isResumed } }
        // recreate() rebuilds the activity. The old vip and its fragment manager belong to the
        // destroyed one, so the lookup goes through app.get().
        app.recreate()
        // single() also shows that exactly one dialog came back.
        val restored = (app.get().userContent() as VipFragment).childFragmentManager.fragments.filterIsInstance<PayVipDialog>().single()
        waitUntil { restored.isResumed }
        assertEquals("¥45", restored.requireView().findViewById<TextView>(R.id.tv_money).text)

        // The billing stand-in never pays.
        val again = loggedInUserTab()
        // Paying never makes the user VIP: the reloaded tab still shows the non-VIP text.
        assertEquals("点击成为VIP", again.findViewById<TextView>(R.id.tv_vip_level).text)
    }
}

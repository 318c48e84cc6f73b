/*
 * Tests the user tab against the account the server hands out. userContent returns the page
 * UserFragment has put in its content frame. loaded gives the request data only for a successful
 * Coil load, so a pending or failed load reads as null. The tests check what the tab shows, what
 * is cached in MMKV under "user" and "token", and how settings, account cancel and the agreement
 * links change the content frame.
 */
package com.prilanor.musicspectrum

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import coil.request.SuccessResult
import coil.util.CoilUtils
import com.example.commonlib.mmkv
import com.prilanor.musicspectrum.entity.User
import com.prilanor.musicspectrum.ui.activity.main.view.MainActivity
import com.prilanor.musicspectrum.ui.fragment.user.view.AccountSettingFragment
import com.prilanor.musicspectrum.ui.fragment.user.view.ProtocolFragment
import com.prilanor.musicspectrum.ui.fragment.user.view.UserFragment
import com.prilanor.musicspectru.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The child page shown in the user tab's content area (fl_content). */
fun MainActivity.userContent(): Fragment? =
    supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
        .childFragmentManager.findFragmentById(R.id.fl_content)

/** The address of the picture the app loaded into [image], once it has loaded. */
fun loaded(image: ImageView) = (CoilUtils.result(image) as? SuccessResult)?.request?.data

class UserPageTest : ServerTest() {

    @Test
    fun userTabShowsTheServerUserAndCachesIt() {
        logIn()
        val main = loggedInUserTab()
        assertEquals("点击成为VIP", main.findViewById<TextView>(R.id.tv_vip_level).text)
        val avatar = main.findViewById<ImageView>(R.id.iv_avatar)
        // The avatar address is the server's /files/avatar.png.
        waitUntil { loaded(avatar) == server.baseUrl() + "/files/avatar.png" }

        // The cached "user" reads back whole through the app's MMKV.
        val cached = mmkv().decodeParcelable("user", User::class.java)!!
        assertEquals("用户5678", cached.nickName)
        assertEquals(PHONE, cached.phone)
        assertEquals(0, cached.isVip)
        assertEquals(server.baseUrl() + "/files/avatar.png", cached.headPic)
        // The time must be a four-digit year, then two-digit month, day, hour, minute and second.
        assertTrue(cached.createTime.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
    }

    @Test
    fun settingsShowAccountSaveNicknameAndCancel() {
        logIn()
        var main = openUserTab()
        main.findViewById<View>(R.id.iv_setting).performClick()
        // This first tap comes before the user has loaded, and nothing opens.
        assertNull(main.userContent()) // nothing opens before the user has loaded
        waitUntil { main.findViewById<TextView>(R.id.tv_name).text == "用户5678" }
        main.findViewById<View>(R.id.iv_setting).performClick()
        waitUntil { main.userContent() is AccountSettingFragment }
        val page = main.userContent()!!.requireView()
        // The page's fields are compared with the cached user, not with fixed text.
        val user = mmkv().decodeParcelable("user", User::class.java)!!
        assertEquals(PHONE, page.findViewById<TextView>(R.id.tv_phone).text)
        assertEquals(user.createTime, page.findViewById<TextView>(R.id.tv_time).text)

        page.findViewById<EditText>(R.id.et_name).setText("新昵称")
        page.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }
        // After saving, the tab is expected to show the new name.
        main = loggedInUserTab("新昵称")

        main.findViewById<View>(R.id.iv_setting).performClick()
        // The cancel button is looked up only once it exists in the view tree.
        waitUntil { main.findViewById<View>(R.id.btn_user_cancel) != null }
        main.findViewById<View>(R.id.btn_user_cancel).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "注销成功" }
        // Cancelling the account removes the token from the cache.
        assertNull(mmkv().decodeString("token"))
        // The server dropped the account: logging in again makes a new one with the default name.
        logIn()
        loggedInUserTab("用户5678")
    }

    @Test
    fun agreementLinksOpenTheAgreementPage() {
        val main = openUserTab()
        main.findViewById<View>(R.id.tv_service_agreement).performClick()
        waitUntil { main.userContent() is ProtocolFragment }
        val service = main.userContent()!!
        assertTrue(service.requireView().isShown)
        // The agreement's view sits directly in fl_content, not deeper.
        assertEquals(main.findViewById<View>(R.id.fl_content), service.requireView().parent)

        main.findViewById<View>(R.id.tv_privacy_agreement).performClick()
        // Both links open a ProtocolFragment, so the type can't show the switch. Only a different
        // instance can.
        waitUntil { main.userContent() !== service }
        val privacy = main.userContent()!!
        assertTrue(privacy is ProtocolFragment && privacy.requireView().isShown)
        assertNotSame(service, privacy)
    }
}

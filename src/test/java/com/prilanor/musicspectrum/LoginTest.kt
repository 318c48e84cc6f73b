/*
 * Drives the login flow against the test server through Robolectric activities, tapping through
 * screens as a user would. The top-level helpers extend ServerTest so other tests can reuse them:
 * openUserTab opens the user tab, logIn walks through sending and entering the code the server
 * last issued, and loggedInUserTab waits until the nickname appears. Login state passes between
 * steps only through the token stored with mmkv. So logIn must run before a user tab is expected
 * to show a user.
 */
package com.prilanor.musicspectrum

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.commonlib.mmkv
import com.prilanor.musicspectrum.ui.activity.login.view.LoginActivity
import com.prilanor.musicspectrum.ui.activity.main.view.MainActivity
import com.prilanor.musicspectru.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The default nickname that loggedInUserTab expects, "用户5678", ends in the last four digits of
 * this number.
 */
const val PHONE = "13800005678"

/** MainActivity with its user tab (ll_user) clicked, as a user opens it. */
fun ServerTest.openUserTab(app: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()): MainActivity {
    val main = app.get()
    main.findViewById<View>(R.id.ll_user).performClick()
    // The avatar being shown is the sign that the tab switch has taken effect, and callers rely on
    // it before touching the tab's views.
    waitUntil { main.findViewById<View>(R.id.iv_avatar)?.isShown == true }
    return main
}

/** Logs [phone] in through LoginActivity as a user does: send code, type the texted code, log in. */
fun ServerTest.logIn(phone: String = PHONE, intent: Intent? = null): LoginActivity {
    val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    login.findViewById<EditText>(R.id.et_phone).setText(phone)
    login.findViewById<View>(R.id.tv_send_code).performClick()
    // The send request is asynchronous, so the helper waits until the server has recorded a code
    // for this phone. It then reads that code back instead of typing a fixed one.
    waitUntil { server.lastCode(phone) != null }
    login.findViewById<EditText>(R.id.et_code).setText(server.lastCode(phone))
    login.findViewById<View>(R.id.btn_login).performClick()
    // A successful login finishes LoginActivity, so finishing marks the end of the flow; a wrong
    // code never satisfies this wait.
    waitUntil { login.isFinishing }
    return login
}

/** The user tab of a freshly started app, once getUserInfo has shown the user. */
fun ServerTest.loggedInUserTab(nickName: String = "用户5678",
    app: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()): MainActivity {
    val main = openUserTab(app)
    waitUntil { main.findViewById<TextView>(R.id.tv_name).text == nickName }
    return main
}

class LoginTest : ServerTest() {

    @Test
    fun avatarOpensLoginAndTheKeptTokenIsSentWithLaterRequests() {
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = openUserTab(app)
        // Without a token getUserInfo is refused.
        waitUntil { ShadowToast.getTextOfLatestToast() == "请先登录" }
        main.findViewById<View>(R.id.iv_avatar).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)

        // Pausing and stopping the main activity matches it going to the background behind
        // LoginActivity, so that restart().resume() later brings the tab back through its normal
        // lifecycle.
        app.pause().stop()
        logIn(PHONE, intent)
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertFalse(mmkv().decodeString("token").isNullOrEmpty())
        // Back on the user tab, getUserInfo carries the token and shows the user without a restart.
        app.restart().resume()
        waitUntil { main.findViewById<TextView>(R.id.tv_name).text == "用户5678" }
        assertEquals("点击成为VIP", main.findViewById<TextView>(R.id.tv_vip_level).text)
    }

    @Test
    fun wrongCodeShowsTheErrorAndKeepsNoToken() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_send_code).performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())

        login.findViewById<EditText>(R.id.et_phone).setText(PHONE)
        login.findViewById<View>(R.id.tv_send_code).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // Any code other than the issued one will do. Adding one modulo 10000 and padding keeps it
        // four digits: "9999" becomes "0000" and "0123" becomes "0124".
        val wrong = ((server.lastCode(PHONE)!!.toInt() + 1) % 10000).toString().padStart(4, '0')
        login.findViewById<EditText>(R.id.et_code).setText(wrong)
        login.findViewById<View>(R.id.btn_login).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }

        // No token was stored, so a refused login leaves later requests without one.
        assertNull(mmkv().decodeString("token"))
        assertFalse(login.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // the loading dialog closed on Complete
    }
}

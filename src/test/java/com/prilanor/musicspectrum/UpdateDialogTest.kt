/*
 * Checks the update flow from MainActivity. UpdateDialog appears by itself after start-up. Tapping
 * update downloads v2.apk into the external cache while the seek bar reports progress. What the
 * button then starts depends on whether the package manager allows install requests. Started
 * intents come off the activity's shadow queue, so each nextStartedActivity call takes one.
 */
package com.prilanor.musicspectrum

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import android.widget.SeekBar
import org.robolectric.RuntimeEnvironment
import com.example.commonlib.listener
import com.prilanor.musicspectrum.ui.activity.main.view.MainActivity
import com.prilanor.musicspectrum.ui.dialog.UpdateDialog
import com.prilanor.musicspectru.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class UpdateDialogTest : ServerTest() {

    @Test
    fun updateDownloadsApkThenAsksToInstallAndCancelCloses() {
        val app = RuntimeEnvironment.getApplication()
        // Deleted first so the length check sees this download, not a file left over from before.
        val apk = File(app.externalCacheDir, "v2.apk").apply { delete() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is UpdateDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().single()
        val view = dialog.requireView()
        val button = view.findViewById<Button>(R.id.btn_update)
        val seen = mutableListOf<Int>()
        // Every value the bar reports is kept, but only the last is checked.
        view.findViewById<SeekBar>(R.id.seek_bar).listener { seen += it }

        // With install permission: the apk is saved, the bar reaches 100 and the installer opens.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        button.performClick()
        // The button reads "安装" once the download has finished.
        waitUntil { button.text == "安装" }
        assertEquals(100, seen.last())
        // The expected size is that of the test resource with the same name.
        val size = javaClass.classLoader!!.getResource("files/v2.apk")!!.readBytes().size.toLong()
        assertEquals(size, apk.length())
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The apk goes to the installer as a content URI under the app's provider with a cache
        // path, not as a file path. The read grant is checked on the next line.
        assertEquals("content://com.prilanor.musicspectru.provider/cache/v2.apk", install.data.toString())
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // Without it: "安装" opens the unknown-sources settings for this app.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        button.performClick()
        // peek waits without taking the intent. The next line takes it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals(Uri.parse("package:" + app.packageName), settings.data)

        view.findViewById<Button>(R.id.btn_cancel).performClick()
        waitUntil { !dialog.isAdded }
        assertFalse(activity.supportFragmentManager.fragments.any { it is UpdateDialog })

        // Tapped twice and closed while the apk downloads: the download ends quietly, with no installer.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { again.supportFragmentManager.fragments.any { it is UpdateDialog } }
        val closed = again.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().single().requireView()
        // Deleting it again means length == size below can only be reached by the second download
        // writing the whole file.
        apk.delete()
        repeat(2) { closed.findViewById<Button>(R.id.btn_update).performClick() }
        closed.findViewById<Button>(R.id.btn_cancel).performClick()
        // Closed before any posted download callback runs, however fast the download is.
        again.supportFragmentManager.executePendingTransactions()
        waitUntil { apk.length() == size }
        // Waits 300 real ms, then runs one looper step, so a late callback would have had its
        // chance to start the installer before the null check.
        Thread.sleep(300)
        waitUntil { true }
        assertNull(shadowOf(again).nextStartedActivity)
    }
}

/*
 * Finds the launcher activity through the package manager rather than by name. It builds that
 * activity and waits until the banner and at least two RecyclerViews have items. It then draws the
 * window's root view into target/start-screen.png. NATIVE graphics mode is what makes draw produce
 * real pixels.
 */
package com.prilanor.musicspectrum

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.prilanor.musicspectru.R
import com.youth.banner.Banner
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app the way a device's launcher does (README: `mvn -B test -Dtest=StartApp`) and
 * saves a picture of the first screen once its start-up requests have come back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp : ServerTest() {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val name = context.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<AppCompatActivity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        val lists = { lists(activity.window.decorView) }
        waitUntil {
            // A missing adapter counts as zero items. Elvis binds tighter than >, so this reads
            // (itemCount ?: 0) > 0.
            activity.findViewById<Banner<*, *>>(R.id.banner).adapter?.itemCount ?: 0 > 0 &&
                lists().count { (it.adapter?.itemCount ?: 0) > 0 } >= 2
        }
        // The real half-second lets late replies arrive. waitUntil { true } then runs one 20 ms
        // looper step to deliver them before drawing.
        Thread.sleep(500)
        waitUntil { true }

        val root = activity.window.decorView.rootView
        // At xxhdpi's 3 px per dp, w411dp gives a screen 1233 px wide.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved: $file")
    }

    /**
     * Depth-first over the view tree. It includes the view itself and any RecyclerViews nested
     * inside others.
     */
    private fun lists(view: View): List<RecyclerView> =
        listOfNotNull(view as? RecyclerView) +
            if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { lists(view.getChildAt(it)) } else emptyList()
}

/*
 * Base class for tests that talk to a StubServer over HTTP. Before each test it starts a new
 * server, sets the musicspectrum.baseUrl system property to it and deletes ConstantPath.BASE_PATH.
 * After the test it stops the server. waitUntil is how subclasses wait for replies that arrive off
 * the main thread.
 */
package com.prilanor.musicspectrum

import android.os.Looper
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.server.StubServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Runs each test against a fresh stand-in server, with the app pointed at it and no downloads
 * left from an earlier test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        // Set before the test body builds any activity.
        System.setProperty("musicspectrum.baseUrl", server.baseUrl())
        File(ConstantPath.BASE_PATH).deleteRecursively()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Runs the main looper, its clock going on as a device's does, until [done] holds while
     * requests come back.
     */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        // The deadline uses wall-clock time, not looper time. Each round moves the looper clock 20
        // ms, tests done, and then sleeps 20 real ms so replies from other threads can arrive.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}

/*
 * Gives every Robolectric test in these files one polling loop for work that finishes off the main
 * thread.
 */
package com.garrilix.cdxhj

import android.os.Looper
import org.junit.Assert.assertTrue
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, and its clock, until the condition holds; the server and players answer
 * on other threads.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        // Checked only after the condition fails, so a condition met on the last pass still
        // succeeds.
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

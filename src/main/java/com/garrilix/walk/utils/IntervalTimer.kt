/*
 * Keeps one repeating Runnable on a Handler bound to the main looper. The task field marks which
 * run is current.
 */
package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs an action on the main thread after a delay and then once every period until cancelled. A
 * new start replaces the run in progress.
 */
class IntervalTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    fun start(delay: Long, period: Long, action: () -> Unit) {
        // Any earlier run is cleared first, so two chains never run at once.
        cancel()
        task = object : Runnable {
            override fun run() {
                action()
                // The runnable posts itself again only while it is still the current task.
                // Cancelling or restarting from inside action therefore ends this chain.
                if (task === this) handler.postDelayed(this, period)
            }
        }.also { handler.postDelayed(it, delay) }
    }

    fun cancel() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }
}

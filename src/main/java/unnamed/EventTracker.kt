/*
 * One process-wide EventTracker, reached through either getInstance() or instance(), appends every
 * event name to events in call order and also writes it to the log. onEvent and track behave the
 * same way, and the source argument is never used.
 */
package unnamed

import android.util.Log

/**
 * Analytics stand-in: the app's event reports are kept in memory and written to the log, as no
 * analytics service is part of this build.
 */
class EventTracker private constructor() {
    val events = mutableListOf<String>()

    fun onEvent(source: Any?, event: String) = track(source, event)

    fun track(source: Any?, event: String) {
        // Appends while holding the list's monitor, so concurrent track calls don't interleave
        // inside the list.
        synchronized(events) { events += event }
        Log.d("EventTracker", event)
    }

    companion object {
        private val tracker = EventTracker()

        @JvmStatic
        fun getInstance(): EventTracker = tracker

        @JvmStatic
        fun instance(): EventTracker = tracker
    }
}

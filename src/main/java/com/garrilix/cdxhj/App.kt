/*
 * Tracks whether any activity is started and mirrors that in the app view model's pausedState. It
 * starts as paused, turns false when the started count goes from 0 to 1, and turns true when the
 * count falls back to 0; other lifecycle events are ignored.
 */
package com.garrilix.cdxhj

import android.app.Activity
import android.os.Bundle
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.BaseApp
import com.garrilix.common.app.appViewModel

class App : BaseApp() {
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        AppConstants.init(this)
        appViewModel().pausedState.value = true
        // When switching between activities, the new one starts before the old one stops. The
        // count goes 1 to 2 to 1, so pausedState does not flip.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (startedActivities++ == 0) appViewModel().pausedState.value = false
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0) appViewModel().pausedState.value = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }
}

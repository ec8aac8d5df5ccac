/*
 * Holds process-wide references that init fills once; reading app, mApp or appContext before init
 * throws UninitializedPropertyAccessException.
 */
package com.garrilix.common.app

import android.content.Context

/**
 * App-wide handles, filled by the app's Application class when the process starts.
 */
object AppConstants {
    /** The width of the screen designs, in design pixels. */
    const val DESIGN_WIDTH = 750

    /** The step-reward home's name in event reports. */
    const val PAGE_HOME = "home"

    lateinit var app: BaseApp
    lateinit var mApp: BaseApp
    lateinit var appContext: Context

    fun init(application: BaseApp) {
        app = application
        // mApp refers to the same object as app.
        mApp = application
        appContext = application.applicationContext
    }
}

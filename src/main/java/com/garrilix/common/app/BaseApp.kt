/*
 * Answers config questions by reading RedNewsConfig.appConfigBean on every call, so a newer config
 * takes effect at once.
 */
package com.garrilix.common.app

import android.app.Application
import unnamed.RedNewsConfig

/** The app's Application: the settings that screens ask of it come from the server's config. */
open class BaseApp : Application() {
    fun isAdDisabled(): Boolean = RedNewsConfig.appConfigBean.ad_disabled

    /** Whether closing a reward dialog is held back a moment. */
    fun isDelayClose(): Boolean = RedNewsConfig.appConfigBean.delay_close
}

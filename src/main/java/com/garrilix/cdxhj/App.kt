package com.garrilix.cdxhj

import android.app.Application
import com.garrilix.common.app.AppConstants

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppConstants.init(this)
    }
}

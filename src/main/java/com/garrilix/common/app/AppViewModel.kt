/*
 * Gives every screen one shared AppViewModel, created lazily on the first appViewModel() call and
 * kept for the life of the process.
 */
package com.garrilix.common.app

import com.garrilix.mvvm.base.BaseViewModel
import com.garrilix.mvvm.livedata.EventLiveData

/** App-wide state that the screens share. */
class AppViewModel : BaseViewModel() {
    /** Whether the device is charging; posted on every power or battery change. */
    val batteryChangedLiveData = EventLiveData<Boolean>()
    val loginStateLiveData = EventLiveData<Boolean>()
    val pageVisibleLiveData = EventLiveData<Boolean>()
    /** True while none of the app's activities is started, so videos stay paused. */
    val pausedState = EventLiveData<Boolean>()
    /** Posted true when the battery style was edited. */
    val editState = EventLiveData<Boolean>()
}

/**
 * The lazy delegate's default synchronized mode means concurrent first calls still get a single
 * instance.
 */
private val appViewModel by lazy { AppViewModel() }

fun appViewModel(): AppViewModel = appViewModel

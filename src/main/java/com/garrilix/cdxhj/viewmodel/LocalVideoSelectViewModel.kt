/*
 * Keeps the picker's selection count, which the screen writes and observes directly; it starts at
 * zero.
 */
package com.garrilix.cdxhj.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.mvvm.base.BaseViewModel

/** The local video picker's view model: how many videos are selected (one at most). */
class LocalVideoSelectViewModel : BaseViewModel() {
    val selectedCount = MutableLiveData(0)
}

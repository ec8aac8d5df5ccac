/*
 * Keeps one flag that the preview screen both flips and observes.
 */
package com.garrilix.cdxhj.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.mvvm.base.BaseViewModel

/** The local video preview's view model: whether the video plays, which it does from the start. */
class LocalVideoPreviewViewModel : BaseViewModel() {
    private val playing = MutableLiveData(true)

    /**
     * Returns the mutable LiveData itself, so the screen can also change it.
     */
    fun isPlaying(): MutableLiveData<Boolean> = playing
}

/*
 * Drives the video list and one video's page: list loads go through a VideoPager whose cursor can
 * be preset, and the page's state lives in plain LiveData fields.
 */
package com.garrilix.cdxhj.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.mvvm.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.ListResult

/**
 * The video list's and a video page's view model. The list pages through the server by the id
 * of its last video, so loads of different sizes follow on from each other.
 */
class ToolVideoDetailViewModel : BaseViewModel() {
    /** The battery level shown beside the charge icon. */
    val progress = MutableLiveData<String>()
    val videoListLiveData = MutableLiveData<ListResult>()
    val firstLoadLiveData = MutableLiveData<Boolean>()

    val titleLiveData = MutableLiveData<String>()
    val storeNumLiveData = MutableLiveData<String>()
    /** True while the page's video is still loading. */
    val playingLiveData = MutableLiveData<Boolean>()
    /** The page's video switch: on plays, off pauses. */
    val switchLiveData = MutableLiveData<Boolean>()

    private val pager = VideoPager()

    fun loadVideos(type: String, pageSize: String, isRefresh: Boolean) {
        viewModelScope.launch {
            // Success here means a non-null list, so a code-0 answer without data still counts as
            // a failure.
            val list = pager.load(type, pageSize, isRefresh)?.result?.data?.data
            videoListLiveData.value = ListResult(list != null, isRefresh, list)
        }
    }

    /** Continues the list after this video, for a list that was handed in up to it. */
    fun loadVideoById(id: Int) {
        // Only a later non-refresh load reads this id; a refresh starts from the channel's start
        // and then replaces it with its own last video.
        pager.lastId = id
    }
}

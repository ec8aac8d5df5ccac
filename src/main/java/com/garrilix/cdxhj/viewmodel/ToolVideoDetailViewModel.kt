package com.garrilix.cdxhj.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.fetch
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

    private var lastId: Int? = null

    fun loadVideos(type: String, pageSize: String, isRefresh: Boolean) {
        val after = if (isRefresh) null else lastId
        viewModelScope.launch {
            val result = runCatching {
                ApiClient.fetch<VideoTypeListBean>("video/list", mapOf("type" to type, "after" to after, "size" to pageSize))
            }.getOrNull()
            val list = result?.result?.data?.data
            if (result?.code == 0 && list != null) {
                if (isRefresh || list.isNotEmpty()) lastId = list.lastOrNull()?.id ?: lastId
                videoListLiveData.value = ListResult(true, isRefresh, list)
            } else {
                videoListLiveData.value = ListResult(false, isRefresh, null)
            }
        }
    }

    /** Continues the list after this video, for a list that was handed in up to it. */
    fun loadVideoById(id: Int) {
        lastId = id
    }
}

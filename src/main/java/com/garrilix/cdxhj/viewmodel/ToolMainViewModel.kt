package com.garrilix.cdxhj.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.fetch
import com.garrilix.mvvm.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.ListResult

/** The battery home: the level text, whether it is charging, and the channel's charge videos. */
class ToolMainViewModel : BaseViewModel() {
    /** The battery level shown in the title. */
    val title = MutableLiveData<String>()
    /** True while charging: the charging icon shows. */
    val showing = MutableLiveData<Boolean>()
    val videoList = MutableLiveData<ListResult>()
    private var lastId: Int? = null

    /** A refresh loads the channel from its start, otherwise after the last video loaded. */
    fun loadVideos(channelId: String, pageSize: String, isRefresh: Boolean) {
        val after = if (isRefresh) null else lastId
        viewModelScope.launch {
            val answer = runCatching {
                ApiClient.fetch<VideoTypeListBean>("video/list", mapOf("type" to channelId, "after" to after, "size" to pageSize))
            }.getOrNull()
            if (answer?.code == 0) {
                val list = answer.result?.data?.data
                lastId = list?.lastOrNull()?.id ?: lastId
                videoList.value = ListResult(true, isRefresh, list)
            } else {
                videoList.value = ListResult(false, isRefresh, null)
            }
        }
    }
}

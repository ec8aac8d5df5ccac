/*
 * Holds the battery home's display state and loads its video list page by page through a
 * VideoPager that remembers where the last page ended.
 */
package com.garrilix.cdxhj.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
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
    private val pager = VideoPager()

    /** A refresh loads the channel from its start, otherwise after the last video loaded. */
    fun loadVideos(channelId: String, pageSize: String, isRefresh: Boolean) {
        viewModelScope.launch {
            val answer = pager.load(channelId, pageSize, isRefresh)
            // Success means the pager returned an answer, which it does only for code 0; the data
            // list may still be null on success.
            videoList.value = ListResult(answer != null, isRefresh, answer?.result?.data?.data)
        }
    }
}

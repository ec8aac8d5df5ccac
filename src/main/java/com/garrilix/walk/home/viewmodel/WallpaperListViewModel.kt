/*
 * Loads the wallpaper list from the server one page at a time, and loads the address of the report
 * page, posting each result to LiveData for the page. The paging state is the page field. A
 * refresh asks for page 1, and a load-more asks for the page after the last one that came back
 * non-empty. downloadedIds is read from storage only once, when the view model is built.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.fetch
import com.garrilix.mvvm.base.BaseViewModel
import com.garrilix.mvvm.state.ListDataUiState
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class WallpaperListViewModel : BaseViewModel() {
    private val reportUrl = MutableLiveData<String>()
    private val downloadedIds = MutableLiveData(storedDownloadedIds())
    private val wallpaperListData = MutableLiveData<ListDataUiState<WallpaperListModel.Result.MyList>>()
    /** The last page loaded, from 1. */
    private var page = 0

    fun getReportUrl(): LiveData<String> = reportUrl

    fun getDownloadedIds(): LiveData<List<String>> = downloadedIds

    fun getWallpaperListData(): LiveData<ListDataUiState<WallpaperListModel.Result.MyList>> = wallpaperListData

    /** The wallpaper settings: the address of the report page. */
    fun loadConfig() {
        viewModelScope.launch {
            // Any failure, whether from the network or from parsing, gives null, and reportUrl is
            // then not posted.
            val config = runCatching { ApiClient.fetch<JsonObject>("wallpaper/config") }.getOrNull()
            config?.getAsJsonObject("result")?.get("report_url")?.asString?.let { reportUrl.value = it }
        }
    }

    /** The first page on a refresh, else the page after the last one; a failed load gives an empty page. */
    fun loadWallpaperList(isRefresh: Boolean) {
        val next = if (isRefresh) 1 else page + 1
        viewModelScope.launch {
            val result = runCatching {
                ApiClient.fetch<WallpaperListModel>("wallpaper/list", mapOf("page" to next, "size" to PAGE_SIZE))
            }.getOrNull()?.result
            val list = result?.list.orEmpty()
            // An empty page leaves page unchanged, so the next load-more asks for the same page
            // again.
            if (list.isNotEmpty()) page = next
            // hasMore compares the number requested so far with the total. Page 2 with a total of
            // 25 gives 20 < 25, which is true; page 3 gives 30 < 25, which is false. A failed load
            // counts as total 0, so it reports no more pages.
            wallpaperListData.value = ListDataUiState(isRefresh, next * PAGE_SIZE < (result?.total ?: 0), list)
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}

/*
 * Holds the wallpaper detail page's state: the full-screen flag and the ids of downloaded
 * wallpapers. The ids live in LocalStore as one comma-joined string, read back through
 * storedDownloadedIds.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.mvvm.base.BaseViewModel
import unnamed.LocalStore

/** The ids of the wallpapers saved to the gallery, kept across visits (comma-separated). */
internal fun storedDownloadedIds(): List<String> =
    LocalStore.getString("KEY_WALLPAPER_DOWNLOADED_IDS").split(',').filter { it.isNotEmpty() }

class WallpaperDetailViewModel : BaseViewModel() {
    private val isShowAllScreen = MutableLiveData(false)
    private val downloadedIds = MutableLiveData<List<String>>()
    private val dataChanged = MutableLiveData<Boolean>()

    /** True while the pictures are shown full screen, without the title bar. */
    fun getIsShowAllScreen(): MutableLiveData<Boolean> = isShowAllScreen

    fun getDownloadedIds(): LiveData<List<String>> = downloadedIds

    fun getDataChanged(): LiveData<Boolean> = dataChanged

    fun loadDownloadedIds() {
        // The store is read on each call, so a save appears in downloadedIds only after this is
        // called again.
        downloadedIds.value = storedDownloadedIds()
    }

    fun saveDownloadedId(id: String) {
        // The new id is appended and duplicates are dropped, keeping the first-seen order. Stored
        // "a,b" plus "a" stays "a,b", and plus "c" gives "a,b,c". downloadedIds itself is not
        // updated here.
        LocalStore.putString("KEY_WALLPAPER_DOWNLOADED_IDS", (storedDownloadedIds() + id).distinct().joinToString(","))
    }
}

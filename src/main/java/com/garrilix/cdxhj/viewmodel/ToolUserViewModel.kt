/*
 * Loads the user page's avatar and about entries, and asks the server whether a newer version
 * exists.
 */
package com.garrilix.cdxhj.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.fetch
import com.google.gson.JsonObject
import com.garrilix.mvvm.base.BaseViewModel
import kotlinx.coroutines.launch

class ToolUserViewModel : BaseViewModel() {
    val headUrl = MutableLiveData<String>()
    val aboutList = MutableLiveData<List<ToolWalkUserModel.Result.About>?>()
    /** The newer version the server offers; null when there is none or the check failed. */
    val updateInfo = MutableLiveData<UpdateInfoBean?>()

    fun loadUserInfo() {
        viewModelScope.launch {
            // A failed request or an answer without result returns early and leaves every LiveData
            // untouched.
            val result = runCatching { ApiClient.fetch<ToolWalkUserModel>("tool/user") }.getOrNull()?.result ?: return@launch
            // A missing head_url keeps the previous avatar, while about is posted even when it is
            // null.
            result.head_url?.let { headUrl.value = it }
            aboutList.value = result.about
        }
    }

    fun checkVersion(version: String) {
        viewModelScope.launch {
            val answer = runCatching { ApiClient.fetch<JsonObject>("tool/version", mapOf("version" to version)) }.getOrNull()
            // The raw result element is turned into an UpdateInfoBean with the shared
            // ApiClient.gson; a missing result posts null.
            updateInfo.value = answer?.get("result")?.let { ApiClient.gson.fromJson(it, UpdateInfoBean::class.java) }
        }
    }
}

/*
 * Sends the log-out request and posts whether the server accepted it.
 */
package com.garrilix.cdxhj.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.send
import com.garrilix.mvvm.base.BaseViewModel
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class LogOutViewModel : BaseViewModel() {
    /** True once the server took the log-out, false when it refused or could not be reached. */
    val logOutResult = MutableLiveData<Boolean>()

    fun logOut() {
        viewModelScope.launch {
            // Only an answer whose code field equals 0 gives true; a thrown request or a missing
            // code gives false.
            logOutResult.value = runCatching { ApiClient.send<JsonObject>("tool/logout") }.getOrNull()?.get("code")?.asInt == 0
        }
    }
}

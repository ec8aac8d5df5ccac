/*
 * Loads the device's address from the server when asked and hands it to the screen through a
 * read-only LiveData.
 */
package com.garrilix.cdxhj.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.model.walk.ToolLocalIPAddressModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.fetch
import com.garrilix.mvvm.base.BaseViewModel
import kotlinx.coroutines.launch

class DeviceInfoDetailViewModel : BaseViewModel() {
    private val ip = MutableLiveData<ToolLocalIPAddressModel.Result>()

    /**
     * Returns the backing field typed as LiveData, so observers cannot post values themselves.
     */
    fun ipResult(): LiveData<ToolLocalIPAddressModel.Result> = ip

    /** Asks the server for the device's address; nothing is posted when that fails. */
    fun loadDeviceInfo() {
        viewModelScope.launch {
            // This runs on viewModelScope's main dispatcher, so setting value directly is allowed
            // here.
            runCatching { ApiClient.fetch<ToolLocalIPAddressModel>("tool/ip") }.getOrNull()?.result?.let { ip.value = it }
        }
    }
}

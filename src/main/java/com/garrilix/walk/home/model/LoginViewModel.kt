/*
 * Each call launches in viewModelScope and posts its outcome to a LiveData the screen observes; a
 * thrown request and a nonzero code end the same way.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.send
import com.garrilix.mvvm.base.BaseViewModel
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** The step-reward user's sign-in and the RTA withdraw, through the server. */
class LoginViewModel : BaseViewModel() {
    /** The paid amount, or null when the withdraw failed. */
    val withdrawResult = MutableLiveData<TargetWithdrawResultBean?>()
    val loginResult = MutableLiveData<Boolean>()

    fun withdraw() {
        viewModelScope.launch {
            val answer = runCatching { ApiClient.send<JsonObject>("walk/rta/withdraw") }.getOrNull()
            // The result is parsed only when code is 0; otherwise null is posted.
            withdrawResult.value = answer?.takeIf { it["code"].asInt == 0 }
                ?.let { ApiClient.gson.fromJson(it["result"], TargetWithdrawResultBean::class.java) }
        }
    }

    fun login() {
        viewModelScope.launch {
            // True only when the request returns code 0; any exception posts false.
            loginResult.value = runCatching { ApiClient.send<JsonObject>("walk/login")["code"].asInt == 0 }.getOrDefault(false)
        }
    }
}

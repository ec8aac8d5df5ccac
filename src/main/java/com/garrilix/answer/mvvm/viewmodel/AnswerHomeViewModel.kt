/*
 * Holds the quiz home's task list and the result of reward claims as LiveData for the page to
 * observe. loadTasks fetches answer/tasks for one tab type and turns the reply into an empty,
 * success or error Resource. takeReward posts a task id to answer/task/take and publishes the
 * reward only when the reply's code is 0; otherwise it shows a toast. taskMap returns the live
 * HashMap itself, not a copy.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.Resource
import com.garrilix.common.network.fetch
import com.garrilix.common.network.send
import com.garrilix.mvvm.base.BaseViewModel
import kotlinx.coroutines.launch

/** The quiz's task lists (one per tab) and the claiming of task rewards. */
class AnswerHomeViewModel : BaseViewModel() {
    val taskListResult = MutableLiveData<Resource<GameTaskBean.Result>>()
    /** The reward of the last claim; null once it has been shown. */
    val rewardResult = MutableLiveData<GameTaskResultBean.Result?>()
    /**
     * Keyed by tab type. Null keys are allowed, and entries may map to null lists.
     */
    private val tasks = HashMap<Int?, List<GameTaskBean.Result.TaskItemBean>?>()

    /** The tasks last shown per tab type. */
    fun taskMap(): MutableMap<Int?, List<GameTaskBean.Result.TaskItemBean>?> = tasks

    /**
     * A thrown request becomes the error Resource. A reply whose result or taskList is null or
     * empty becomes empty, so the page can tell "no tasks" apart from a failed load.
     */
    fun loadTasks(type: String) {
        viewModelScope.launch {
            val answer = runCatching { ApiClient.fetch<GameTaskBean>("answer/tasks", mapOf("type" to type)) }
            taskListResult.value = answer.fold(
                { if (it.result?.taskList.isNullOrEmpty()) Resource.empty() else Resource.success(it.result) },
                { Resource.error("加载失败，请下拉重试") }
            )
        }
    }

    fun takeReward(id: String) {
        viewModelScope.launch {
            // getOrNull turns a thrown request into null, which fails the code check below and
            // shows the fallback message.
            val answer = runCatching { ApiClient.send<GameTaskResultBean>("answer/task/take", mapOf("id" to id)) }.getOrNull()
            if (answer?.code == 0) rewardResult.value = answer.result else ToastHelper.show(answer?.msg ?: "领取失败，请稍后再试")
        }
    }
}

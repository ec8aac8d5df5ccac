/*
 * Both loadRewardData and reward go through ask, which sends the user id, checks the answer and
 * either calls back with the data and message or reports the failure. Work runs in the presenter's
 * own main scope, and the view is held only between attach and detach.
 */
package com.garrilix.walk.home.presenter

import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.fetch
import com.garrilix.common.network.send
import com.garrilix.common.utils.UserUtils
import com.garrilix.walk.home.view.DpRewardView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The reading reward against the server: the reward's state for the circle, and the reward a full
 * circle earns, shown in the reward dialog. A failure hands the server's code (or "error") to the view.
 */
class DpRewardPresenter {
    /**
     * The defaults let a reply that lacks fields still parse; an empty code never equals 0, so
     * such a reply counts as a failure.
     */
    private class Answer(val code: String = "", val msg: String = "", val result: DpRewardData? = null)

    private val scope = MainScope()
    private var view: DpRewardView? = null
    var isDataLoaded = false
        private set

    fun attach(view: DpRewardView) {
        this.view = view
    }

    fun detach() {
        view = null
        // A cancelled scope launches nothing more, so after detach no request starts or returns.
        scope.cancel()
    }

    /** The view has taken in the reward's state. */
    fun onRewardDataLoaded() {
        isDataLoaded = true
    }

    fun loadRewardData() {
        ask(false) { data, msg -> view?.updateRewardData(data, msg) }
    }

    fun reward() {
        ask(true) { data, msg ->
            view?.updateRewardData(data, msg)
            view?.showRewardDialog(msg)
        }
    }

    private fun ask(reward: Boolean, done: (DpRewardData, String) -> Unit) = scope.launch {
        val params = mapOf("user_id" to UserUtils.getUserId())
        val answer = runCatching {
            // The claim uses send and the state query uses fetch, each with the same user id.
            if (reward) ApiClient.send<Answer>("news/reward", params) else ApiClient.fetch<Answer>("news/reward/info", params)
        }.getOrNull()
        when {
            answer?.result != null && answer.code == "0" -> done(answer.result, answer.msg)
            else -> view?.handleFetchFailure(answer?.code ?: "error")
        }
    }
}

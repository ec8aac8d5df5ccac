/*
 * Drives the nine-cell lottery page. init stores did and type and loads the page data. A draw asks
 * the server, moves the light round the ring of outer cells to the drawn index, and then posts the
 * result. Every request goes through result, which adds did and type and turns a failure or a
 * non-zero code into a toast and null. isLotteryRunning stops draws from overlapping; it is
 * cleared on failure, at the end of the animation, or by releaseResources.
 */
package com.garrilix.walk.plays.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.NineLotteryResultBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.fetch
import com.garrilix.common.network.send
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActionCallback

/**
 * The cash lottery (抽现金大奖): the page's data, draws through the server with a light running
 * round the grid to the drawn cell, the reward ads, and the withdraw of cash won.
 */
class NineLotteryViewModel : WithdrawBaseViewModel() {
    /** The page's data as first loaded. */
    val lotteryLiveData = MutableLiveData<NineLotteryBean>()
    /** The same data once a draw changed the draws left. */
    val lotteryInfoLiveData = MutableLiveData<NineLotteryBean>()
    /** Posted at each step of the running light. */
    val listRefreshLiveData = MutableLiveData<Int>()
    /** True when an ad ended, so that the auto draw may go on. */
    val autoTriggerLiveData = MutableLiveData<Boolean>()
    /** True once the light stopped on the drawn cell: time to show the result. */
    val displayFlagLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<NineLotteryResultBean>()
    val dailyTaskLiveData = MutableLiveData<DailyTaskResultBean.Result?>()
    /** The cash being withdrawn. */
    var withdrawInfo: WithdrawInfoData? = null
    var isLotteryRunning = false
        private set
    /**
     * did and type are sent with every request, so init must run before any draw.
     */
    private var did = ""
    private var type = ""
    /**
     * This is set by the first call to isAutoLotteryAllowed and is never cleared.
     */
    private var autoOffered = false
    /**
     * The job is kept so that releaseResources can cancel the animation.
     */
    private var drawJob: Job? = null

    /** Loads the page's data for that lottery type. */
    fun init(did: String, type: String) {
        this.did = did
        this.type = type
        viewModelScope.launch {
            // A failed load leaves lotteryLiveData unposted; result has already shown the reason.
            result("lottery/info", NineLotteryBean::class.java, get = true)?.let { lotteryLiveData.value = it }
        }
    }

    /**
     * False only on the page's first load while it stays open: then the page itself starts the
     * auto draw; after that, auto draws go on from the result dialogs and autoTriggerLiveData.
     */
    fun isAutoLotteryAllowed(activity: Activity): Boolean {
        // On an open page the first call returns false and every later call returns true. If the
        // activity is finishing, even the first call returns true.
        val offered = autoOffered || activity.isFinishing
        autoOffered = true
        return offered
    }

    fun requestLottery() = draw("lottery/draw")

    /** With no draws left and no ad asked for more: the server gives them and draws one. */
    fun requestLotteryWithoutAd() = draw("lottery/free")

    private fun draw(path: String) {
        // A second tap while a draw is running is ignored.
        if (isLotteryRunning) return
        isLotteryRunning = true
        drawJob = viewModelScope.launch {
            val result = result(path, NineLotteryResultBean::class.java)
            val page = lotteryLiveData.value
            // Without the loaded page data there is nothing to animate, so the server's answer is
            // dropped.
            if (result == null || page == null) {
                isLotteryRunning = false
                return@launch
            }
            // The draws left are written into the page object itself, so lotteryLiveData's current
            // value changes as well, though without a post.
            page.cxjdj_num = result.cxjdj_num
            lotteryInfoLiveData.value = page
            val cells = page.list.orEmpty()
            // The light makes one full lap and then runs on to the drawn cell. Index 8 sits at
            // ring position 4, so steps = 8 × 1 + 4 = 12, and the loop makes 13 moves that end on
            // cell 8.
            val steps = RING.size * LAPS + RING.indexOf(result.index)
            for (step in 0..steps) {
                // Exactly one ring cell is selected at each step. A cell outside the ring, such as
                // 4, stays unselected.
                cells.forEachIndexed { i, cell -> cell.isSelect = i == RING[step % RING.size] }
                listRefreshLiveData.value = step
                // Each step takes 80 ms, so the 13 moves in the example take about a second.
                delay(STEP_MS)
            }
            // The result is set before displayFlag turns true, so the observer of displayFlag
            // finds it already there.
            resultLiveData.value = result
            isLotteryRunning = false
            displayFlagLiveData.value = true
        }
    }

    /** After the page showed the result. */
    fun resetResultState() {
        // Clearing the flag stops a new observer, for example after recreation, from receiving
        // true again and showing the result twice.
        displayFlagLiveData.value = false
    }

    /**
     * Shows the reward ad of that id and type. Rewarded: callback, and the lottery ad
     * (LOTTERY_AD_ID) gives its draws. Without an ad the user is told. Either way the auto draw
     * may go on.
     */
    fun requestAd(activity: Activity, adId: Int, adType: Int, callback: ActionCallback<Unit>) {
        // The callback receives whether the ad gave its reward. autoTrigger is posted in both
        // cases, after any reward work.
        RewardAdPresenter(activity).show(adId, adType) { rewarded ->
            if (rewarded) {
                callback()
                // Only the lottery ad adds a draw; any other ad id runs just the callback.
                if (adId == LOTTERY_AD_ID) requestLotteryWithoutAd()
            } else {
                ToastHelper.showHint("暂无广告，请稍后再试")
            }
            autoTriggerLiveData.value = true
        }
    }

    override fun onWithdrawPaid() {
        viewModelScope.launch {
            // When the request fails, null is posted, so observers receive a null result too.
            dailyTaskLiveData.value = result("lottery/task", DailyTaskResultBean.Result::class.java, get = true)
        }
    }

    /** Stops a running draw; the page is closing. */
    fun releaseResources() {
        // Cancelling stops the delay loop with the light where it is, and no result is posted.
        drawJob?.cancel()
        // The flag is cleared here because the cancelled coroutine never reaches its own reset.
        isLotteryRunning = false
    }

    /** The answer's result when the server took the request, else null after telling the user why. */
    private suspend fun <T> result(path: String, type: Class<T>, get: Boolean = false): T? {
        val params = mapOf("did" to did, "type" to this.type)
        // Any thrown error becomes null and is then reported like a bad answer.
        val answer = runCatching { if (get) ApiClient.fetch<JsonObject>(path, params) else ApiClient.send<JsonObject>(path, params) }.getOrNull()
        // A null answer or a missing code also fails this test, so only an explicit code of 0 goes
        // on.
        if (answer?.get("code")?.asInt != 0) {
            ToastHelper.showHint(answer?.get("msg")?.asString ?: "网络异常，请稍后再试")
            return null
        }
        // When the answer has no result field, Gson returns null.
        return ApiClient.gson.fromJson(answer.get("result"), type)
    }

    companion object {
        /**
         * This is the ad id whose reward leads requestAd to a draw through lottery/free.
         */
        const val LOTTERY_AD_ID = 20081
        /** The outer cells in the order the light runs round them. */
        private val RING = listOf(0, 1, 2, 5, 8, 7, 6, 3)
        /**
         * This is the number of full laps before the light runs on to the drawn cell.
         */
        private const val LAPS = 1
        private const val STEP_MS = 80L
    }
}

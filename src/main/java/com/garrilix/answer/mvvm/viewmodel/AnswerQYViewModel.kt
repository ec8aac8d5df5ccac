/*
 * Drives the quiz page from the answer/home reply. loadHome copies the level, progress, gold,
 * energy and current question into the LiveData fields the layout binds to. answer submits one
 * option per question, guarded by chosen, and publishes the server's verdict, gold and any cash
 * packet. next reloads the home only once a verdict exists, and loadHome clears chosen and
 * answerResult so the new question can be answered. Sign-in, withdraw and the energy reminder are
 * separate requests whose outcome is mostly told through toasts. Coroutines run on viewModelScope,
 * so their LiveData writes happen on the main thread.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerQuestionBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.fetch
import com.garrilix.common.network.send
import com.garrilix.mvvm.base.BaseViewModel
import com.garrilix.mvvm.livedata.EventLiveData
import com.google.gson.JsonObject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The quiz page: the current question, level progress, gold and energy from the server; an answer
 * goes to the server, which checks it, and the next question is loaded once the user moves on.
 */
class AnswerQYViewModel : BaseViewModel() {
    val titleTextVisible = MutableLiveData(false)
    val rankVisible = MutableLiveData(false)
    // The binding reads the two HTML texts through Html.fromHtml, which takes no null.
    val contentHtml = MutableLiveData("")
    val tipVisible = MutableLiveData(false)
    val progressVisible = MutableLiveData(false)
    val goldText = MutableLiveData<String>()
    val titleHtml = MutableLiveData("")
    /** The energy left, "left/max". */
    val ydNumberText = MutableLiveData<String>()
    val nextText = MutableLiveData<String>()
    val progressLabelText = MutableLiveData<String>()
    /** The level, "第N关". */
    val strokeText = MutableLiveData<String>()
    val goldVisible = MutableLiveData(false)
    val hintText = MutableLiveData("提示")
    val tipText = MutableLiveData<String>()

    /** The page's state as the server last gave it. */
    val home = MutableLiveData<AnswerQuestionBean.Result>()
    val loadFailed = MutableLiveData(false)
    /** The option chosen for the current question and the server's verdict; null before answering. */
    val answerResult = MutableLiveData<AnswerBackBean.Result?>()
    /**
     * -1 means no option is held. answer sets it before the request and puts it back to -1 only
     * when the submit fails. loadHome resets it for each new question.
     */
    var chosen = -1
        private set
    /** The prompt to show after an answer, and the cash packet of a passed level. */
    val prompt = EventLiveData<AnswerBackBean.Outres>()
    val cashPacket = EventLiveData<RedPackageBean>()
    /** The app's sign-in days, for the sign-in dialog. */
    val signInDays = EventLiveData<SignInDataHomeBean>()

    fun loadHome() {
        viewModelScope.launch {
            val result = runCatching { ApiClient.fetch<AnswerQuestionBean>("answer/home") }.getOrNull()?.result
            // Set before the early return, so a failed load leaves every other field showing the
            // previous question.
            loadFailed.value = result == null
            result ?: return@launch
            val question = result.question
            // chosen and answerResult are cleared before home is published, so observers of home
            // never see the previous question's verdict next to the new question.
            chosen = -1
            answerResult.value = null
            home.value = result
            titleTextVisible.value = question != null
            // orEmpty keeps titleHtml non-null when there is no question, and titleTextVisible
            // hides it then. For number 7 the text is 第<font color='#FF5A1F'>7</font>题.
            titleHtml.value = question?.let { "第<font color='#FF5A1F'>${it.number}</font>题" }.orEmpty()
            contentHtml.value = question?.content ?: "题目已全部答完，明天再来吧"
            strokeText.value = "第${result.level}关"
            // A level_size of 0 hides the bar, but the label below is still set. For example, done
            // 3 with level_size 10 gives 3/10.
            progressVisible.value = result.level_size > 0
            progressLabelText.value = "${result.done}/${result.level_size}"
            goldText.value = result.gold.toString()
            goldVisible.value = true
            ydNumberText.value = "${result.energy}/${result.energy_max}"
            rankVisible.value = result.rank_open
            nextText.value = "选择答案后继续"
            tipVisible.value = false
        }
    }

    /** Sends the chosen option of the current question; a question is answered once. */
    fun answer(option: Int) {
        // With no current question there is nothing to answer. The guard below drops repeat taps
        // while a submit is pending or after one has succeeded.
        val question = home.value?.question ?: return
        if (chosen >= 0) return
        // Set before the coroutine starts, so a second tap that arrives during the request is
        // already rejected.
        chosen = option
        viewModelScope.launch {
            val answer = runCatching {
                ApiClient.send<AnswerBackBean>("answer/submit", mapOf("id" to question.id, "choice" to option))
            }.getOrNull()
            // A thrown request, a missing answer and a non-zero code all land here. chosen is
            // released so the user can tap again.
            if (answer?.code != 0) {
                chosen = -1
                ToastHelper.show(answer?.msg ?: "网络异常，请稍后再试")
            } else {
                // A code-0 reply with a null result changes nothing here, and next keeps refusing
                // because answerResult stays null.
                answer.result?.let {
                    answerResult.value = it
                    goldText.value = it.gold.toString()
                    nextText.value = "下一题"
                    it.red?.let { red -> cashPacket.value = red }
                }
            }
            // Runs for failed and successful submits alike, so any outres in the reply is shown as
            // a prompt.
            answer?.result?.outres?.let { prompt.value = it }
        }
    }

    /** Moves on to the next question once this one is answered. */
    fun next() {
        // answerResult is non-null only after a successful submit, so this is the gate between
        // questions.
        if (answerResult.value == null) ToastHelper.show("请先选择答案") else loadHome()
    }

    fun showTip() {
        // With no question or no tip, the elvis returns before tipVisible is touched, so the tip
        // panel stays as it was.
        tipText.value = home.value?.question?.tip ?: return
        tipVisible.value = true
    }

    /** Signing in goes through the app's sign-in days: they are loaded for the dialog. */
    fun signIn() {
        viewModelScope.launch {
            // Indexing the JsonObject gives null for a missing result member. That case and a
            // thrown request both end in the network toast. Otherwise the member is parsed with
            // ApiClient's Gson into the dialog's bean.
            val days = runCatching { ApiClient.fetch<JsonObject>("walk/sign_in_data")["result"] }.getOrNull()
            if (days == null) ToastHelper.show("网络异常，请稍后再试") else signInDays.value = ApiClient.gson.fromJson(days, SignInDataHomeBean::class.java)
        }
    }

    /** Signs today's day in; its gold is told. */
    fun signIn(day: Int) {
        viewModelScope.launch {
            // Success means code 0. Otherwise the server's msg is shown, or the network message
            // when the request threw or msg is absent.
            val answer = runCatching { ApiClient.send<JsonObject>("walk/sign_in", mapOf("day" to day)) }.getOrNull()
            ToastHelper.show(if (answer?.get("code")?.asInt == 0) "签到成功，获得${answer["result"].asJsonObject["gold"]}金币"
                else answer?.get("msg")?.asString ?: "网络异常，请稍后再试")
        }
    }

    /**
     * Nothing on the page is reloaded after a withdraw; the only feedback is the toast from act.
     */
    fun withdraw() = act("answer/withdraw")

    /** Reloads the page once the energy is back, with a note to the user. */
    fun remindWhenRefilled() {
        viewModelScope.launch {
            // energy_wait is taken as seconds: a wait of 90 becomes a 90000 ms delay before the
            // reload. A failed request or a missing wait ends the reminder silently.
            val wait = runCatching { ApiClient.fetch<AnswerQuestionBean>("answer/home") }.getOrNull()?.result?.energy_wait
                ?: return@launch
            // The delay is cancelled with viewModelScope when the ViewModel is cleared, so no
            // reload or toast follows a closed page. A wait of 0 or less reloads at once.
            delay(wait * 1000L)
            loadHome()
            ToastHelper.show("体力已恢复，继续答题吧")
        }
    }

    /** A POST whose answer's msg is shown to the user. */
    private fun act(path: String) {
        // msg is shown whatever the code is. The fallback covers a thrown request or a reply
        // without msg.
        viewModelScope.launch {
            val answer = runCatching { ApiClient.send<JsonObject>(path) }.getOrNull()
            ToastHelper.show(answer?.get("msg")?.asString ?: "网络异常，请稍后再试")
        }
    }
}

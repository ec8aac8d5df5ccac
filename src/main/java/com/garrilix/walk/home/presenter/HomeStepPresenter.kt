/*
 * Each request runs in the owner's lifecycleScope and reports through the attached view or a
 * callback; replies are unwrapped by result, which turns a nonzero code into an exception carrying
 * the server's message. loadHomeData orders its steps so that a failed config stops the home
 * request, a not-logged-in home asks for login instead, and a failed task list leaves the shown
 * list in place. The RTA fields are plain state that callers read and set; nothing here changes
 * them.
 */
package com.garrilix.walk.home.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.bean.walk.*
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.fetch
import com.garrilix.common.network.send
import com.garrilix.walk.home.view.NewHomeStepView
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import unnamed.HomeItemClickListener
import unnamed.RedNewsConfig
import unnamed.LocalStore as SpUtils

/**
 * Loads the step-reward home from the server and hands it to the view: the app config, the list
 * (the header first, then the items in the server's order), then the header's tasks; the config
 * also goes to onConfig. It also keeps the RTA withdraw's state: the type (1 while a target request
 * is pending) and whether the RTA check was done.
 */
class HomeStepPresenter(private val owner: LifecycleOwner, private val onConfig: (AppConfigBean) -> Unit = {}) {
    // Null until attachView; every view call here is skipped while it is null.
    private var view: NewHomeStepView? = null
    private var rtaType = -1
    private var rtaChecked = false

    fun attachView(view: NewHomeStepView) {
        this.view = view
    }

    fun getRtaType(): Int = rtaType

    fun setRtaType(type: Int) {
        rtaType = type
    }

    fun isRtaChecked(): Boolean = rtaChecked

    fun setRtaChecked(checked: Boolean) {
        rtaChecked = checked
    }

    fun loadHomeData() {
        owner.lifecycleScope.launch {
            val list = try {
                // The config is stored in RedNewsConfig first; a nonzero code throws inside result
                // and ends the load at the catch with the server's message.
                RedNewsConfig.appConfigBean = ApiClient.gson.fromJson(result(ApiClient.fetch("walk/config")), AppConfigBean::class.java)
                // onConfig fires before the home request, so it runs even when the home then
                // answers not logged in.
                onConfig(RedNewsConfig.appConfigBean)
                val home = ApiClient.fetch<JsonObject>("walk/home")
                // Checked before result, which would otherwise turn 401 into a plain load error
                // instead of a login request.
                if (home["code"].asInt == CODE_NOT_LOGGED_IN) {
                    view?.onLoadError(home["msg"].asString)
                    view?.onRequestLogin()
                    return@launch
                }
                // Parsing stays inside the try, so a malformed home also ends in onLoadError.
                toItems(result(home))
            } catch (e: Exception) {
                view?.onLoadError(e.message)
                return@launch
            }
            view?.showUserInfo(list)
            // A failed task request is dropped silently, and the list shown above stays.
            val tasks = runCatching { result(ApiClient.fetch("walk/home/tasks")) }.getOrNull() ?: return@launch
            // TypeToken keeps the List element type that Gson needs to build MainHeaderTaskBean
            // items.
            view?.onTaskListLoaded(ApiClient.gson.fromJson(tasks, object : TypeToken<List<MainHeaderTaskBean>>() {}.type))
        }
    }

    /** Asks the server whether the user is an RTA target; the answer goes into the config. */
    fun requestRtaTarget() {
        owner.lifecycleScope.launch {
            // A network error, a nonzero code, or a missing or non-boolean is_target all give null
            // and so the failure callback.
            val target = runCatching { result(ApiClient.fetch("walk/rta/target")).asJsonObject["is_target"].asBoolean }.getOrNull()
            if (target == null) {
                view?.getRtaIsTargetFail()
            } else {
                RedNewsConfig.appConfigBean.is_rta_target = target
                view?.getRtaIsTargetSuccess()
            }
        }
    }

    /** Claims the charging reward; the new gold or the server's reason goes to the listener. */
    fun receiveChargeGold(listener: HomeItemClickListener) {
        owner.lifecycleScope.launch {
            val answer = runCatching { ApiClient.send<JsonObject>("walk/gold/charge") }.getOrNull()
            // A thrown request or a nonzero code goes to onError with the server's msg, or with
            // network error when there is no answer.
            if (answer == null || answer["code"].asInt != 0) {
                listener.onError(answer?.get("msg")?.asString ?: "network error")
            } else {
                listener.onGoldReward(ApiClient.gson.fromJson(answer["result"], GoldBean::class.java), answer["msg"].asString)
            }
        }
    }

    /** The server's sign-in days, for the sign-in dialog. */
    fun loadSignInData(onLoaded: (SignInDataHomeBean) -> Unit) =
        call({ ApiClient.gson.fromJson(result(ApiClient.fetch("walk/sign_in_data")), SignInDataHomeBean::class.java) }, onLoaded)

    /** Signs the day in; the gold it gave goes to the view. */
    fun signIn(day: Int) =
        call({ ApiClient.gson.fromJson(result(ApiClient.send("walk/sign_in", mapOf("day" to day))), SignRewardBean::class.java) }) { view?.onSignReward(it) }

    /** Takes the home's red packet; the server adds it to the user's money. */
    fun receiveRed(onReceived: (RedFallPackageBean) -> Unit) =
        call({ ApiClient.gson.fromJson(result(ApiClient.send("walk/red")), RedFallPackageBean::class.java) }, onReceived)

    /** Claims the new user's red packet; the server pays it out and answers the withdraw. */
    fun claimNewUserRed(onClaimed: (WithdrawResult) -> Unit) =
        call({ ApiClient.gson.fromJson(result(ApiClient.send("walk/new_user/red")), WithdrawResult::class.java) }, onClaimed)

    // The callback runs only on success; any exception, including one thrown by result, goes to
    // the view's onError, and the work stops when the owner's lifecycle is destroyed.
    private fun <T> call(load: suspend () -> T, onLoaded: (T) -> Unit) = owner.lifecycleScope.launch {
        runCatching { load() }.onSuccess(onLoaded).onFailure { view?.onError(it.message ?: "network error") }
    }

    // For example, code 0 returns the result element as it is, while code 5 with msg full throws
    // IllegalStateException(full).
    private fun result(answer: JsonObject) =
        if (answer["code"].asInt == 0) answer["result"] else throw IllegalStateException(answer["msg"].asString)

    /** The header (null data when the server has no user) and the items; a task block adds its tasks. */
    private fun toItems(result: com.google.gson.JsonElement): List<Any?> {
        val home = result.asJsonObject
        // A missing or JSON-null user leaves the header's data null.
        val user = home["user"]?.takeIf { !it.isJsonNull }
            ?.let { ApiClient.gson.fromJson(it, NewHomeMainUserInfo.DataBean::class.java) }
        // HomeActivity.updateGold uses the same key, so the stored gold follows the latest home
        // load.
        user?.let { SpUtils.putString(KEY_USER_GOLD, it.gold.toString()) }
        // The header is always the first entry, even without a user.
        val list = mutableListOf<Any?>(NewHomeMainUserInfo(user))
        home.getAsJsonArray("items").forEach { element ->
            val type = element.asJsonObject["type"].asString
            // A tasks block is flattened into its inner list, and unknown types are skipped: the
            // items divider, tasks holding two tasks, and one of an unknown type give header,
            // divider, task, task.
            if (type == "tasks") list.addAll(ApiClient.gson.fromJson(element, HomeTask::class.java).data.list)
            else ITEM_TYPES[type]?.let { list.add(ApiClient.gson.fromJson(element, it)) }
        }
        return list
    }

    companion object {
        const val KEY_USER_GOLD = "KEY_USER_GOLD"
        private const val CODE_NOT_LOGGED_IN = 401
        /**
         * Maps each item's type string to the bean class Gson parses it into.
         */
        private val ITEM_TYPES = mapOf(
            "single_image" to HomeSingleImageTask::class.java, "single" to NewHomeSingleTask::class.java,
            "double" to NewHomeDoubleTask::class.java, "lottery" to HomeLotteryTask::class.java,
            "image" to HomeImageTask::class.java, "tool_image" to HomeToolImageTask::class.java,
            "divider" to HomeMeDivider::class.java, "category" to HomeTaskCategoryTitle::class.java,
            "video" to VideoTaskInfo::class.java, "atm" to ATMTaskInfo::class.java
        )
    }
}

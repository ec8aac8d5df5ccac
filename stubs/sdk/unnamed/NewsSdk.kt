// Stand-ins for the content SDK's inner helpers that its news page calls (no package in the
// copies), which are not served: the event bus, the background executor, the news server's answer
// and callback types, news items and their parser, the dislike request, list exposure and the
// page's loggers (which write AppLog events).
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.AppLog
import com.bytedance.sdk.dp.DPApi
import com.bytedance.sdk.dp.proguard.adapter.ListAdapter
import com.bytedance.sdk.dp.proguard.item.ListItem
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

abstract class BaseEvent

abstract class Event : BaseEvent()

interface EventCallback {
    fun onEvent(event: BaseEvent)
}

interface EventSubscriber {
    fun onEvent(event: Event)
}

/** Hands posted events to the registered callbacks on the main thread. */
object EventBus {
    private val callbacks = CopyOnWriteArrayList<Any>()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getDefault() = this

    @JvmStatic
    fun getInstance() = this

    fun register(callback: Any) {
        if (callback !in callbacks) callbacks += callback
    }

    fun unregister(callback: Any) {
        callbacks -= callback
    }

    fun post(event: BaseEvent) = main.post {
        callbacks.forEach {
            if (it is EventCallback) it.onEvent(event)
            else if (it is EventSubscriber && event is Event) it.onEvent(event)
        }
    }
}

abstract class Task : Runnable

object BackgroundExecutor {
    private val pool = Executors.newCachedThreadPool()

    @JvmStatic
    fun getInstance() = this

    fun run(task: Task) = pool.execute(task)
}

/** The news server's answer: its code, message and result. */
class ApiResponse<T>(@JvmField val code: Int, @JvmField val msg: String?, @JvmField val data: T?)

interface NetCallback<T> {
    fun onSuccess(response: T)
    fun onError(code: Int, msg: String?, response: T?)
}

class FilterWord(@JvmField val id: String, @JvmField val name: String)

/** A news item as the news server gives it. */
class NewsItem(private val json: JSONObject) {
    private var state = 0

    fun getGroupId() = json.optLong("group_id")
    fun getItemId() = json.optLong("item_id")
    fun getTitle(): String = json.optString("title")
    fun getSource(): String = json.optString("source")
    fun isBlocked() = json.optBoolean("blocked")
    fun isAd() = json.optBoolean("ad")
    fun hasVideo() = json.optBoolean("has_video")
    fun getFilterWords(): List<FilterWord> = json.optJSONArray("filter_words")?.let { words ->
        (0 until words.length()).map { words.getJSONObject(it).run { FilterWord(optString("id"), optString("name")) } }
    } ?: emptyList()
    fun isDislikeable() = getFilterWords().isNotEmpty()
    fun getState() = state
    fun setState(state: Int) { this.state = state }
    fun toJson() = json
}

object NewsParser {
    @JvmStatic
    fun parse(json: JSONObject) = NewsItem(json)
}

/** A host view shown as the list's first row. */
class StickViewItem(@JvmField val view: View) : ListItem(view)

interface Launchable {
    fun launch(activity: Activity?)
}

/** Tells the news server that the user dislikes an item, for the reason chosen. */
object DislikeApi {
    @JvmStatic
    fun dislike(category: String?, groupId: String, itemId: String, word: FilterWord?, callback: NetCallback<ApiResponse<Any>>) {
        BackgroundExecutor.run(object : Task() {
            override fun run() {
                val answer = try {
                    DPApi.call("news/dislike", mapOf("category" to category, "group_id" to groupId, "item_id" to itemId, "reason" to word?.id), true)
                } catch (e: Exception) {
                    JSONObject().put("code", -1).put("msg", e.toString())
                }
                val response = ApiResponse<Any>(answer.optInt("code"), answer.optString("msg"), answer.opt("result"))
                Handler(Looper.getMainLooper()).post {
                    if (response.code == 0) callback.onSuccess(response) else callback.onError(response.code, response.msg, response)
                }
            }
        })
    }
}

/**
 * Tells when list rows appear and disappear, and when a news row has stayed on screen for the
 * exposure delay (once per item). Paused, it tells nothing until resumed.
 */
class ExposureHelper {
    interface Listener {
        fun onItemAppear(item: Any?, position: Int)
        fun onItemExposed(item: NewsItem?, groupId: Long, itemId: Long)
        fun onItemDisappear(item: Any?, position: Int)
    }

    private var delay = 0L
    private var paused = false
    private var list: RecyclerView? = null
    private var listener: Listener? = null
    private var visible = mapOf<Any?, Int>()
    private val exposed = mutableSetOf<Long>()

    fun setExposureDelay(ms: Int) {
        delay = ms.toLong()
    }

    fun attach(list: RecyclerView, listener: Listener) {
        this.list = list
        this.listener = listener
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = check()
        })
    }

    fun pause() {
        paused = true
        visible = emptyMap()
    }

    fun resume() {
        paused = false
        check()
    }

    private fun data(position: Int) = (list?.adapter as? ListAdapter)?.getDataList()?.getOrNull(position)

    private fun check() {
        val manager = list?.layoutManager as? LinearLayoutManager ?: return
        if (paused || manager.findFirstVisibleItemPosition() < 0) return
        val positions = manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()
        val now = positions.associateBy { data(it) }
        now.filterKeys { it !in visible }.forEach { (item, position) ->
            listener?.onItemAppear(item, position)
            if (item is NewsItem) list?.postDelayed({
                if (!paused && visible.containsKey(item) && exposed.add(item.getGroupId())) listener?.onItemExposed(item, item.getGroupId(), item.getItemId())
            }, delay)
        }
        visible.filterKeys { it !in now }.forEach { (item, position) -> listener?.onItemDisappear(item, position) }
        visible = now
    }
}

/** The news page's category events: shown, hidden, scrolled. */
class CategoryLogger(private val page: String?, private val category: String?, private val enterType: String?, extra: Map<String, Any?>?) {
    private fun log(event: String, scene: String?) =
        AppLog.onEventV3(event, JSONObject().put("page", page).put("category_name", category).put("enter_from", enterType).put("scene", scene))

    fun start(scene: String?) = log("enter_category", scene)
    fun stop() = log("stay_category", null)
    fun scroll(scene: String?) = log("category_scroll", scene)
}

object StayLogger {
    @JvmStatic
    fun logStay(category: String?, scene: String?, duration: Long, extra: Map<String, Any?>?, first: Boolean, banner: Boolean, bannerGroupId: Long) =
        AppLog.onEventV3("stay_page", JSONObject().put("category_name", category).put("scene", scene).put("duration", duration).put("is_first", first))
}

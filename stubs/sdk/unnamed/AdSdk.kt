// Stand-ins for the content SDK's ad and draw-feed helpers (no package in the copies), which are
// not served. No ad service is part of this build: the news list and interstitial ads load
// nothing; a draw feed's ad slot gets the one ad of its code from the news server (title, text,
// icon, video), whose play reports are kept in AdItem.reports. Stats go to AppLog events.
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.AppLog
import com.bytedance.sdk.dp.DPApi
import com.bytedance.sdk.dp.IDPAdListener
import org.json.JSONObject
import java.util.Collections

class AdParams private constructor(val scene: String?) {
    var codeId: String? = null
    var extra: Map<String, Any?>? = null
    var id = 0
    var userId: String? = null
    var slotType = 0
    var width = 0
    var spacing = 0
    private var luck = false

    fun setLuckEnabled(enabled: Boolean, visible: Boolean) {
        luck = enabled && visible
    }

    companion object {
        @JvmStatic
        fun create(scene: String?) = AdParams(scene)

        @JvmStatic
        fun putDuration(duration: Long, map: MutableMap<String, Any?>) {
            map["ad_duration"] = duration
        }

        @JvmStatic
        fun putProgress(position: Long, map: MutableMap<String, Any?>) {
            map["ad_progress"] = position
        }

        @JvmStatic
        fun fillParams(map: MutableMap<String, Any?>, feed: FeedItem, ad: AdItem, draw: DrawItem?) {
            map["category_name"] = feed.category
            map["ad_code_id"] = draw?.getCodeId()
            map["ad_title"] = ad.getTitle()
        }
    }
}

object AdUtils {
    /** Categories that take no ads; none here. */
    @JvmStatic
    fun isNoAdCategory(category: String?) = false
}

class AdRequest private constructor() {
    var codeId: String? = null

    companion object {
        @JvmStatic
        fun create() = AdRequest()
    }
}

class AdLoader {
    interface LoadCallback {
        fun onLoaded(ads: List<AdItem>?)
        fun onLoadFailed(code: Int, message: String?)
    }
}

object AdManager {
    /** The hosts' ad listeners by feed id. */
    @JvmField
    val listeners = HashMap<Long, IDPAdListener>()

    @JvmStatic
    fun getInstance() = this

    fun loadAd(type: Int, params: AdParams?, listener: IDPAdListener?) {}

    fun preload(params: AdParams?, count: Int) {}

    fun bindAd(type: Int, params: AdParams?, listener: IDPAdListener?) {}

    fun release(id: Int) {}

    /** The ad of the request's code from the news server, handed over on the main thread. */
    fun loadAd(feed: FeedItem?, request: AdRequest, callback: AdLoader.LoadCallback) {
        BackgroundExecutor.run(object : Task() {
            override fun run() {
                val answer = try {
                    DPApi.call("news/draw_ad", mapOf("code_id" to request.codeId))
                } catch (e: Exception) {
                    JSONObject().put("code", -1).put("msg", e.toString())
                }
                Handler(Looper.getMainLooper()).post {
                    val ad = answer.optJSONObject("result")
                    if (ad != null) callback.onLoaded(listOf(AdItem(ad))) else callback.onLoadFailed(answer.optInt("code"), answer.optString("msg"))
                }
            }
        })
    }
}

/** A draw feed: its id and category. */
class FeedItem(private val id: Long, @JvmField val category: String) {
    fun getId() = id
}

/** An entry of the draw feed: a video, or an ad slot with its code. */
class DrawItem(private val json: JSONObject) {
    fun isAd() = json.has("code_id")
    fun getCodeId(): String = json.optString("code_id")
    fun getTitle(): String = json.optString("title")
}

/** A draw-feed ad from the news server (a custom video ad, played by the SDK's player). */
class AdItem(private val json: JSONObject) {
    interface ClickCallback {
        fun onShow(ad: AdItem)
        fun onClick(view: View, ad: AdItem)
        fun onCreativeClick(view: View, ad: AdItem)
    }

    interface PlayCallback {
        fun onReady(ad: AdItem)
        fun onStarted(ad: AdItem)
        fun onResumed(ad: AdItem)
        fun onPaused(arg1: Int, arg2: Int)
        fun onProgress(position: Long, duration: Long)
        fun onInterrupted(ad: AdItem, position: Long, duration: Long)
        fun onCompleted(ad: AdItem, duration: Long)
    }

    interface StateCallback {
        fun onVideoStart()
        fun onVideoEnd()
    }

    interface ActivityCallback

    /** The ad's video and its reports to the ad service. */
    inner class CustomVideo {
        fun getUrl(): String? = json.optString("video").ifEmpty { null }
        private fun report(event: String) = reports.add("${getCodeId()}:$event")
        fun reportPlay() = report("play")
        fun reportComplete() = report("complete")
        fun onError(code: Int, extra: Int) = report("error $code")
        fun onErrorAt(position: Long, code: Int, extra: Int) = report("error $code at $position")
        fun onPlayStart(position: Long) = report("pause at $position")
        fun onPlayContinue(position: Long) = report("continue at $position")
        fun onPlayEnd(position: Long) = report("end at $position")
    }

    private val video = CustomVideo()
    private var playCallback: PlayCallback? = null
    private var stateCallback: StateCallback? = null

    fun getCodeId(): String = json.optString("code_id")
    fun getTitle(): String = json.optString("title")
    fun getDescription(): String = json.optString("description")
    fun getButtonText(): String = json.optString("button_text")
    fun getIconUrl(): String = json.optString("icon")
    fun getCoverUrl(): String = json.optString("cover")
    fun getVideoDuration() = json.optLong("duration")
    fun getCustomVideo(): CustomVideo? = video
    fun getExtra(): Map<String, Any?>? = null
    fun getLogo(): Bitmap? = null

    /** The ad service's own view; none, as this ad plays in the SDK's player. */
    fun getAdView(): View? = null

    /** Shows the ad, and taps on the card views and the creative (button) views report clicks. */
    fun registerClickViews(container: ViewGroup, cardViews: List<View>, creativeViews: List<View>, callback: ClickCallback) {
        cardViews.forEach { view -> view.setOnClickListener { callback.onClick(it, this) } }
        creativeViews.forEach { view -> view.setOnClickListener { callback.onCreativeClick(it, this) } }
        callback.onShow(this)
    }

    fun setActionListener(callback: PlayCallback) {
        playCallback = callback
    }

    fun setStateCallback(callback: StateCallback) {
        stateCallback = callback
    }

    fun attachActivity(activity: Activity, callback: ActivityCallback?) {}

    fun release() {
        playCallback = null
        stateCallback = null
    }

    companion object {
        /** Every ad video report of the process, "code:event". */
        @JvmField
        val reports: MutableList<String> = Collections.synchronizedList(mutableListOf())
    }
}

object StatsManager {
    @JvmStatic
    fun getInstance() = this

    private fun log(event: String, feed: FeedItem?, draw: DrawItem? = null) =
        AppLog.onEventV3(event, JSONObject().put("category_name", feed?.category).put("ad_code_id", draw?.getCodeId()))

    fun recordShow(feed: FeedItem?) = log("ad_show", feed)
    fun recordClick(feed: FeedItem?) = log("ad_click", feed)
    fun recordClickWithDraw(feed: FeedItem?, draw: DrawItem?) = log("ad_click_over", feed, draw)
    fun recordClose(feed: FeedItem?, draw: DrawItem?) = log("ad_over_close", feed, draw)
    fun recordCardShow(feed: FeedItem?, draw: DrawItem?) = log("ad_over_show", feed, draw)
    fun recordVisible(feed: FeedItem?, draw: DrawItem?) = log("ad_visible", feed, draw)
    fun recordInvisible(feed: FeedItem?, draw: DrawItem?, next: Boolean) = log("ad_invisible", feed, draw)
    fun recordPlayStart(feed: FeedItem?) = log("ad_play", feed)
    fun recordPlayPause(feed: FeedItem?) = log("ad_pause", feed)
    fun recordPlayContinue(feed: FeedItem?) = log("ad_continue", feed)
    fun recordPlayComplete(feed: FeedItem?) = log("ad_complete", feed)
}

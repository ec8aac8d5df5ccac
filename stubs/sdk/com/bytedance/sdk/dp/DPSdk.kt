// Stand-in for the content SDK's entry and widget API (com.bytedance.sdk.dp), which is not served:
// init/start, the widget parameters and listeners the news page and the draw feed take, and the
// client of the news server (the stub server's news/ routes) that the SDK's parts share.
package com.bytedance.sdk.dp

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.AppLog
import com.bytedance.pangrowthsdk.luckycat.repackage.DeviceIdWaiter
import com.bytedance.sdk.dp.core.DevInfo
import com.bytedance.sdk.dp.utils.InnerManager
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import unnamed.ConfigPayload
import unnamed.FeedConfig
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock

object DPSdk {
    fun interface StartListener {
        fun onStartComplete(success: Boolean, message: String)
    }

    /** Keeps the context and the font style, and has AppLog register the device. */
    @JvmStatic
    fun init(context: Context, config: DPSdkConfig) {
        InnerManager.setContext(context)
        DevInfo.sArticleDetailListFontStyle = config.fontStyle
        AppLog.init()
    }

    /** Fetches the settings document into FeedConfig; the listener hears on the main thread. */
    @JvmStatic
    fun start(listener: StartListener?) {
        Thread {
            val message = try {
                FeedConfig.getInstance().update(ConfigPayload.parse(DPApi.call("news/settings").getJSONObject("result")))
                null
            } catch (e: Exception) {
                e.toString()
            }
            Handler(Looper.getMainLooper()).post { listener?.onStartComplete(message == null, message ?: "ok") }
        }.start()
    }
}

class DPSdkConfig {
    @JvmField
    var fontStyle = ArticleDetailListTextStyle.FONT_NORMAL

    enum class ArticleDetailListTextStyle { FONT_NORMAL, FONT_XL }
}

object DPLuck {
    const val SCENE_NEWS_FEED_ONE_TAB = "news_feed_one_tab"
}

interface IDPNativeData

/** The news page's host callbacks. */
abstract class IDPNewsListener {
    open fun onDPStickView(activity: Activity?, parent: RecyclerView?): View? = null

    /** Group ids to take out of the items given, each a map of group_id, source, title, category_name. */
    open fun onDPNewsFilter(items: List<Map<String, Any?>>?): List<Long>? = null

    open fun onDPNewsScrollTop(map: Map<String, Any?>?) {}

    open fun onDPNewsOtherE(map: Map<String, Any?>?) {}

    open fun onDPRefreshFinish() {}

    /** An item was opened to read: group_id, title, category_name. */
    open fun onDPNewsItemClick(map: Map<String, Any?>?) {}
}

abstract class IDPAdListener {
    open fun onDPAdShow(map: Map<String, Any?>?) {}
    open fun onDPAdClicked(map: Map<String, Any?>?) {}
    open fun onDPAdPlayStart(map: Map<String, Any?>?) {}
    open fun onDPAdPlayPause(map: Map<String, Any?>?) {}
    open fun onDPAdPlayContinue(map: Map<String, Any?>?) {}
    open fun onDPAdPlayComplete(map: Map<String, Any?>?) {}
}

class DPWidgetNewsParams {
    @JvmField var mChannelCategory = "__all__"
    @JvmField var mScene = ""
    @JvmField var mShowRefreshAnim = true
    @JvmField var mRoundCornerStyle = false
    @JvmField var mDisableLuckView = false
    @JvmField var mInterceptEvent = false
    @JvmField var mIsOutside = false
    @JvmField var mPadding = 0
    @JvmField var mNewsListAdCodeId = ""
    @JvmField var mNewsInterstitialAdCodeId = ""
    @JvmField var mBannerFromGroupId = 0L
    @JvmField var mBannerDatas: MutableList<IDPNativeData>? = null
    @JvmField var mListener: IDPNewsListener? = null
    @JvmField var mAdListener: IDPAdListener? = null

    companion object {
        @JvmStatic
        fun obtain() = DPWidgetNewsParams()
    }
}

class DPWidgetDrawParams {
    @JvmField var mChannelCategory = "__all__"
    @JvmField var mBottomOffset = 0
    @JvmField var mAdListener: IDPAdListener? = null
}

/** The news server's client: every call first waits (DeviceIdWaiter's lock) for AppLog's device id. */
object DPApi {
    private val client = OkHttpClient.Builder().callTimeout(15, TimeUnit.SECONDS).build()

    private fun base(): String = InnerManager.getContext().let {
        it.getString(it.resources.getIdentifier("api_base_url", "string", it.packageName))
    }

    /** The answer's JSON ({code, msg, result}); throws IOException when there is none. */
    @JvmStatic
    @JvmOverloads
    fun call(path: String, params: Map<String, Any?> = emptyMap(), post: Boolean = false): JSONObject {
        DeviceIdWaiter.lock.withLock {
            while (AppLog.getDid().isEmpty()) {
                if (!DeviceIdWaiter.condition.await(10, TimeUnit.SECONDS)) throw IOException("no device id")
            }
        }
        val all = params + ("did" to AppLog.getDid())
        val request = if (post) {
            val body = FormBody.Builder().apply { all.forEach { (k, v) -> if (v != null) add(k, v.toString()) } }.build()
            Request.Builder().url(base() + path).post(body).build()
        } else {
            val url = (base() + path).toHttpUrl().newBuilder()
                .apply { all.forEach { (k, v) -> if (v != null) addQueryParameter(k, v.toString()) } }.build()
            Request.Builder().url(url).build()
        }
        client.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code} for ${request.url}")
            return JSONObject(it.body!!.string())
        }
    }
}

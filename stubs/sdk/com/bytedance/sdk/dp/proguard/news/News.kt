// Stand-ins for the content SDK's news page parts that DPNewsOneTabFragment calls (same package),
// which are not served: its view contract, the presenter that pages the news server's feed (and
// keeps the first page of a refresh, encrypted with the salt, under the category's key), the list
// adapter (a tap reads an item: the host hears it, and a video item opens the draw feed), the
// dislike dialog, the item kinds, the logger and the ad bookkeeping (no ads load here).
package com.bytedance.sdk.dp.proguard.news

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.applog.AppLog
import com.bytedance.sdk.dp.DPApi
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.host.core.base.BasePresenter
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData
import com.bytedance.sdk.dp.host.core.view.DPBanner
import com.bytedance.sdk.dp.proguard.adapter.ListAdapter
import com.bytedance.sdk.dp.proguard.drawad.DrawActivity
import com.bytedance.sdk.dp.proguard.item.ListItem
import com.bytedance.sdk.dp.proguard.item.ViewHolder
import com.bytedance.sdk.dp.utils.Crypto
import com.bytedance.sdk.dp.utils.SpHelper
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AdParams
import unnamed.BackgroundExecutor
import unnamed.FilterWord
import unnamed.NewsItem
import unnamed.NewsParser
import unnamed.StickViewItem
import unnamed.Task
import java.util.UUID

interface NewsTabView {
    fun onDataLoaded(refresh: Boolean, list: MutableList<Any?>?)
    fun refresh()
    fun scrollToTop()
    fun refreshLuckView()
}

interface LoadCondition {
    fun isMet(): Boolean
}

class NewsPresenter : BasePresenter<NewsTabView>() {
    private var tabIndex = 0
    private var lastGroupId: Long? = null
    private var loading = false

    fun setup(params: DPWidgetNewsParams?, category: String?, logger: NewsLogger?, single: Boolean, extra: Map<String, Any?>?, tabIndex: Int) {
        this.tabIndex = tabIndex
    }

    fun setBannerAdParams(params: AdParams?) {}

    fun requestNews(category: String?, type: Int) = load(category, true)

    fun requestMore(category: String?, type: Int) = load(category, false)

    /** A page of the category (the first one on refresh); null when the server can't be asked. */
    private fun load(category: String?, refresh: Boolean) {
        if (loading) return
        loading = true
        val after = if (refresh) null else lastGroupId
        BackgroundExecutor.run(object : Task() {
            override fun run() {
                val page = try {
                    DPApi.call("news/feed", mapOf("category" to category, "after" to after, "count" to PAGE_SIZE))
                        .getJSONObject("result").getJSONArray("data")
                } catch (e: Exception) {
                    null
                }
                Handler(Looper.getMainLooper()).post {
                    loading = false
                    val items = page?.let { (0 until it.length()).map { i -> NewsParser.parse(it.getJSONObject(i)) } }
                    if (!items.isNullOrEmpty()) lastGroupId = items.last().getGroupId()
                    if (refresh && page != null && page.length() > 0) keep(category, page)
                    view?.onDataLoaded(refresh, items?.toMutableList())
                }
            }
        })
    }

    private fun keep(category: String?, page: JSONArray) {
        val sp = SpHelper.getSp()
        val salt = sp.getString("key_salt").ifEmpty { UUID.randomUUID().toString().also { sp.put("key_salt", it) } }
        sp.put(category, Crypto.encrypt(page.toString(), salt))
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}

class StatefulNewsItem(item: NewsItem) : ListItem(item) {
    fun setState(state: Int) = (getData() as NewsItem).setState(state)
}

/** A row of a video ad; no list ads load here, so there is nothing to play. */
class VideoItem(data: Any?) : ListItem(data) {
    fun play() {}
    fun pause() {}
}

class BannerNativeItem(@JvmField val data: BaseNativeData) : DPBanner.Item()

class BannerGroupItem(items: List<DPBanner.Item>) : ListItem(items)

class NewsAdapter(
    private val context: Context, private val callback: Callback, adParams: AdParams?,
    private val params: DPWidgetNewsParams?, private val category: String?
) : ListAdapter() {
    interface Callback {
        fun isPageResumed(): Boolean
        fun getActivity(): Activity?
        fun onItemExposed(item: NewsItem, groupId: Long, itemId: Long)
        fun onDislike(view: View?, obj: Any)
    }

    override fun wrap(data: Any): ListItem = if (data is NewsItem) StatefulNewsItem(data) else ListItem(data)

    override fun getItemViewType(position: Int) = if (getItems()[position].getData() is NewsItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        if (viewType == 0) LayoutInflater.from(context).inflate(R.layout.ttdp_news_item, parent, false) else FrameLayout(context)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = getItems()[position]
        val item = row.getData() as? NewsItem
        if (item == null) {
            val frame = holder.itemView as FrameLayout
            frame.removeAllViews()
            if (row is StickViewItem) {
                (row.view.parent as? ViewGroup)?.removeView(row.view)
                frame.addView(row.view)
            }
            return
        }
        holder.itemView.findViewById<TextView>(R.id.ttdp_news_title).text = (if (item.hasVideo()) "▶ " else "") + item.getTitle()
        holder.itemView.findViewById<TextView>(R.id.ttdp_news_source).text = item.getSource()
        holder.itemView.findViewById<View>(R.id.ttdp_news_dislike).setOnClickListener { callback.onDislike(it, item) }
        holder.itemView.setOnClickListener {
            clickListener?.onItemClick(it, item, holder, holder.bindingAdapterPosition)
            params?.mListener?.onDPNewsItemClick(mapOf("group_id" to item.getGroupId(), "title" to item.getTitle(), "category_name" to category))
            if (item.hasVideo()) DrawActivity.start(context, category ?: "__all__")
        }
    }

    fun setItemState(groupId: Long, state: Int) = getItems().forEachIndexed { i, row ->
        if ((row.getData() as? NewsItem)?.getGroupId() == groupId) {
            (row as? StatefulNewsItem)?.setState(state)
            notifyItemChanged(i)
        }
    }

    fun removeItemById(groupId: Long, style: Int) = removeAt(getItems().indexOfFirst { (it.getData() as? NewsItem)?.getGroupId() == groupId })
}

/** The reasons to dislike an item; choosing one tells the listener. */
class DislikeDialog private constructor(activity: Activity, item: NewsItem) : Dialog(activity) {
    interface Listener {
        fun onSelected(word: FilterWord)
    }

    private var listener: Listener? = null

    init {
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            item.getFilterWords().forEach { word ->
                addView(TextView(activity).apply {
                    text = word.name
                    setPadding(40, 24, 40, 24)
                    setOnClickListener {
                        dismiss()
                        listener?.onSelected(word)
                    }
                })
            }
        })
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, item: NewsItem, config: Any?) = DislikeDialog(activity, item)
    }
}

class NewsLogger(private val category: String?, extra: Map<String, Any?>?) {
    fun logExposure(item: NewsItem?, groupId: Long, itemId: Long, scene: String?, banner: Boolean, bannerGroupId: Long) =
        AppLog.onEventV3("client_show", JSONObject().put("category_name", category).put("group_id", groupId).put("scene", scene))

    fun logRemove(groupId: Long, scene: String?) =
        AppLog.onEventV3("news_filter", JSONObject().put("category_name", category).put("group_id", groupId).put("scene", scene))
}

/** The ads registered per page, and whether each page's ads are visible. */
object AdLifecycleManager {
    private val registered = mutableSetOf<AdParams>()
    private val visible = mutableMapOf<Int, Boolean>()

    @JvmStatic
    fun getInstance() = this

    fun register(params: AdParams?) {
        if (params != null) registered += params
    }

    fun unregister(params: AdParams?) {
        registered -= params ?: return
    }

    fun setVisible(id: Int, visible: Boolean) {
        this.visible[id] = visible
    }
}

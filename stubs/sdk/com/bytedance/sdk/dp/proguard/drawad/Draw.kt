// Stand-ins for the content SDK's draw (short video) feed parts that DrawVideoAdHolder calls
// (same package), which are not served: the holder base, the smallest feed (a pager over the news
// server's draw items: a title page per video, DrawVideoAdHolder per ad slot, shown, hidden,
// paused and resumed as the feed moves), the card countdown, the bottom offset and the presenter
// of e-commerce ad layouts (which the ad service would draw; none here).
package com.bytedance.sdk.dp.proguard.drawad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.dp.DPApi
import com.bytedance.sdk.dp.DPWidgetDrawParams
import unnamed.AdItem
import unnamed.AdManager
import unnamed.BackgroundExecutor
import unnamed.DrawItem
import unnamed.FeedConfig
import unnamed.FeedItem
import unnamed.Task

abstract class BaseDrawHolder<T> {
    private var bound = false

    protected abstract fun getLayoutId(): Any
    protected abstract fun onBind(item: T, position: Int, view: View)
    protected abstract fun onRebind(noOptimization: Boolean, item: T, position: Int, view: View)
    protected abstract fun onRecycle()

    open fun onShow() {}
    open fun onHide() {}
    open fun onPause() {}
    open fun onResume() {}
    open fun onVisibilityChanged(visible: Boolean) {}
    open fun onActivityAttached(activity: Activity, callback: AdItem.ActivityCallback?) {}

    fun createView(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(getLayoutId() as Int, parent, false)

    /** The first bind finds the views; every bind then binds the item. */
    fun bind(item: T, position: Int, view: View) {
        if (!bound) onBind(item, position, view)
        bound = true
        onRebind(false, item, position, view)
    }

    fun recycle() = onRecycle()
}

class DrawAdapter(
    private val sceneType: Int, private val feed: FeedItem, private val params: DPWidgetDrawParams,
    private val callback: DrawCallback, private val onBound: (Int) -> Unit
) : RecyclerView.Adapter<DrawAdapter.Holder>() {
    interface DrawCallback {
        fun getCurrentPosition(): Int
        fun scrollToNext(smooth: Boolean)
        fun onVideoPlay()
        fun onAdPlay(item: DrawItem?)
        fun getPlayListener(): PlayListener?
    }

    interface PlayListener {
        fun onStart()
        fun onPause()
        fun onResume()
        fun onContinue()
        fun onComplete()
    }

    class Holder(view: View, val draw: BaseDrawHolder<DrawItem>?) : RecyclerView.ViewHolder(view)

    val items = mutableListOf<DrawItem>()
    /** The bound card of each shown position. */
    val cards = mutableMapOf<Int, BaseDrawHolder<DrawItem>>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position].isAd()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = if (viewType == 1) {
        val card = DrawVideoAdHolder(sceneType, feed, callback, params)
        Holder(card.createView(parent), card)
    } else {
        Holder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            gravity = Gravity.CENTER
        }, null)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = holder.draw
        if (card == null) {
            (holder.itemView as TextView).text = items[position].getTitle()
            return
        }
        card.bind(items[position], position, holder.itemView)
        cards[position] = card
        onBound(position)
    }

    override fun onViewRecycled(holder: Holder) {
        holder.draw?.let { card ->
            card.recycle()
            cards.values.remove(card)
        }
    }
}

/** The draw feed of a category, opened from the news page's video items. */
class DrawActivity : AppCompatActivity(), DrawAdapter.DrawCallback {
    private lateinit var pager: ViewPager2
    private lateinit var adapter: DrawAdapter
    private var shown: BaseDrawHolder<DrawItem>? = null
    private var resumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = intent.getStringExtra("category") ?: "__all__"
        val params = DPWidgetDrawParams().apply { mChannelCategory = category }
        val feed = FeedItem(System.identityHashCode(this).toLong(), category)
        params.mAdListener?.let { AdManager.listeners[feed.getId()] = it }
        pager = ViewPager2(this).apply { orientation = ViewPager2.ORIENTATION_VERTICAL }
        adapter = DrawAdapter(0, feed, params, this) { if (it == pager.currentItem) select() }
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select()
        })
        setContentView(pager)
        BackgroundExecutor.run(object : Task() {
            override fun run() {
                val data = try {
                    DPApi.call("news/draw", mapOf("category" to category)).getJSONObject("result").getJSONArray("data")
                } catch (e: Exception) {
                    null
                } ?: return
                runOnUiThread {
                    adapter.items += (0 until data.length()).map { DrawItem(data.getJSONObject(it)) }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    /** Hides the card that was shown and shows the current one. */
    private fun select() {
        val card = adapter.cards[pager.currentItem]
        if (!resumed || card === shown) return
        shown?.onVisibilityChanged(false)
        shown?.onHide()
        shown = card
        card?.onShow()
        card?.onVisibilityChanged(true)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        shown?.onResume()
        select()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        shown?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.cards.values.forEach { it.recycle() }
    }

    override fun getCurrentPosition() = pager.currentItem

    override fun scrollToNext(smooth: Boolean) = pager.setCurrentItem(pager.currentItem + 1, smooth)

    override fun onVideoPlay() {}

    override fun onAdPlay(item: DrawItem?) {}

    override fun getPlayListener(): DrawAdapter.PlayListener? = null

    companion object {
        @JvmStatic
        fun start(context: Context, category: String) =
            context.startActivity(Intent(context, DrawActivity::class.java).putExtra("category", category)
                .addFlags(if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/**
 * Counts a card's delay (ms) down on the main thread, pausable. At the end the feed scrolls on to
 * the next item when the settings let it slide (FeedConfig.isSlideEnabled); otherwise the countdown
 * ends on the card (which replays). The mode is the card's; both modes count alike.
 */
class CountdownHelper {
    interface CountdownListener {
        fun onCountdownEnd()
        fun onAutoScroll()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: CountdownListener? = null
    private var remaining = 0L
    private var startedAt = 0L
    private var running = false
    private var paused = false
    private val end = Runnable {
        running = false
        if (FeedConfig.getInstance().isSlideEnabled) listener?.onAutoScroll() else listener?.onCountdownEnd()
    }

    fun start(listener: CountdownListener, mode: Int, delay: Int) {
        cancel()
        this.listener = listener
        remaining = delay.toLong()
        running = true
        schedule()
    }

    private fun schedule() {
        startedAt = SystemClock.uptimeMillis()
        handler.postDelayed(end, remaining)
    }

    fun pause() {
        if (!running || paused) return
        handler.removeCallbacks(end)
        remaining -= SystemClock.uptimeMillis() - startedAt
        paused = true
    }

    fun resume() {
        if (!running || !paused) return
        paused = false
        schedule()
    }

    fun isRunning() = running

    fun release() = cancel()

    fun cancel() {
        handler.removeCallbacks(end)
        running = false
        paused = false
    }
}

/** The bottom offset of a card for its scene; the same for every scene here. */
object OffsetHelper {
    @JvmStatic
    fun calcBottomOffset(sceneType: Int, offset: Int) = offset
}

interface AdPresenter {
    fun reset()
    fun updateProgress(position: Long, duration: Long)
    fun setSpacing(spacing: Int)
    fun setLiveMode(live: Boolean)
    fun show()
    fun getClickViews(): MutableList<View>
    fun getBtnViews(): MutableList<View>
}

/** E-commerce ad layouts are drawn by the ad service, which is not part of this build: nothing shows. */
class AdPresenterBuilder(private val layoutType: Int, private val itemView: View?, private val ad: AdItem?) {
    fun build(): AdPresenter = object : AdPresenter {
        override fun reset() {}
        override fun updateProgress(position: Long, duration: Long) {}
        override fun setSpacing(spacing: Int) {}
        override fun setLiveMode(live: Boolean) {}
        override fun show() {}
        override fun getClickViews() = mutableListOf<View>()
        override fun getBtnViews() = mutableListOf<View>()
    }
}

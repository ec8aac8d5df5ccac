// Stand-in for XBanner, which is not served: a ViewPager2 that pages one view per item, each
// inflated from the given layout. The bind listener fills each page as it is shown and the click
// listener gets taps on a page, both with (banner, item, page view, item position). With looping
// on (and more than one item) paging wraps around; with auto play on it moves one page every
// three seconds while attached.
package com.stx.xhb.androidx

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Only the pages are drawn, with no indicator dots, unlike XBanner, which shows a point indicator
 * under its pages by default.
 */
class XBanner : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun interface OnItemClickListener {
        fun onItemClick(banner: XBanner, model: Any?, view: View, position: Int)
    }

    fun interface OnItemBindListener {
        fun onItemBind(banner: XBanner, model: Any?, view: View, position: Int)
    }

    private val pager = ViewPager2(context)
    private val adapter = PageAdapter()
    private val handler = Handler(Looper.getMainLooper())
    private val autoPlayStep = Runnable { nextPage() }
    private var items: List<Any?> = emptyList()
    private var layoutResId = 0
    private var clickListener: OnItemClickListener? = null
    private var bindListener: OnItemBindListener? = null
    private var autoPlay = true
    private var looping = true

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.adapter = adapter
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        clickListener = listener
    }

    fun setOnItemBindListener(listener: OnItemBindListener) {
        bindListener = listener
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        restartAutoPlay()
    }

    fun setLooping(looping: Boolean) {
        if (this.looping == looping) return
        this.looping = looping
        refresh()
    }

    /** Shows one page per item, each inflated from layoutResId, starting at the first item. */
    fun setBannerData(layoutResId: Int, items: List<*>) {
        this.layoutResId = layoutResId
        this.items = items.toList()
        refresh()
    }

    private val loops get() = looping && items.size > 1

    private fun refresh() {
        adapter.notifyDataSetChanged()
        // When looping, start in the middle so there are pages on both sides.
        pager.setCurrentItem(if (loops) items.size * (LOOP_ROUNDS / 2) else 0, false)
        restartAutoPlay()
    }

    private fun nextPage() {
        if (adapter.itemCount > 1) {
            val next = pager.currentItem + 1
            pager.setCurrentItem(if (next < adapter.itemCount) next else 0, next < adapter.itemCount)
        }
        restartAutoPlay()
    }

    private fun restartAutoPlay() {
        handler.removeCallbacks(autoPlayStep)
        if (autoPlay && isAttachedToWindow && items.size > 1) handler.postDelayed(autoPlayStep, AUTO_PLAY_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartAutoPlay()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayStep)
        super.onDetachedFromWindow()
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = if (loops) items.size * LOOP_ROUNDS else items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
            // ViewPager2 needs every page to fill it.
            page.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
            )
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val index = position % items.size
            val model = items[index]
            val page = holder.itemView
            page.setOnClickListener { clickListener?.onItemClick(this@XBanner, model, it, index) }
            bindListener?.onItemBind(this@XBanner, model, page, index)
        }
    }

    private companion object {
        const val LOOP_ROUNDS = 1000
        const val AUTO_PLAY_MS = 3000L
    }
}

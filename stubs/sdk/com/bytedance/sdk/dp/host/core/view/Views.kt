// Stand-ins for the content SDK's views (com.bytedance.sdk.dp.host.core.view), which are not
// served: the banner's item type, the loading view, the round avatar and the draw card's common
// layout (avatar, music marquee and music cover at the bottom of a card).
package com.bytedance.sdk.dp.host.core.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.sdk.dp.proguard.drawad.DrawAdapter
import com.bytedance.sdk.dp.utils.ScreenUtils

class DPBanner {
    abstract class Item
}

class DPLoadingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val text = TextView(context).apply { text = "加载中…" }

    init {
        gravity = Gravity.CENTER
        addView(ProgressBar(context))
        addView(text)
    }

    fun setTextSize(unit: Int, size: Float) = text.setTextSize(unit, size)
}

class DPCircleImage(context: Context) : AppCompatImageView(context)

class DPDrawAdCommLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val avatar = DPCircleImage(context)
    private val marquee = TextView(context).apply {
        text = "♪ 原声"
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
    }
    private val music = ImageView(context)
    private var drawCallback: DrawAdapter.DrawCallback? = null

    init {
        orientation = VERTICAL
        val size = ScreenUtils.dp2px(30f)
        addView(avatar, LayoutParams(size, size))
        addView(marquee)
        addView(music, LayoutParams(size, size))
    }

    fun getAvatarView(): DPCircleImage? = avatar

    fun getMusicImgView(): ImageView? = music

    fun setMarqueeVisible(visible: Boolean) {
        marquee.visibility = if (visible) VISIBLE else GONE
    }

    fun showMarquee() {
        marquee.isSelected = true
    }

    fun hideMarquee() {
        marquee.isSelected = false
    }

    /** Lifts the layout by the bottom offset (dp). */
    fun setBottomOffset(dp: Int) = setPadding(0, 0, 0, ScreenUtils.dp2px(dp.toFloat()))

    fun setClickDrawListener(callback: DrawAdapter.DrawCallback?) {
        drawCallback = callback
    }

    fun refreshLayout() = requestLayout()
}

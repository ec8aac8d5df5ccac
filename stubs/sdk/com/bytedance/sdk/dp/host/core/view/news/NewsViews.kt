// Stand-ins for the content SDK's news page views, which are not served: the error view (tip and
// retry), the load-more footer and the pull-to-refresh header.
package com.bytedance.sdk.dp.host.core.view.news

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class DPNewsErrorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val tip = TextView(context)
    private val retry = Button(context).apply { text = "重试" }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(tip)
        addView(retry)
    }

    fun setTipText(text: String) {
        tip.text = text
    }

    fun setRetryVisible(visible: Boolean) {
        retry.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRetryListener(listener: OnClickListener) = retry.setOnClickListener(listener)
}

class DPNewsLoadMoreView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)

class DPNewsRefreshView(context: Context) : View(context) {
    /** The colour resource behind the refresh spinner. */
    var bgColorRes = 0
        private set

    fun setBgColor(colorRes: Int) {
        bgColorRes = colorRes
    }
}

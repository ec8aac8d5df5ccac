// Stand-in for TitleBar's TitleBar, which is not served: a bar with a left (back) view, a centred
// title and a right view, whose taps go to the OnTitleBarListener.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class TitleBar : FrameLayout {
    constructor(context: Context) : super(context)
    /**
     * Unlike TitleBar, this stub ignores the layout attributes, so the title and right text stay
     * empty; TitleBar reads its title, texts and icons from them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val leftView = barText("\u2039", Gravity.START or Gravity.CENTER_VERTICAL)
    private val titleView = barText("", Gravity.CENTER)
    private val rightView = barText("", Gravity.END or Gravity.CENTER_VERTICAL)
    private var listener: OnTitleBarListener? = null

    init {
        leftView.setOnClickListener { listener?.onLeftClick(this) }
        titleView.setOnClickListener { listener?.onTitleClick(this) }
        rightView.setOnClickListener { listener?.onRightClick(this) }
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener): TitleBar = apply { this.listener = listener }

    private fun barText(text: String, gravity: Int): TextView = TextView(context).also {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        it.text = text
        it.gravity = Gravity.CENTER
        it.setPadding(padding, padding, padding, padding)
        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity))
    }
}

/*
 * Measures to the width its parent offers and to the platform's status_bar_height dimension, or 0
 * when that resource is missing, whatever height the layout asks for.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A spacer as tall as the status bar, for layouts drawn under it. */
class StatusBarHeightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), if (id > 0) resources.getDimensionPixelSize(id) else 0)
    }
}

// Stand-in for ShapeView's ShapeLinearLayout, which is not served: a LinearLayout whose
// background is drawn by its shapeDrawableBuilder.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeLinearLayout : LinearLayout {
    constructor(context: Context) : super(context)
    /**
     * Unlike ShapeView, this stub ignores the layout's shape attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

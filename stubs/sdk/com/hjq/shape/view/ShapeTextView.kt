// Stand-in for ShapeView's ShapeTextView, which is not served: a TextView whose background is
// drawn by its shapeDrawableBuilder.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    /**
     * Unlike ShapeView, this stub ignores the layout's shape attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

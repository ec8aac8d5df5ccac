// Stand-in for ShapeView's ShapeView, which is not served: a plain View whose background is
// drawn by its shapeDrawableBuilder.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeView : View {
    constructor(context: Context) : super(context)
    /**
     * Unlike ShapeView, this stub ignores the layout's shape attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

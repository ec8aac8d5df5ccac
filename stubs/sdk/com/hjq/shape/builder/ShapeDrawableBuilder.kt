// Stand-in for ShapeView's ShapeDrawableBuilder, which is not served: collects a solid colour,
// corner radius and stroke and writes them to its view's background as a GradientDrawable.
// Code-only: the stand-in reads no layout attributes (that would need declared resources).
package com.hjq.shape.builder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeDrawableBuilder(private val view: View) {
    private var solidColor = Color.TRANSPARENT
    private var radius = 0f
    private var strokeColor = Color.TRANSPARENT
    private var strokeWidth = 0

    fun setSolidColor(color: Int): ShapeDrawableBuilder = apply { solidColor = color }

    /** Corner radius in px, the same on every corner. */
    fun setRadius(radius: Float): ShapeDrawableBuilder = apply { this.radius = radius }

    fun setStrokeColor(color: Int): ShapeDrawableBuilder = apply { strokeColor = color }

    /** Stroke width in px, 0 for none. */
    fun setStrokeWidth(width: Int): ShapeDrawableBuilder = apply { strokeWidth = width }

    fun buildBackgroundDrawable(): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(solidColor)
        cornerRadius = radius
        if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
    }

    /** Sets the built drawable as the view's background. */
    fun intoBackground() {
        view.background = buildBackgroundDrawable()
    }
}

// Stand-in for the content SDK's image loader, which is not served: with(ctx).load(url) gives a
// request (placeholder, resize, no animation) that Glide loads into the view.
package com.bytedance.sdk.dp.proguard.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

class ImageLoader private constructor(private val context: Context) {
    fun load(url: String?) = ImageRequest(context, url)

    companion object {
        @JvmStatic
        fun with(context: Context) = ImageLoader(context)
    }
}

class ImageRequest(private val context: Context, private val url: String?) {
    private var placeholder = 0
    private var width = 0
    private var height = 0
    private var animate = true

    fun placeholder(res: Int) { placeholder = res }
    fun resize(width: Int, height: Int) { this.width = width; this.height = height }
    fun skipAnimation() { animate = false }

    fun into(view: ImageView) {
        var request = Glide.with(context).load(url)
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (width > 0 && height > 0) request = request.override(width, height)
        if (!animate) request = request.dontAnimate()
        request.into(view)
    }
}

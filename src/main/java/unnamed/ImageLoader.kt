/*
 * Every entry point ends in Glide.with(context).load(model).into(view). load and loadBatteryIcon
 * only narrow the model's type, and loadRounded adds a RoundedCorners transform.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Pictures into image views, through Glide: urls, files and drawable ids alike. */
object ImageLoader {
    @JvmStatic
    fun loadImage(context: Context, model: Any?, view: ImageView) {
        Glide.with(context).load(model).into(view)
    }

    @JvmStatic
    fun load(context: Context, url: String?, view: ImageView) = loadImage(context, url, view)

    @JvmStatic
    fun loadRounded(context: Context, url: String?, view: ImageView, radiusPx: Int) {
        // maxOf keeps the radius positive: a request of 0 or −4 gives 1 px corners.
        Glide.with(context).load(url).transform(RoundedCorners(maxOf(radiusPx, 1))).into(view)
    }

    /** The battery icon picked in the style editor (a drawable id). */
    @JvmStatic
    fun loadBatteryIcon(context: Context, iconRes: Int, view: ImageView) = loadImage(context, iconRes, view)
}

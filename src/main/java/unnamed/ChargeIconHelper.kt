/*
 * Passes the drawable id on to ImageLoader.loadImage, which has Glide load it into the view.
 */
package unnamed

import android.content.Context
import android.widget.ImageView

/** Shows the battery icon picked in the style editor. */
object ChargeIconHelper {
    fun setIcon(context: Context, iconRes: Int, view: ImageView) = ImageLoader.loadImage(context, iconRes, view)
}

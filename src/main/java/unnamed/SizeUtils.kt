/*
 * dp2px converts through DensityUtils with the application context, the same way
 * DisplayUtils.dp2px does. maxHeight returns DensityUtils.screenHeight for the given context.
 */
package unnamed

import android.content.Context
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.DensityUtils

/** Sizes in this screen's pixels. */
object SizeUtils {
    @JvmStatic
    fun dp2px(dp: Float): Int = DensityUtils.dp2px(AppConstants.appContext, dp)

    /** The tallest a full-screen popup may be: the screen's height. */
    @JvmStatic
    fun maxHeight(context: Context): Int = DensityUtils.screenHeight(context)
}

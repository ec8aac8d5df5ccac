/*
 * Converts dp to px through DensityUtils, using the application context from AppConstants, so
 * callers need no context of their own.
 */
package unnamed

import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.DensityUtils

/** Dimensions against the application's display. */
object DisplayUtils {
    @JvmStatic
    fun dp2px(dp: Float): Int = DensityUtils.dp2px(AppConstants.appContext, dp)
}

/*
 * Returns true only for a non-null activity that is neither finishing nor destroyed.
 */
package unnamed

import android.app.Activity

/** Whether an activity can still show things. */
object ActivityStateUtils {
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}

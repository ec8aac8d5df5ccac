/*
 * Replaces whatever occupies containerId in the parent's child fragment manager with child.
 * commit() schedules the transaction rather than running it at once.
 */
package unnamed

import androidx.fragment.app.Fragment

object FragmentUtils {
    /** Puts child into the container of parent's view. */
    fun replace(parent: Fragment, child: Fragment, containerId: Int) {
        parent.childFragmentManager.beginTransaction().replace(containerId, child).commit()
    }
}

// Stand-in for XPopup's PopupInfo, which is not served: the options a popup reads when it is
// shown and while it is showing.
package com.lxj.xpopup.core

data class PopupInfo(
    /** Whether the back key closes the popup. */
    var dismissOnBackPressed: Boolean = true,
    /** Whether a tap outside the popup's content closes it. */
    var dismissOnTouchOutside: Boolean = true,
    /** Cap on the content width in px, 0 for none. */
    var maxWidth: Int = 0,
    /** Cap on the content height in px, 0 for none. */
    var maxHeight: Int = 0
)

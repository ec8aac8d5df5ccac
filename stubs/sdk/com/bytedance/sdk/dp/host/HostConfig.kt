// Stand-in for the content SDK's host settings, which are not served: whether the luck view and
// the floating view are visible.
package com.bytedance.sdk.dp.host

object HostConfig {
    private var floatVisible = false

    @JvmStatic
    fun getInstance() = this

    fun isLuckVisible() = false

    fun setFloatVisible(visible: Boolean) {
        floatVisible = visible
    }
}

/*
 * One editor choice whose selection changes only through setSelect.
 */
package com.garrilix.common.model.walk

/** One choice in the battery style editor: an icon (picRes) or a colour (color, colorName). */
class BatteryStyleModel(
    val picRes: Int = 0,
    val color: String = "",
    val colorName: String = "",
    isSelect: Boolean = false
) {
    var isSelect: Boolean = isSelect
        /**
         * The private setter keeps other code from assigning it directly.
         */
        private set

    fun setSelect(select: Boolean) {
        isSelect = select
    }
}

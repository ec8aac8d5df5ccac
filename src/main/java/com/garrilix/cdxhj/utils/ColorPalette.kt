/*
 * Maps the eight indices 0 to 7 to fixed color options, returning entry 0 for any other index.
 */
package com.garrilix.cdxhj.utils

import com.garrilix.cdxhj.R

object ColorPalette {
    private val colors = mapOf(
        0 to ColorOption(R.drawable.pic_sd, "FFFFFFFF", "月白"),
        1 to ColorOption(R.drawable.pic_ze, "FF98F030", "嫩绿"),
        2 to ColorOption(R.drawable.pic_dhs, "FFFBC938", "姜黄"),
        3 to ColorOption(R.drawable.pic_scs, "FFA1051B", "枣红"),
        4 to ColorOption(R.drawable.pic_lhs, "FF85FFFE", "竹青"),
        5 to ColorOption(R.drawable.pic_hs, "FF1DA8ED", "蔚蓝"),
        6 to ColorOption(R.drawable.pic_sd, "FF8325FB", "酱紫"),
        7 to ColorOption(R.drawable.pic_sd, "FF000000", "乌黑")
    )

    fun getByIndex(index: Int): ColorOption {
        // An index with no key, such as 8 or -1, gets entry 0; the !! holds because key 0 is
        // always in the map.
        return colors[index] ?: colors[0]!!
    }
}

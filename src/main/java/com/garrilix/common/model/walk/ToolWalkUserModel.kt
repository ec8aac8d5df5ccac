/*
 * An answer envelope in three levels: code and msg at the top, result with head_url and about, and
 * one About per entry.
 */
package com.garrilix.common.model.walk

/** The server's answer for the 我的 tab: the avatar and the list of entries. */
class ToolWalkUserModel(val code: Int = 0, val msg: String? = null, val result: Result? = null) {
    class Result(val head_url: String? = null, val about: List<About>? = null) {
        /** One entry: id 2 checks the version, 3 opens about us, 9 logs out; others open url. */
        class About(val id: Int = 0, val text: String? = null, val img: String? = null, val url: String? = null)
    }
}

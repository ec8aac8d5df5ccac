/*
 * Shapes the charge video page answer, with defaults for every value; VideoPager reads code and
 * the inner data list.
 */
package com.garrilix.common.model.callshow

import java.io.Serializable

/** The server's answer with a page of charge videos. */
class VideoTypeListBean(val code: Int = 0, val msg: String? = null, val result: Result? = null) {
    class Result(val data: Data? = null) {
        /**
         * Data_2 is Serializable, so a video can be passed between screens; its id is VideoPager's
         * cursor for the next page.
         */
        class Data(val data: List<Data_2>? = null, val total: Int = 0) {
            /** One video: name, cover, file and how often it was saved (in ten thousands). */
            class Data_2(
                val id: Int = 0,
                val nm: String? = null,
                val pvurl: String? = null,
                val url: String = "",
                val store_num: Int = 0
            ) : Serializable
        }
    }
}

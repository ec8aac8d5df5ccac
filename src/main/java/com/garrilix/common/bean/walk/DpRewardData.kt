/*
 * Gson fills these; red_amount, red_need_news_num and is_finish are renamed by @SerializedName,
 * and the amounts stay strings, empty by default.
 */
package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The reading reward's state from the server: the gold and cash of a reward, and the reads it needs. */
class DpRewardData {
    var gold = ""
    @SerializedName("red_amount")
    var redAmount = ""
    @SerializedName("red_need_news_num")
    var redNeedNewsNum = 0
    /** True once today's rewards are used up. */
    @SerializedName("is_finish")
    var isFinish = false
}

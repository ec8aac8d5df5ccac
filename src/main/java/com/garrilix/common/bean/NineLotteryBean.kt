/*
 * Data holders for the nine-cell cash lottery: the page state, its grid cells and marquee lines, a
 * draw's result and the withdraw it pays. Counts are nullable, so a missing key reads as null
 * rather than 0. isSelect is @Transient, so serializers such as Gson skip it and it stays local UI
 * state.
 */
package com.garrilix.common.bean

/** The cash lottery page's data (lottery/info): draws left, the ad that refills them, the grid and the marquee. */
class NineLotteryBean {
    /** Draws left today. */
    var cxjdj_num: Int? = null
    /** How many draws the ad (or, without one, the button) gives once none are left. */
    var lingqu_ad_num: Int? = null
    /** The ad type that refills the draws; 0 means they are given without an ad. */
    var lingqu_ad_type: Int? = null
    /** The nine cells; the middle one (position 4) starts a draw. */
    var list: List<LotteryData>? = null
    var lunbo: List<LunboData>? = null
}

/** One cell of the grid. type: 0 the start cell, 1 gold, 2 cash, 3 and 4 gift packs. */
class LotteryData {
    var id = 0
    var type = 0
    var title: String? = null
    var gold = 0
    var money: String? = null
    /** Whether the running light is on this cell. */
    @Transient
    var isSelect = false
}

/** One line of the marquee. */
class LunboData {
    var text: String? = null
}

/** A draw's result: the cell it landed on, its prize and the draws left. */
class NineLotteryResultBean {
    var index = 0
    var type: Int? = null
    var gold: Int? = null
    /** The cash won, as the withdraw that pays it out. */
    var tixian_gui_ze: WithdrawInfoData? = null
    /**
     * The draws left after this one, so the page can update its count without reloading
     * lottery/info.
     */
    var cxjdj_num: Int? = null
}

/** A withdraw the user may make: its rule id and amount in yuan. */
class WithdrawInfoData {
    var id = 0
    var money: String? = null
}

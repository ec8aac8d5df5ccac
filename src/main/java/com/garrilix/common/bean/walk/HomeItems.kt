/*
 * Row data for the home list: each class is one row kind, told apart by its own type, so the
 * field-less classes mark a row with nothing to fill in.
 */
package com.garrilix.common.bean.walk

/** The step-reward home list's items, as the server sends them (a "type" names each). */
class HomeSingleImageTask {
    var img: String? = null
    var title: String? = null
}

class HomeImageTask {
    var img: String? = null
    var title: String? = null
}

class HomeToolImageTask {
    var img: String? = null
}

class NewHomeSingleTask {
    var title: String? = null
    var desc: String? = null
    /**
     * The task's gold, 0 when unset.
     */
    var gold = 0
}

class NewHomeDoubleTask {
    /**
     * Starts as an empty list rather than null.
     */
    var tasks: List<NewHomeSingleTask> = emptyList()
}

class HomeLotteryTask {
    var title: String? = null
    var desc: String? = null
}

class HomeTaskCategoryTitle {
    var title: String? = null
}

class HomeMeDivider

class HomeSignTask

class ATMTaskInfo {
    /**
     * Null when the answer holds no data.
     */
    var data: Data? = null

    class Data {
        var title: String? = null
        /**
         * The amount is kept as a string, as the server sends it.
         */
        var money: String? = null
        /** Percent of the way to the withdraw. */
        var progress = 0
    }
}

/** A withdrawal that was paid: its amount and pay channel (4 = Alipay). */
class HomeWithdrawMoneyInfo {
    var money: String? = null
    var payType = 0
}

/** The stored gold (KEY_USER_GOLD) changed. */
class GoldUpdateEvent

/** Whether the home list holds tasks, for the list title. */
class HomeShowListTitleEvent(val show: Boolean)

/** The home page was pulled to refresh; the tab settings reload. */
class TabConfigEvent

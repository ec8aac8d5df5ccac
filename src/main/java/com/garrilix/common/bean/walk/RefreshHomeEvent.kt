/*
 * Carries a page number; the companion names the lottery page's number, 5.
 */
package com.garrilix.common.bean.walk

/** Posted on EventBus when a page changed what the home shows (gold, tasks); position names the page. */
class RefreshHomeEvent(val position: Int) {
    companion object {
        const val POSITION_NINE_LOTTERY = 5
    }
}

/*
 * Defines the interfaces that connect the reading-reward circle, its dialog and its page, plus a
 * request/callback pair for reward videos. A RewardAdRequest holds the activity and the ad id. Its
 * event fields stay empty strings until setEventParams sets them. getPageParams flattens
 * everything into one map, and RewardAdCallback reads the event key back out of that map when no
 * ad comes.
 */
package unnamed

import android.app.Activity
import android.util.Log

/** The reading-reward circle's state, told by its progress bar. */
interface RewardViewCallback {
    fun onTaskCompleted()
}

/** What the reading-reward circle tells its page. */
interface RewardListener {
    fun onCircleClick()
    fun onRewardDialogClosed()
}

/** The reading-reward dialog's choices. */
interface RewardDialogListener {
    fun onNormalClick()
    fun onClose()
    fun onDoubleClick()
}

/** A reward video asked for by a page: its event key and extra, as the ad presenter takes them. */
class RewardAdRequest(val activity: Activity, val adId: Int) {
    private var eventKey = ""
    private var eventFrom = ""
    private var eventExtra = ""
    private var extra: Map<String, Any?>? = null

    fun setEventParams(key: String, from: String, extra: String) {
        eventKey = key
        eventFrom = from
        eventExtra = extra
    }

    fun setExtra(extra: Map<String, Any?>?) {
        this.extra = extra
    }

    /**
     * The extra map is added last, so its keys override the fixed ones: an extra of event_key → x
     * replaces the key that setEventParams set. A null extra adds nothing, and with no
     * setEventParams call the three event entries are empty strings.
     */
    fun getPageParams(): Map<String, Any?> =
        mapOf("ad_id" to adId, "event_key" to eventKey, "from" to eventFrom, "event_extra" to eventExtra) + (extra ?: emptyMap())
}

/** The outcome of a reward video for its request. */
open class RewardAdCallback(val request: RewardAdRequest) {
    open fun onNoAd() {
        Log.d("RewardAdCallback", "no reward video for ${request.getPageParams()["event_key"]}")
    }
}

// Stand-in for the app's reward-video presenter over the ad mediation SDK, which is not part of this
// build: no ad is ever filled, so every request ends, a moment later, as "no ad, not rewarded".
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper

class RewardAdPresenter(private val activity: Activity) {
    /** Loads and shows the ad of that id and type; onEnd(rewarded) runs on the main thread. */
    fun show(adId: Int, adType: Int, onEnd: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { onEnd(false) }
    }
}

// Stand-ins for the app's full-screen, interstitial and reward-video ad presenters over the ad
// mediation SDK, which is not part of this build: each shows no ad; the reward one tells its
// callback that there was none.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.util.Log
import unnamed.RewardAdCallback

class BestInterFullRewardAdPresenter private constructor() {
    fun showAd(activity: Activity, pageParams: Map<String, Any?>, callback: RewardAdCallback) = callback.onNoAd()

    companion object {
        private val presenter = BestInterFullRewardAdPresenter()

        fun getInstance(activity: Activity) = presenter
    }
}

class InterFullSinglePresenter private constructor() {
    fun showAd(adId: Int, activity: Activity) {
        Log.d("InterFullSinglePresenter", "no interstitial ad for $adId")
    }

    companion object {
        private val presenter = InterFullSinglePresenter()

        fun getInstance(activity: Activity) = presenter
    }
}

class FullScreenAdPresenter private constructor() {
    fun showAd(activity: Activity, adId: Int) {
        Log.d("FullScreenAdPresenter", "no full-screen ad for $adId")
    }

    companion object {
        private val presenter = FullScreenAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = presenter
    }
}

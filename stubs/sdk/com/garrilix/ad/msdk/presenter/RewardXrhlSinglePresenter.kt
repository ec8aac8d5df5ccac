// Stand-in for the app's reward-ad presenter over the ad mediation SDK, which is not part of this
// build: preloading loads nothing, so no reward ad is ever ready (RewardAdState stays unloaded).
package com.garrilix.ad.msdk.presenter

import android.app.Activity

class RewardXrhlSinglePresenter {
    class Preloader {
        fun preload(activity: Activity) {}
    }

    companion object {
        @JvmField
        val preloader = Preloader()
    }
}

// Stand-in for the app's banner-ad presenter over the ad mediation SDK, which is not part of this
// build: it loads nothing and shows no ad, leaving the container empty and hidden.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class BottomAdPresenter(private val activity: Activity) {
    var adType = 0
        private set
    var adPosition = ""
        private set

    fun setAdInfo(type: Int, position: String) {
        adType = type
        adPosition = position
    }

    fun loadAd(type: Int, position: String) = setAdInfo(type, position)

    fun showAd(container: ViewGroup, activity: Activity) {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}

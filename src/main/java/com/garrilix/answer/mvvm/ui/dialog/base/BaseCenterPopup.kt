/*
 * Base for centred popups. After CenterPopupView's own onCreate it runs onCreatePopup, initViews
 * and bindViews in that order, each empty by default. showAd places a bottom ad in a given
 * container.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.bean.qcjb.BottomADParam
import com.lxj.xpopup.core.CenterPopupView

/**
 * The centred reward dialogs' base: once the layout is there it calls onCreatePopup, initViews
 * and bindViews in turn, and it shows a bottom ad in a container when asked.
 */
abstract class BaseCenterPopup(context: Context?) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        onCreatePopup()
        initViews()
        bindViews()
    }

    open fun onCreatePopup() {}

    open fun initViews() {}

    open fun bindViews() {}

    fun showAd(container: ViewGroup?, param: BottomADParam) {
        // Needs an Activity context. With any other context, a null container or param.show false,
        // nothing is shown.
        val activity = context as? Activity ?: return
        if (container == null || !param.show) return
        // A new presenter is built on every call.
        BottomAdPresenter(activity).apply { setAdInfo(1, param.position) }.showAd(container, activity)
    }
}

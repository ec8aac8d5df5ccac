/*
 * Shows a centered, full-width popup that dims the screen behind it and offers a close button and
 * a confirm button. The popup's height comes from SizeUtils.maxHeight, both as its maximum and as
 * the height forced in onShow. Close only dismisses the popup. Confirm dismisses it and then runs
 * the callback, but only when ClickUtils.isSingleClick allows the tap.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedHomeBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ActionCallback
import unnamed.SizeUtils

@SuppressLint("ViewConstructor")
class RedHomeDialog(activity: Activity, private val callback: ActionCallback<Unit>) :
    CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_home
    }

    override fun getMaxHeight(): Int {
        return SizeUtils.maxHeight(AppConstants.appContext)
    }

    override fun getMaxWidth(): Int {
        return DensityUtils.screenWidth(AppConstants.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.let {
            val params = it.window?.attributes
            // The !! throws if the dialog has no window.
            params!!.dimAmount = 0.7f
            dialog?.window?.attributes = params
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding = DataBindingUtil.bind<DialogRedHomeBinding>(popupImplView)
        binding?.let {
            it.closeButton.setOnClickListener(this::onCloseClick)
            it.confirmButton.setOnClickListener(this::onConfirmClick)
        }
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // The height is logged each time the popup is shown.
        layoutParams.height = SizeUtils.maxHeight(AppConstants.appContext)
        Log.e("xiaoming", "展示红包雨弹窗高度:" + layoutParams.height)
        popupContentView.layoutParams = layoutParams
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {

        // A tap that isSingleClick rejects does nothing: the popup stays open and the callback
        // does not run.
        if (!ClickUtils.isSingleClick()) return

        // Dismissing comes first, so the callback runs with the popup already closing.
        dismiss()
        callback.invoke()
    }
}

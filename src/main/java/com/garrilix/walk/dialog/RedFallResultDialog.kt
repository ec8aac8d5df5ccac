/*
 * Shows a full-width popup with the red packet rain's amount on a dimmed 0.7 backdrop, and closes
 * only through its close button because back press and outside touches are turned off. Instances
 * come only from show, which fills in the package and listener before XPopup displays the popup,
 * so onCreate and the close handler can read them. Closing cancels any timer assigned from
 * outside, dismisses the popup and reports 0.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedFallResultBinding
import com.lxj.xpopup.XPopup
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class RedFallResultDialog protected constructor(activity: Activity) :
    BaseCenterPopup(activity) {
    var binding: DialogRedFallResultBinding? = null
    private var redFallPackage: RedFallPackageBean? = null
    /**
     * Nothing in this class sets the timer, so it is only cancelled on close if other code has
     * assigned it.
     */
    var timer: CountDownTimer? = null
    /**
     * Lateinit, so closing the popup throws unless show set this listener first.
     */
    private lateinit var resultListener: ResultCallback<Int, Unit>

    companion object {
        /** Shows the red packet rain's result over activity; closing reports 0 to resultListener. */
        @JvmStatic
        fun show(activity: Activity, redFallPackage: RedFallPackageBean, resultListener: ResultCallback<Int, Unit>): RedFallResultDialog =
            RedFallResultDialog(activity).also {
                it.redFallPackage = redFallPackage
                it.resultListener = resultListener
                // Both fields are set before show, because onCreate reads redFallPackage when the
                // popup is built.
                XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(it).show()
            }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_fall_result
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
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            // A string template turns a null package or a null red value into the literal text
            // "null".
            it.redValue.text = "${redFallPackage?.red}"
            it.closeButton.setOnClickListener(this::onCloseClick)
        }
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // The content is made 100 px taller than the screen, not sized to fit it.
        layoutParams.height = DensityUtils.screenHeight(AppConstants.appContext) + 100
        popupContentView.layoutParams = layoutParams
    }

    private fun onCloseClick(v: View) {
        timer?.cancel()
        dismiss()
        // The listener runs after dismiss has been requested and always receives 0.
        resultListener.invoke(0)
    }
}

package com.garrilix.cdxhj.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.databinding.DialogVideoGuideBinding
import com.garrilix.common.utils.DialogUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.LocalStore
import unnamed.setOnSingleClickListener

@SuppressLint("ViewConstructor")
class VideoGuideDialog(mActivity: Activity) : FullScreenPopupView(mActivity) {
    private var binding: DialogVideoGuideBinding? = null

    companion object {

        /**
         * Created on the first show() and reused by later calls until the Activity it was built
         * on is destroyed; the next show() then builds it on the Activity it is given.
         */
        private var currentPopup: BasePopupView? = null

        // Dismisses a guide that is still showing, then shows the shared instance
        fun show(mActivity: Activity): BasePopupView {
            if (currentPopup?.isShow() == true) currentPopup?.dismiss()
            if (currentPopup == null) {
                val builder = DialogUtils.createBuilder(mActivity)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                val dialog = VideoGuideDialog(mActivity)
                builder.asCustom(dialog)
                currentPopup = dialog
            }
            currentPopup?.show()
            // This cannot be null here, because it is assigned above whenever it was null.
            return currentPopup!!
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_guide
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<DialogVideoGuideBinding>(
            popupImplView
        )
        binding?.rootLayout?.let {
            it.setOnSingleClickListener {
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (currentPopup === this) currentPopup = null
    }

    override fun dismiss() {
        super.dismiss()
        // Every dismissal marks the guide as shown, including a tap on the root and the dismiss
        // inside show().
        LocalStore.putBoolean("KEY_IS_SHOWN_VIDEO_GUIDE", true)
    }
}

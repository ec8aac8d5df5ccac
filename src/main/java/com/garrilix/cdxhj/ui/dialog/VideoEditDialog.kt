/*
 * Bottom sheet with two edit options and confirm and cancel buttons. The icon and colour rows each
 * open a further popup, and that popup's callback sets the app view model's editState to true.
 * Confirm runs confirmCallback and then dismisses, while cancel only dismisses.
 */
package com.garrilix.cdxhj.ui.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.hjq.shape.view.ShapeTextView
import com.garrilix.cdxhj.R
import com.garrilix.common.app.appViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class VideoEditDialog(context: Context, private val confirmCallback: () -> Unit) :
     BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_video_edit


    override fun onCreate() {
        super.onCreate()
        findViewById<FrameLayout>(R.id.flEditIcon).setOnClickListener {
            onEditIconClicked(it)
        }
        findViewById<FrameLayout>(R.id.flEditColor).setOnClickListener {
            onEditColorClicked(it)
        }
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
                onConfirmClicked(it)
        }
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            onCancelClicked(it)
        }
    }

    private fun onEditIconClicked(it: View) {
        // The sheet is not dismissed here, so it remains open while the icon editor popup is
        // shown.
        XPopup.Builder(context)
            .asCustom(EditIconDialog(context, { appViewModel().editState.setValue(true)})).show()
    }

    private fun onEditColorClicked(it: View) {
        XPopup.Builder(context)
            .asCustom(EditColorDialog(context, { appViewModel().editState.setValue(true)})).show()
    }

    /**
     * The callback runs before dismiss, so it executes while the sheet is still showing.
     */
    private fun onConfirmClicked(it: View) {
        confirmCallback.invoke()
        dismiss()
    }

    private fun onCancelClicked(it: View) {
        dismiss()
    }
}

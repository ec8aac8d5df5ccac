// Stand-in for the content SDK's dislike pop-up, which is not served: a small pop-up by the
// item's dislike button whose one choice ("不感兴趣") runs the callback.
package com.bytedance.sdk.dp.host.core.view.dislike

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

class DPDislikeRelativeLayout {
    interface Callback {
        fun call()
    }
}

object DislikeManager {
    @JvmStatic
    fun getInstance() = this

    fun show(activity: Activity?, anchor: View, callback: DPDislikeRelativeLayout.Callback) {
        activity ?: return
        val popup = PopupWindow(activity)
        popup.contentView = TextView(activity).apply {
            text = "不感兴趣"
            setPadding(24, 16, 24, 16)
            setOnClickListener {
                popup.dismiss()
                callback.call()
            }
        }
        popup.showAsDropDown(anchor)
    }
}

/*
 * Builds and shows an update dialog for an UpdateInfoBean inside a fragment.
 */
package com.garrilix.cdxhj.utils

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.UpdateInfoBean

/** Offers the newer version; 立即更新 opens its download address. */
class UpdateDialog {
    /**
     * The title falls back to version when name is null, and with a null url the positive button
     * only closes the dialog.
     */
    fun show(fragment: Fragment, info: UpdateInfoBean): AlertDialog =
        AlertDialog.Builder(fragment.requireContext())
            .setTitle("发现新版本 ${info.name ?: info.version}")
            .setMessage(info.content)
            .setNegativeButton("以后再说", null)
            .setPositiveButton("立即更新") { _, _ ->
                info.url?.let { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
            .show()
}

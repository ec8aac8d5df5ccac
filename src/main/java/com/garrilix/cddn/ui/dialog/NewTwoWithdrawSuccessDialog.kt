/*
 * Shows the withdraw module's success dialog with a fixed title and an HTML line of draws done out
 * of draws needed. The amount string is parsed to a float, so an unparseable amount shows as 0.
 * callback runs when the dialog invokes its lambda.
 */
package com.garrilix.cddn.ui.dialog

import android.app.Activity
import com.common.withdraw.dialog.WithdrawSuccessNewDialog
import unnamed.ActionCallback

/** A paid withdraw with the next withdraw task's progress (draws done of draws needed), in the withdraw module's success dialog. */
object NewTwoWithdrawSuccessDialog {
    @JvmStatic
    fun show(activity: Activity, money: String, finishNum: Int, needNum: Int, payType: Int, callback: ActionCallback<Unit>) {
        val task = "再抽奖<font color='#FF3B30'>$finishNum/$needNum</font>次可再次提现"
        WithdrawSuccessNewDialog.show(activity, "提现成功", task, money.toFloatOrNull() ?: 0f, payType) { callback() }
    }
}

/*
 * An XPopup centre popup that shows an amount of money with a withdraw button and a close button.
 * show builds it so touches outside don't dismiss it. Each button dismisses the popup first and
 * then hands its result code to the callback.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ResultCallback

/** The cash just won, to withdraw now: reports 1 for withdraw, 0 for close. */
@SuppressLint("ViewConstructor")
class HomeRandomTxDialog(activity: Activity, private val money: String, private val callback: ResultCallback<Int, Unit>) :
    CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_home_random_tx

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The amount is shown exactly as passed, with the suffix added; for example, "0.3" becomes
        // "0.3元".
        findViewById<TextView>(R.id.tvMoney).text = "${money}元"
        // dismiss runs before the callback, so the callback acts while this popup is already
        // closing.
        findViewById<TextView>(R.id.btnWithdraw).setOnClickListener { dismiss(); callback(1) }
        findViewById<TextView>(R.id.btnClose).setOnClickListener { dismiss(); callback(0) }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, money: String, callback: ResultCallback<Int, Unit>) {
            // dismissOnTouchOutside(false) keeps a tap outside from closing the popup without
            // reporting a result.
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(HomeRandomTxDialog(activity, money, callback)).show()
        }
    }
}

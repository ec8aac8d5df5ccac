/*
 * Gives pages with a withdraw view model a common base, and shows each withdraw failure message as
 * a toast hint.
 */
package com.common.withdraw.tixian

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseDbFragment

/** A page that pays out cash through its view model's withdraw flow; tells the user when a withdraw failed. */
abstract class WithdrawBaseFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {
    override fun initView(savedInstanceState: Bundle?) {}

    override fun createObserver() {
        // Each failure text from the view model's send or bind appears once as a hint.
        mViewModel.withdrawErrorLiveData.observeInFragment(this) { ToastHelper.showHint(it) }
    }
}

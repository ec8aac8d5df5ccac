/*
 * Walks through account deletion. The handler's logOut shows a tips dialog, and confirming it
 * calls the view model's logOut. createObserver then answers logOutResult with a success dialog or
 * a failure toast.
 */
package com.garrilix.cdxhj.ui.fragment

import android.os.Bundle
import com.garrilix.cdxhj.databinding.FragmentLogOutBinding
import com.garrilix.cdxhj.ui.dialog.LogOutSuccessDialog
import com.garrilix.cdxhj.ui.dialog.LogOutTipsDialog
import com.garrilix.cdxhj.viewmodel.LogOutViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.LayoutUtils
import unnamed.ViewUtils

/** 注销账号: the button asks for confirmation, then logs out through the server. */
class LogOutFragment : BaseDbFragment<LogOutViewModel, FragmentLogOutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setHandler(ClickHandler())
        LayoutUtils.applyStatusBarPadding(mDatabind.root, ViewUtils.getStatusBarHeight(mActivity))
    }

    override fun createObserver() {
        // Observed on the view lifecycle, so a result is only delivered while the fragment's view
        // exists.
        mViewModel.logOutResult.observe(viewLifecycleOwner) { done ->
            if (done) LogOutSuccessDialog(mActivity) { onLoggedOut() }.show() else ToastHelper.show("注销失败，请稍后再试")
        }
    }

    private fun onLoggedOut() {
        // The shared login state is cleared before finishing, so observers of loginStateLiveData
        // see the change.
        appViewModel().loginStateLiveData.value = false
        mActivity.finish()
    }

    inner class ClickHandler {
        fun logOut() {
            LogOutTipsDialog(mActivity) { mViewModel.logOut() }.show()
        }
    }
}

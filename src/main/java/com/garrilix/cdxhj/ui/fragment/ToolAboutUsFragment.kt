/*
 * Pads the about page below the status bar and writes the version name after 版本.
 */
package com.garrilix.cdxhj.ui.fragment

import android.os.Bundle
import com.garrilix.cdxhj.databinding.ToolAboutUsFragmentBinding
import com.garrilix.common.utils.AppVersionUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.base.BaseViewModel
import unnamed.LayoutUtils
import unnamed.ViewUtils

/** 关于我们: the app's name and version. */
class ToolAboutUsFragment : BaseDbFragment<BaseViewModel, ToolAboutUsFragmentBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Padding by the status bar height keeps the content clear of the bar.
        LayoutUtils.applyStatusBarPadding(mDatabind.root, ViewUtils.getStatusBarHeight(mActivity))
        mDatabind.tvVersion.text = "版本 ${AppVersionUtil.getVersionName()}"
    }
}

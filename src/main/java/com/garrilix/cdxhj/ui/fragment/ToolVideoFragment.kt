/*
 * Hosts the video tab: it binds the view model and a click proxy, pads for the status bar and puts
 * a default-mode ToolVideoListFragment into videoFragmentLay. On each resume it may show the video
 * guide popup and keeps a handle to it so that onPause can dismiss it.
 */
package com.garrilix.cdxhj.ui.fragment

import android.os.Bundle
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.databinding.ToolFragmentVideoBinding
import com.garrilix.cdxhj.ui.dialog.VideoGuideDialog
import com.garrilix.cdxhj.viewmodel.ToolVideoViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.core.BasePopupView
import unnamed.FragmentUtils
import unnamed.LocalStore
import unnamed.ViewUtils

class ToolVideoFragment : BaseDbFragment<ToolVideoViewModel, ToolFragmentVideoBinding>() {

    private var guideDialog: BasePopupView? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()
        ViewUtils.applyStatusBarPadding(mActivity)
        FragmentUtils.replace(this,
            ToolVideoListFragment.newDefaultInstance(),
            R.id.videoFragmentLay
        )
    }

    inner class ProxyClick

    override fun onPause() {
        super.onPause()
        guideDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The flag defaults to false, so the guide shows again on every resume until true is
        // stored under this key.
        if (!LocalStore.getBoolean("KEY_IS_SHOWN_VIDEO_GUIDE",false)){
            activity?.let {
               guideDialog =  VideoGuideDialog.show(it)
            }
        }
    }

}

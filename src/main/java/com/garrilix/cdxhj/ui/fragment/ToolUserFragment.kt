/*
 * Shows the user page. initData asks the view model for user info, and its headUrl and aboutList
 * LiveData fill the avatar and a single-column list whose clicks are routed by entry id. Choosing
 * the version entry calls checkVersion, and the answer comes back through updateInfo to
 * onUpdateInfo. The observers are tied to viewLifecycleOwner, so they stop with the view rather
 * than with the fragment.
 */
package com.garrilix.cdxhj.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.cdxhj.databinding.ToolFragmentUserBinding
import com.garrilix.cdxhj.ui.adapter.ToolUserAdapter
import com.garrilix.cdxhj.utils.UpdateDialog
import com.garrilix.cdxhj.viewmodel.ToolUserViewModel
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.AppVersionUtil
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import unnamed.ImageLoader
import unnamed.LayoutUtils
import unnamed.ViewUtils

/**
 * 我的Fragment
 */

class ToolUserFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentUserBinding>() {

    private val toolUserAdapter: ToolUserAdapter by lazy { ToolUserAdapter() }

    override fun createObserver() {
        super.createObserver()
        mViewModel.headUrl.observe(viewLifecycleOwner) { response -> onHeadUrlChanged(response) }
        mViewModel.aboutList.observe(viewLifecycleOwner) { response -> onAboutListChanged(response) }
        mViewModel.updateInfo.observe(viewLifecycleOwner) { response -> onUpdateInfo(response) }
    }

    override fun initData() {
        mViewModel.loadUserInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.setViewModel(mViewModel)
        // The layout uses this LogOutNavigator through data binding, and the id 9 click uses one
        // too; both open LogOutFragment.
        mDatabind.setHandler(LogOutNavigator())
        LayoutUtils.applyStatusBarPadding(mDatabind.frameLayout, ViewUtils.getStatusBarHeight(mActivity))
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        DensityUtils.setBackgroundAlpha(mActivity, 1F)
        // A GridLayoutManager with span 1 gives a single column, and setList in onAboutListChanged
        // replaces its contents on each emission.
        mDatabind.recyclerView.init(GridLayoutManager(context, 1), toolUserAdapter, false)
        toolUserAdapter.setOnItemClickListener { baseQuickAdapter, view, position -> onAboutItemClick(toolUserAdapter, baseQuickAdapter, view, position) }
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.setLightStatusBar(mActivity)
    }

    /**
     * A null result and an equal version both show the up-to-date toast. Any other version, higher
     * or lower, opens UpdateDialog, because the test is inequality.
     */
    private fun onUpdateInfo(updateInfoBean: UpdateInfoBean?) {
        if(updateInfoBean == null) ToastHelper.show("当前已是最新版本")
        updateInfoBean?.let {
            if(it.version != AppVersionUtil.getVersionCode()){
                UpdateDialog().show(this, it)
            }else{
                ToastHelper.show("当前已是最新版本")
            }
        }
    }

    private fun onHeadUrlChanged(response: String) {
        ImageLoader.load(mActivity, response, mDatabind.imageView)
    }

    private fun onAboutListChanged(response: List<ToolWalkUserModel.Result.About>?) {
        toolUserAdapter.setList(response)
    }

    private fun onAboutItemClick(adapter: ToolUserAdapter, baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ids 2, 3 and 9 have fixed actions. Every other id opens the entry's url in
        // WebViewActivity along with its text.
        when (adapter.data[position].id) {
            2 -> {
                // The local version code is sent as a string, and the result arrives later through
                // the updateInfo observer.
                mViewModel.checkVersion(AppVersionUtil.getVersionCode().toString())
            }
            3 -> {
                startFragment(ToolAboutUsFragment())
            }
            9 -> { //注销登录
                LogOutNavigator().logOut()
            }
            else -> {
                WebViewActivity.start(
                    mActivity,
                    adapter.data[position].url,
                    adapter.data[position].text,
                    true
                )
            }
        }

    }
    /**
     * 注销登录入口
     */

    inner class LogOutNavigator() {
        /**
         * Declared inner so it can call the fragment's startFragment.
         */
        fun logOut() {
            startFragment(LogOutFragment())
        }

    }
}

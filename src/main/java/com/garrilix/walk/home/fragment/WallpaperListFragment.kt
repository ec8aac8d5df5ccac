/*
 * Shows wallpapers in a two-column staggered grid with pull-to-refresh and load-more. Tapping an
 * item opens WallpaperDetailFragment with a copy of every loaded item and the tapped index.
 * initData loads the config, then the first page. The refresh and load-more listeners go through
 * loadData, and each arriving page is passed to loadListData together with the adapter and refresh
 * layout.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.mvvm.ext.init as setupRecyclerView
import com.garrilix.walk.databinding.FragmentWallpaperListBinding
import com.garrilix.walk.home.adapter.WallpaperListAdapter
import com.garrilix.walk.home.viewmodel.WallpaperListViewModel
import unnamed.LayoutUtils
import unnamed.ViewUtils

class WallpaperListFragment : BaseDbFragment<WallpaperListViewModel, FragmentWallpaperListBinding>() {

    private var downloadedIds: List<String> = arrayListOf()
    private val wallpaperListAdapter: WallpaperListAdapter by lazy { WallpaperListAdapter() }

    private fun initRecyclerView() {
        mDatabind.rvWallpaper.setupRecyclerView(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), wallpaperListAdapter, false)
        wallpaperListAdapter.setOnItemClickListener { adapter, view, position ->
            val list = arrayListOf<WallpaperListModel.Result.MyList>()
            // Copies the adapter's items into a new ArrayList, which newInstance then stores in
            // the arguments as a Serializable.
            list.addAll(wallpaperListAdapter.data)
            // The tapped index becomes the detail screen's start position, and the report url is
            // read from the view model's current value at tap time.
            openFragment(WallpaperDetailFragment.newInstance(position, "${mViewModel.getReportUrl().value}", list))
        }
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            // With SmartRefreshLayout, the argument is a delay in milliseconds, so the indicator
            // closes after 8000 ms at the latest even if no page arrives.
            mDatabind.refreshLayout.finishRefresh(8000)
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        // The flag selects between reloading from the first page and appending the next one.
        mViewModel.loadWallpaperList(isRefresh)
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.getDownloadedIds().observe(viewLifecycleOwner) {
            downloadedIds = it
        }

        mViewModel.getWallpaperListData().observe(viewLifecycleOwner) {
            // A null page is ignored; an empty one still ends the refresh or load-more.
            if (it.getListData() == null) return@observe
            loadListData(it, wallpaperListAdapter, mDatabind.refreshLayout)
        }
    }

    override fun initData() {
        // Called before the first page request, which fills the report url handed to the detail
        // screen.
        mViewModel.loadConfig()
        loadData(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(ClickProxy())
        LayoutUtils.setHeight(mDatabind.flTranslucent, ViewUtils.getStatusBarHeight(mActivity))
        initRecyclerView()

        mDatabind.refreshLayout.setOnRefreshListener {
            loadData(true)
        }

        // Load-more passes false, so the next page is added to the grid rather than replacing it.
        mDatabind.refreshLayout.setOnLoadMoreListener { loadData(false) }
    }

    inner class ClickProxy {}
}

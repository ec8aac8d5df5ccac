/*
 * Shows a vertically paged feed of video detail fragments inside a pull-to-refresh layout, along
 * with a battery icon and level text. listType picks the mode: 0 requests pages by videoType on
 * the first resume, and 1 starts from a list, position and id taken from the arguments. Requests
 * go through loadVideos to the view model, whose ListResult comes back on videoListLiveData;
 * onVideoListChanged then replaces or appends the adapter data and ends the matching indicator.
 * onCreate must read the arguments before initView sets up playerConfig and the pager, and the
 * first request waits for onResume.
 */
package com.garrilix.cdxhj.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.cdxhj.databinding.ToolFragmentVideoListBinding
import com.garrilix.cdxhj.ui.adapter.VideoListFragmentAdapter
import com.garrilix.cdxhj.ui.player.PlayerControl
import com.garrilix.cdxhj.utils.ColorPalette
import com.garrilix.cdxhj.viewmodel.ToolVideoDetailViewModel
import com.garrilix.common.R
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.hgj.jetpackmvvm.base.appContext
import unnamed.ChargeIconHelper
import unnamed.ListResult
import unnamed.LocalStore
import unnamed.ViewUtils

class ToolVideoListFragment :
    BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoListBinding>() {

    private var adapter: VideoListFragmentAdapter<VideoTypeListBean.Result.Data.Data_2>? = null
    /**
     * Used when the arguments carry no VIDEO_TYPE, because onCreate passes it as the fallback.
     */
    private var videoType: String = "315873"
    /**
     * Going by the onResume branches, 0 is the paged feed and 1 is a list that was passed in;
     * initView also uses it to decide autoplay.
     */
    private var listType = 0
    private val dataList = mutableListOf<VideoTypeListBean.Result.Data.Data_2>()
    private var currentPosition = 0
    private var videoId = 0
    /**
     * This one instance goes to every detail fragment the adapter creates, and its preload count
     * drives the page-change load check.
     */
    private var playerConfig = PlayerControl()
    private val handler = Handler(Looper.getMainLooper())

    private val proxyClick by lazy {
        ProxyClick()
    }

    /**
     * Reads two stored indexes and maps each through ColorPalette, using picRes for the icon and
     * color for the level text; parseColor throws IllegalArgumentException if the '#'-prefixed
     * value is not a valid colour string.
     */
    private fun updateBatteryIcon() {
        val iconId = ColorPalette.getByIndex(
            LocalStore.getInt("BATTERY_ICON_TYPE")
        ).picRes
        val color = ColorPalette.getByIndex(
            LocalStore.getInt("BATTERY_COLOR_TYPE")
        ).color

        ChargeIconHelper.setIcon(
            mActivity,
            iconId,
            mDatabind.ivChargeIcon
        )

        mDatabind.progressText.setTextColor(
            Color.parseColor("#$color")
        )
    }

    /**
     * Makes the first-resume load in onResume run only once for each fragment instance.
     */
    private var hasLoaded = false  // 标记数据是否已经加载

    inner class ProxyClick

    /** 视频列表数据变化 */
    private fun onVideoListChanged(result: ListResult?) {

        // Returns early once the fragment is destroyed so that mDatabind is not touched.
        if (isFragmentDestroyed() || result == null) return

        if (result.isSuccess()) {
            if (result.isRefresh()) {
                // A refresh replaces all items, so a null list clears the adapter, while load-more
                // appends.
                adapter?.setData(result.list ?: emptyList())
                mDatabind.refreshLayout.finishRefresh()
            } else {
                adapter?.addData(result.list ?: emptyList())
                mDatabind.refreshLayout.finishLoadMore()
            }
        } else {
            // On failure only the matching indicator is closed, and the adapter keeps its current
            // items.
            if (result.isRefresh()) mDatabind.refreshLayout.finishRefresh()
            else mDatabind.refreshLayout.finishLoadMore()
        }
    }

    /** 刷新回调 */
    private fun onRefreshRequested(it: RefreshLayout) {
        // A refresh asks for 10 items, against the default of 20.
        loadVideos(true, "10")
    }

    /** 加载更多回调 */
    private fun onLoadMoreRequested(it: RefreshLayout) {
        loadVideos(false)
    }

    /** 初始化 ViewPager2 */
    private fun initVideoListViewPager() {
        // Builds the detail fragment for each page from the current listType and the shared
        // playerConfig.
        adapter = VideoListFragmentAdapter(this) { position, item ->
            ToolVideoDetailFragment.newInstance(
                listType,
                position,
                item,
                playerConfig
            )
        }
        val pager = mDatabind.videoViewPager
        pager.adapter = adapter
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Starts at -1 so that the first selection counts; repeated callbacks for the same
            // page are skipped.
            private var selectedPosition = -1
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (selectedPosition != position) {
                    selectedPosition = position
                    val itemCount = adapter?.itemCount ?: -1
                    // If getPreloadCount() returned 3 and itemCount were 10, pages 7, 8 and 9
                    // would each request more (10 - 7 = 3). While itemCount is at most the preload
                    // count, nothing is requested here; a missing adapter gives -1, which also
                    // fails.
                    if (itemCount > playerConfig.getPreloadCount()
                        && (itemCount - pager.currentItem <= playerConfig.getPreloadCount()
                                || pager.currentItem == itemCount - 1)
                    ) {
                        loadVideos(false)
                    }

                    // The load-more gesture works only on the last page, and refresh only on the
                    // first page when shouldLoadFirst allows it.
                    val canLoadMore = position == itemCount - 1
                    val canRefresh = position == 0 && playerConfig.shouldLoadFirst()

                    mDatabind.refreshLayout.setEnableLoadMore(canLoadMore)
                    mDatabind.refreshLayout.setEnableRefresh(canRefresh)
                }
            }
        })
        // ViewPager2 keeps up to 7 pages on each side of the current one, so nearby detail
        // fragments stay alive.
        pager.offscreenPageLimit = 7
    }

    private fun loadVideos(
        isRefresh: Boolean,
        pageSize: String = "20"
    ) {
        // 超时后结束刷新/加载状态
        if (isRefresh) {
            // The indicator is scheduled to end as failed after 8 s; if a result arrives sooner,
            // onVideoListChanged ends it first.
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000, false, false)
        }
        mViewModel.loadVideos(videoType, pageSize, isRefresh)
    }

    private fun onBatteryChanged(charging: Boolean) {
        updateBatteryIcon()
    }

    /**
     * Pushes the current battery level into progress as text whenever the login state changes.
     */
    private fun onLoginStateChanged(loggedIn: Boolean) {
        mViewModel.progress.setValue(
            BatteryUtils.getBatteryLevel(
                appContext
            ).toString()
        )
    }

    /**
     * Battery, edit and login events come from the app-wide view model, and list results come from
     * this fragment's own view model.
     */
    override fun createObserver() {
        super.createObserver()
        appViewModel().batteryChangedLiveData.observeInFragment(this) {
            //充电状态发生变化
            //将电量显示变成充电数字
            onBatteryChanged(it)
        }
        appViewModel().editState.observeInFragment(this) { updateBatteryIcon() }
        appViewModel().loginStateLiveData.observeInFragment(this) {
            onLoginStateChanged(it)
        }
        mViewModel.videoListLiveData.observe(this) { result ->
            onVideoListChanged(result)
        }
    }

    override fun initData() {
        super.initData()
        // Fills the level text right away, before any battery event arrives.
        mViewModel.progress.setValue(
            BatteryUtils.getBatteryLevel(
                appContext
            ).toString()
        )
        // Sets the value again with null coerced to false; setValue notifies observers even when
        // the value is unchanged.
        appViewModel().pageVisibleLiveData.setValue(appViewModel().pageVisibleLiveData.value == true)
        // With no items yet, refresh is turned on so a pull can fetch data before any page is
        // selected.
        if ((adapter?.itemCount ?: 0) <= 0) {
            mDatabind.refreshLayout.setEnableRefresh(true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewUtils.applyStatusBarPadding(mActivity)
        mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(proxyClick)

        // Autoplay is on only in feed mode, since listType was already set by onCreate or
        // newDefaultInstance.
        playerConfig.setAutoPlay(listType == 0)

        // 支持的媒体类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            playerConfig.setSupportedTypes(
                arrayOf(
                    1
                )
            )
        } else {
            playerConfig.setSupportedTypes(
                arrayOf(
                    1,
                    2,
                    3,
                    -1,
                    -2,
                    4,
                )
            )
        }

        // Both widgets are set up before firstLoadLiveData is set to the inverse of
        // shouldLoadFirst.
        initRefreshLayout()
        initVideoListViewPager()
        mViewModel.firstLoadLiveData.setValue(!playerConfig.shouldLoadFirst())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newDefaultInstance sets no arguments, so this block is skipped and the defaults stay.
        arguments?.let {
            listType = it.getInt("LIST_TYPE")
            videoType = it.getString("VIDEO_TYPE", videoType)
            videoId = it.getInt("VIDEO_ID")
            currentPosition = it.getInt("POSITION")
            dataList.addAll(it.getSerializable("VIDEO_LIST") as List<VideoTypeListBean.Result.Data.Data_2>)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending handler messages and removes this fragment's observers of
        // pageVisibleLiveData.
        handler.removeCallbacksAndMessages(null)
        appViewModel().pageVisibleLiveData.removeObservers(this)
    }

    override fun onPause() {
        super.onPause()
        // Keep-screen-on lasts only while the fragment is resumed, paired with addFlags in
        // onResume.
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()

        if (!hasLoaded) {
            hasLoaded = true  // 标记数据已经加载
            // Mode 0 loads its first page as a load-more of 10, and mode 1 requests the video by
            // id and shows the passed list. Any other listType loads nothing.
            when (listType) {
                0 -> {
                    loadVideos(false, "10")
                }
                1 -> {
                    mViewModel.loadVideoById(videoId)
                    adapter?.setData(dataList)
                    val itemCount = adapter?.itemCount ?: 0
                    // The range check skips positions outside the list, so an empty list stays on
                    // page 0.
                    if (currentPosition in 0 until itemCount) {
                        mDatabind.videoViewPager.setCurrentItem(currentPosition, false)
                    }

                }
            }
        }
        // The status bar padding applied in initView is cleared on each resume, and the battery
        // icon is reapplied from stored settings.
        ViewUtils.clearStatusBarPadding(mActivity)
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        updateBatteryIcon()
    }

    /** 初始化刷新布局 */
    private fun initRefreshLayout() {
        mDatabind.refreshLayout.apply {
            setOnRefreshListener { onRefreshRequested(it) }
            setOnLoadMoreListener { onLoadMoreRequested(it) }
            setRefreshHeader(createRefreshHeader(context, this))
            setRefreshFooter(createRefreshFooter(context, this))
        }
    }

    /** 刷新头部样式扩展 */
    private fun createRefreshHeader(context: Context, it: RefreshLayout): RefreshHeader {
        // The header and the footer factories both set the same primary colours on the layout.
        it.setPrimaryColorsId(R.color.transparent, R.color.color_F8F8F8)
        return com.scwang.smart.refresh.header.ClassicsHeader(context)
    }

    /** 加载更多底部样式扩展 */
    private fun createRefreshFooter(context: Context, it: RefreshLayout): RefreshFooter {
        it.setPrimaryColorsId(R.color.transparent, R.color.color_F8F8F8)
        return com.scwang.smart.refresh.footer.ClassicsFooter(context).apply {
            setTextSizeTitle(20f)
        }
    }


    companion object {

        /**
         * listType is set on the field with no arguments bundle, so onCreate keeps every default.
         */
        fun newDefaultInstance(): Fragment {
            val instance = ToolVideoListFragment()
            instance.listType = 0
            return instance
        }

        fun newInstance(
            videoType: String,
            videoId: Int,
            position: Int,
            dataList: List<VideoTypeListBean.Result.Data.Data_2>
        ): Fragment {
            val instance = ToolVideoListFragment()
            // They go in the arguments, so a fragment that the system makes again gets them back;
            // dataList then holds its own copy of the entries passed in.
            instance.arguments = bundleOf(
                "LIST_TYPE" to 1, "VIDEO_TYPE" to videoType, "VIDEO_ID" to videoId,
                "POSITION" to position, "VIDEO_LIST" to ArrayList(dataList)
            )
            return instance
        }
    }


}

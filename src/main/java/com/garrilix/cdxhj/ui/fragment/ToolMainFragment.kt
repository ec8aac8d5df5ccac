/*
 * Runs the home screen: it shows the battery level and a charging animation from the app-wide
 * battery LiveData, loads a video list for channelId into a banner, and opens a local video picker
 * once read permission is granted. createObserver subscribes to both LiveData, and initData starts
 * the load, registers the permission launcher and starts ChargeService. Each loaded video goes
 * into videoList and, as a BannerItem with its preview url, into bannerItems at the same time, so
 * banner position i matches videoList index i.
 */
package com.garrilix.cdxhj.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.charge.ChargeService
import com.garrilix.cdxhj.databinding.ToolFragmentMainBinding
import com.garrilix.cdxhj.utils.ColorPalette
import com.garrilix.cdxhj.viewmodel.ToolMainViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.utils.PowerUtil
import com.stx.xhb.androidx.XBanner
import me.hgj.jetpackmvvm.base.appContext
import unnamed.BannerItem
import unnamed.ImageLoader
import unnamed.LayoutUtils
import unnamed.LocalStore
import unnamed.ListResult
import unnamed.SizeUtils
import unnamed.ViewUtils

/**
 * 自定义首页
 */
class ToolMainFragment : BaseDbFragment<ToolMainViewModel, ToolFragmentMainBinding>() {
    private var channelId="314705"// 模块id
    /**
     * Appended to on every successful load and never cleared, in step with bannerItems.
     */
    private var videoList = mutableListOf<VideoTypeListBean.Result.Data.Data_2>()
    private val bannerItems = mutableListOf<BannerItem>()
    /**
     * 本地选择相册视频权限请求
     */
    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun createObserver() {
        super.createObserver()
         // Each battery change updates the view model fields and the battery view through
         // onChargeStateChanged.
         appViewModel().batteryChangedLiveData.observeInFragment(this) { isCharging ->
             onChargeStateChanged(isCharging)
         }
        mViewModel.videoList.observe(this) { response -> onVideoListLoaded(response) }
    }

    override fun initData() {
        mViewModel.loadVideos(channelId,"12",false)
        // Must be registered before pickLocalVideo runs, because diyPermissionLauncher is lateinit
        // and reading it earlier throws.
        diyPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){ permissions ->
            onPermissionResult(permissions)
        }
        //启动充电服务
        ChargeService.startService(mActivity)
    }

    override fun initView(savedInstanceState: android.os.Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(LocalVideoPicker())
        ViewUtils.setFullScreen(mActivity)
        LayoutUtils.applyStatusBarPadding(mDatabind.flTranslucent, ViewUtils.getStatusBarHeight(mActivity))
    }

    override fun onResume() {
        super.onResume()
        // Re-running setupBanner resets the banner data, so the pages are bound again and read the
        // current battery level and the stored icon and color choices. Before the first load there
        // is nothing to show.
        if(bannerItems.isNotEmpty()){
            setupBanner()
        }
    }
    /**
     * The progress color follows the level: 31 gives green, 30 orange and 20 red. Any value
     * outside 0..100 also ends up red.
     */
    private fun onChargeStateChanged(isCharging : Boolean) {
        val level = PowerUtil.getLevel(appContext)
                    // 更新电池状态和电量
        mViewModel.showing.setValue(isCharging)
        mViewModel.title.setValue(level.toString())
                    // 根据充电状态开始或停止进度条动画
        if (isCharging) {
            mDatabind.batteryView.startChargingAnim()
        } else  {
            mDatabind.batteryView.stopChargingAnim()
        }
                    // 设置进度条的进度
        mDatabind.batteryView.setProgress(level)
                    // 根据电量设置进度条颜色
        if(level in 31..100) {
            mDatabind.batteryView.setProgressColor(Color.parseColor("#00FF00")) // 绿色
        }else if (level in 21..30){
            mDatabind.batteryView.setProgressColor(Color.parseColor("#FF5722")) // 橙色
        }else{
            mDatabind.batteryView.setProgressColor(Color.parseColor("#FF0000")) // 红色
        }
    }

    /**
     * 本地视频选择器
     */
    inner class LocalVideoPicker(){
        fun pickLocalVideo() {
            // TIRAMISU is API 33, where READ_MEDIA_VIDEO is the permission checked for reading
            // videos instead of READ_EXTERNAL_STORAGE.
            val permissionReadVideo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_VIDEO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            // Without the permission, the request goes through diyPermissionLauncher. Its result
            // ends in onPermissionResult, which calls this method again on grant.
            if (ContextCompat.checkSelfPermission(
                    mActivity,
                    permissionReadVideo
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //请求读取视频权限
                diyPermissionLauncher.launch(
                    arrayOf<String>(
                        permissionReadVideo
                    )
                )
            } else {
                //有权限直接打开本地视频库
               startFragment(LocalVideoSelectFragment())
            }
        }
    }

    private fun setupBanner() {
        val banner = mDatabind.xBanner
        banner.setOnItemClickListener { banner, model, view, position -> onBannerItemClick(banner, model, view, position) }
        banner.setOnItemBindListener { banner, model, view, position -> bindBannerItem(banner, model, view, position) }
        banner.setAutoPlay(false)
        // Looping is turned on only with more than one page, so a single page does not wrap to
        // itself.
        banner.setLooping(bannerItems.size > 1)
        banner.setBannerData(R.layout.banner_main, bannerItems)
    }


    /**
     * Called for each banner page. The level text, icon and colors are read at bind time and are
     * not stored in the BannerItem, so only the image url differs between pages.
     */
    private fun bindBannerItem(banner: XBanner, item: Any?, view: View, position: Int) {
        val tvBatteryLevel = view.findViewById<TextView>(R.id.tvBatteryLevel)
        val tvBatterySymbol = view.findViewById<TextView>(R.id.tvBatterySymbol)
        val ivBanner = view.findViewById<ImageView>(R.id.ivBanner)
        val ivBannerPic = view.findViewById<ImageView>(R.id.ivBannerPic)
        tvBatteryLevel.setText(PowerUtil.getLevel(appContext).toString())
        ImageLoader.loadRounded(mActivity, bannerItems[position].url, ivBanner, SizeUtils.dp2px(26F))
        // The stored ints pick entries from ColorPalette. color has no leading '#', so one is
        // added before Color.parseColor.
        val iconType =  ColorPalette.getByIndex(LocalStore.getInt("BATTERY_ICON_TYPE")).picRes
        val colorType = ColorPalette.getByIndex(LocalStore.getInt("BATTERY_COLOR_TYPE")).color
        ImageLoader.loadBatteryIcon(mActivity, iconType, ivBannerPic)
        // 设置文本颜色
        tvBatteryLevel.setTextColor(Color.parseColor("#$colorType"))
        tvBatterySymbol.setTextColor(Color.parseColor("#$colorType"))
    }

    /**
     * Passes the position and the whole of videoList, so the list screen gets the same index into
     * the same videos the banner was built from.
     */
    private fun onBannerItemClick(banner: XBanner, model: Any?, view: View?, position: Int) {
        // 使用fragment
        startFragment(
            ToolVideoListFragment.newInstance(channelId, position, position, videoList)
        )
    }

    private fun onVideoListLoaded(response: ListResult?){
        if (isFragmentDestroyed()) return
        // A null or unsuccessful response changes nothing. A successful one with a null list still
        // rebuilds the banner from the items already held.
        response?.takeIf { it.isSuccess }?.let {
            it.list?.let { list ->
                videoList.addAll(list)
                (0 until list.size).forEach { i->
                    val bannerItem = BannerItem()
                    bannerItem.url = list[i].pvurl
                    bannerItems.add(bannerItem)
                }
            }
            setupBanner()
        }
    }

    private fun onPermissionResult(permissions: Map<String, @JvmSuppressWildcards Boolean>){
        val grantedList = permissions.filter { it.value }
        // Compares the granted entries with all entries, so a denial of the single requested
        // permission shows the toast. A grant re-enters pickLocalVideo, which checks the
        // permission again before opening LocalVideoSelectFragment.
        if(grantedList.keys.filterNotNull().size == permissions.size){
            //有权限直接打开本地视频库
            LocalVideoPicker().pickLocalVideo()
        }else{
            ToastHelper.showToast("DIY功能需要读取多媒体文件才能正常使用！")
        }
    }
}

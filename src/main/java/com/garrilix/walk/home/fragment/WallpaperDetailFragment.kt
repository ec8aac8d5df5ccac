/*
 * Shows the wallpapers handed in through arguments as a vertical list that pages one item at a
 * time, starting at a given index, and lets the user toggle full-screen display, download an image
 * or open a report page. initView reads the arguments, asks the view model for the ids already
 * downloaded and builds the list. The downloaded-ids observer then marks matching items and
 * refreshes the adapter. A download click first stores the item's id, url and index in fields. It
 * then either downloads at once or goes through the permission launcher, whose result starts the
 * same download. The downloading flag turns away further download clicks until the callback clears
 * it.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init as setupRecyclerView
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWallpaperDetailBinding
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.adapter.WallpaperDetailAdapter
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel
import unnamed.DownloadCallback
import unnamed.EventTracker
import unnamed.ImageDownloader
import unnamed.LayoutUtils
import unnamed.ViewUtils

class WallpaperDetailFragment : BaseDbFragment<WallpaperDetailViewModel, FragmentWallpaperDetailBinding>() {

    /**
     * Sent to WebReportActivity as the "url" extra together with the tapped item's id.
     */
    private var reportUrl: String = ""
    /**
     * The observer in createObserver sets isDownload on these items in place before they are
     * handed to the adapter.
     */
    private var wallpaperList: ArrayList<WallpaperListModel.Result.MyList> = arrayListOf()
    private val wallpaperDetailAdapter: WallpaperDetailAdapter by lazy { WallpaperDetailAdapter() }
    /**
     * Built in code rather than in the layout, so initRecyclerView must add it to flContainer
     * before it is shown.
     */
    private val rvWallpaper: RecyclerView by lazy { RecyclerView(mActivity) }
    /**
     * Start index from the arguments; refreshList scrolls back to it on every refresh, not to the
     * item currently on screen.
     */
    private var position: Int = 0
    private val snapHelper: PagerSnapHelper by lazy { PagerSnapHelper() }
    /**
     * wallpaperId, imageUrl and clickedPosition are written together on a download click and read
     * later in startDownload and onSuccess, after a possible permission round trip.
     */
    private var wallpaperId: String = ""
    private var imageUrl: String = ""

    /**
     * Stays true from startDownload until either callback runs, which keeps the three fields above
     * tied to the running download.
     */
    private var downloading: Boolean = false
    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>
    private var clickedPosition: Int = 0

    companion object {
        /**
         * These bundle keys must match the ones read in initView; the list goes in through
         * putSerializable, so it is stored as an ArrayList.
         */
        fun newInstance(position: Int, reportUrl: String, list: ArrayList<WallpaperListModel.Result.MyList>): WallpaperDetailFragment {
            val fragment = WallpaperDetailFragment()
            fragment.arguments = Bundle().apply {
                putInt("POSITION", position)
                putString("REPORT_URL", reportUrl)
                putSerializable("WALLPAPER_LIST", list)
            }
            return fragment
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        // The vertical LinearLayoutManager together with the PagerSnapHelper attached below makes
        // each fling settle on exactly one wallpaper.
        rvWallpaper.setupRecyclerView(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), wallpaperDetailAdapter, false)
        mDatabind.flContainer.addView(rvWallpaper)
        snapHelper.attachToRecyclerView(rvWallpaper)

        wallpaperDetailAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivWallpaperDetail -> {
                    // The new state is the tapped item's flag inverted and is then copied to every
                    // item, so tapping an item showing false sets all items to true.
                    val isShowAllScreen = !wallpaperDetailAdapter.data[position].isShowAllScreen
                    mViewModel.getIsShowAllScreen().value = isShowAllScreen
                    wallpaperDetailAdapter.data.forEach {
                        it.isShowAllScreen = isShowAllScreen
                    }
                    wallpaperDetailAdapter.notifyDataSetChanged()
                }

                R.id.llDownload -> {
                    // Already-downloaded items only show a hint, so the same image is not saved
                    // twice.
                    if (wallpaperDetailAdapter.data[position].isDownload) {
                        ToastHelper.showHint("该图片已下载，请到相册内查看")
                    } else {
                        if (downloading) {
                            ToastHelper.showHint("下载中，请稍后")
                        } else {
                            wallpaperId = wallpaperDetailAdapter.data[position].id
                            imageUrl = wallpaperDetailAdapter.data[position].img
                            clickedPosition = position
                            // The fields are set before this call because the permission result
                            // callback receives no position of its own.
                            requestStoragePermissionAndDownload()
                            EventTracker.getInstance().onEvent(AppConstants.appContext, "2_djbzxz_jxcd")
                        }
                    }
                }

                R.id.ivReport -> {
                    // This local shadows the wallpaperId field, so a report tap leaves the pending
                    // download's id untouched.
                    val wallpaperId = wallpaperDetailAdapter.data[position].id
                    val intent = Intent(activity, WebReportActivity::class.java)
                    intent.putExtras(bundleOf("url" to reportUrl, "id" to wallpaperId))
                    startActivity(intent)
                }
            }
        }
    }

    private fun refreshList() {
        wallpaperDetailAdapter.setList(wallpaperList)
        rvWallpaper.scrollToPosition(position)
    }

    private fun requestStoragePermissionAndDownload() {
        // Only READ_EXTERNAL_STORAGE is checked; when it is granted the download starts without
        // showing a prompt.
        val hasPermission = ContextCompat.checkSelfPermission(
            mActivity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        if (!hasPermission) {
            // The outcome arrives in the callback registered in initView, which calls
            // startDownload on success.
            diyPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
            return
        } else {
            startDownload()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun startDownload() {
        ToastHelper.showStatus("开始下载")
        // Set before the download begins, so any click that arrives while the image loads sees it.
        downloading = true

        val downloader = ImageDownloader(mActivity)
        downloader.setImageUrl(imageUrl)
        downloader.download(object : DownloadCallback {
            override fun onError() {
                downloading = false
                ToastHelper.showStatus("下载失败")
            }

            override fun onSuccess() {
                // Records the id in the view model and marks the adapter item at clickedPosition,
                // so the download button shows the done state.
                mViewModel.saveDownloadedId(wallpaperId)
                wallpaperDetailAdapter.data[clickedPosition].isDownload = true
                wallpaperDetailAdapter.notifyDataSetChanged()
                downloading = false
                ToastHelper.showStatus("下载成功，请到相册内查看")
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        // Mark the wallpapers whose ids are already downloaded
        mViewModel.getDownloadedIds().observe(viewLifecycleOwner) { downloadedList ->
            for (i in wallpaperList.indices) {
                for (j in downloadedList.indices) {
                    if (wallpaperList[i].id == downloadedList[j]) {
                        wallpaperList[i].isDownload = true
                    }
                }
            }
            // Runs even when nothing matched, so the adapter is filled on the first emission.
            refreshList()
        }

        mViewModel.getDataChanged().observe(viewLifecycleOwner) {
            refreshList()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(ClickProxy())
        ViewUtils.setTransparentStatusBar(mActivity)
        LayoutUtils.setHeight(mDatabind.flTranslucent, ViewUtils.getStatusBarHeight(mActivity))

        // Without arguments, the defaults stay in place: position 0, an empty report url and an
        // empty list.
        arguments?.let {
            position = it.getInt("POSITION", 0)
            reportUrl = it.getString("REPORT_URL", "")
            wallpaperList = it.getSerializable("WALLPAPER_LIST") as ArrayList<WallpaperListModel.Result.MyList>
        }
        // Requested before the list is built; the list gets its items only once the downloaded-ids
        // observer fires.
        mViewModel.loadDownloadedIds()
        initRecyclerView()

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })

        // Download only when every requested permission was granted
        diyPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
                val grantedList = map.filter { it.value }.keys.toList()
                // With the single permission requested, the map has one entry, so a grant gives 1
                // == 1 and starts the download.
                if (grantedList.size == map.size) {
                    startDownload()
                } else {
                    ToastHelper.showWarning("下载图片需要读取多媒体文件才能正常使用！")
                }
            }
    }

    inner class ClickProxy {}
}

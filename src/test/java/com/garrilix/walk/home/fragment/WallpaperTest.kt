/*
 * Exercises the wallpaper list and detail fragments inside ContainerActivity against StubServer.
 * It covers paging and refresh of the staggered grid, the detail pager's full-screen toggle,
 * downloads into the media store, the report page and the kept list of downloaded ids. open() goes
 * through the app's own start path and then builds the activity from the intent that the shadow
 * application recorded, so the fragment passed in is the one that ends up shown. Downloads are
 * checked through toasts, the shadow content resolver's insert statements and the comma-joined ids
 * kept in LocalStore under KEY_WALLPAPER_DOWNLOADED_IDS.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.mvvm.base.ContainerActivity
import com.garrilix.mvvm.state.ListDataUiState
import com.garrilix.stub.StubServer
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.viewmodel.WallpaperListViewModel
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.LocalStore

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    /**
     * Read each time it is used, so it is always the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
    }

    /** Starts the fragment as the app does (openFragment / the home's tool item): in ContainerActivity. */
    private fun <F : androidx.fragment.app.Fragment> open(fragment: F): F {
        // Under Robolectric, startActivity only records the intent; the activity is built from
        // that intent on the next line.
        ContainerActivity.start(app, fragment)
        Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        return fragment
    }

    /**
     * The pager is the first child of flContainer, reached through the layout rather than by an
     * id.
     */
    private fun pager(detail: WallpaperDetailFragment) = detail.getMDatabind().flContainer.getChildAt(0) as RecyclerView

    private fun page(detail: WallpaperDetailFragment, position: Int): View {
        // A position may not be bound right after a scroll or a click, so this waits for its
        // holder before reading it.
        waitUntil { pager(detail).findViewHolderForAdapterPosition(position) != null }
        return pager(detail).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Builds MyList entries with the given ids, all pointing at the same image file on StubServer.
     */
    private fun wallpapers(vararg ids: String) = ArrayList(ids.map { WallpaperListModel.Result.MyList(it, StubServer.BASE + "files/wallpaper_1.png") })

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun listPagesDetailDownloadAndReport() {
        val list = open(WallpaperListFragment())
        val grid = list.getMDatabind().rvWallpaper
        waitUntil { grid.adapter?.itemCount == 10 }
        assertEquals(2, (grid.layoutManager as StaggeredGridLayoutManager).spanCount)
        // Two columns of pictures as high as their proportions (160 and 120 high, 90 wide).
        val picture = { i: Int -> grid.findViewHolderForAdapterPosition(i)!!.itemView }
        waitUntil { grid.childCount > 1 && picture(0).findViewById<View>(R.id.ivWallpaper).height > 0 && picture(1).findViewById<View>(R.id.ivWallpaper).height > 0 }
        assertTrue(picture(1).left > picture(0).left)
        assertTrue(picture(0).height > picture(1).height)

        // The next pages, to the last one; a refresh starts again from the first.
        val refresh = list.getMDatabind().refreshLayout
        // Each pair is a pull and the item count expected after it: 10 grows to 20 and then to 23
        // after two load-mores, so the last page holds 3, and a refresh brings it back to 10. Each
        // pull waits for RefreshState.None first, because the previous load must finish before the
        // next one.
        listOf(20 to { refresh.autoLoadMore() }, 23 to { refresh.autoLoadMore() }, 10 to { refresh.autoRefresh() }).forEach { (count, pull) ->
            waitUntil { refresh.state == RefreshState.None }
            // autoLoadMore and autoRefresh return whether the pull started, so a false here means
            // the layout was still busy.
            assertTrue(pull())
            waitUntil { grid.adapter?.itemCount == count }
        }

        // A tap opens the pager at that wallpaper.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The click started a second ContainerActivity; it is built from the recorded intent, and
        // its only fragment must be the detail.
        val detail = ContainerActivity::class.java.let {
            Robolectric.buildActivity(it, shadowOf(app).nextStartedActivity).setup().get().supportFragmentManager.fragments.single()
        } as WallpaperDetailFragment
        val item = page(detail, 2)
        // The pager opens at the tapped position, 2, not at the top.
        assertEquals(2, (pager(detail).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        // A tap on the picture: full screen on every page, the title bar gone; again: back.
        item.findViewById<View>(R.id.ivWallpaperDetail).performClick()
        waitUntil { detail.getMDatabind().titleBar.visibility == View.GONE }
        assertEquals(View.GONE, page(detail, 2).findViewById<View>(R.id.llDownload).visibility)
        // The flag is set on every item of the adapter, not only the visible page, so pages bound
        // later also open full screen.
        assertTrue((pager(detail).adapter as com.garrilix.walk.home.adapter.WallpaperDetailAdapter).data.all { it.isShowAllScreen })
        page(detail, 2).findViewById<View>(R.id.ivWallpaperDetail).performClick()
        waitUntil { detail.getMDatabind().titleBar.visibility == View.VISIBLE }

        // Download with the storage permission: saved to the gallery, marked, kept; a second time refused.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The permission was granted just before, so this tap starts the download without asking
        // for it.
        page(detail, 2).findViewById<View>(R.id.llDownload).performClick()
        assertEquals("开始下载", toast())
        waitUntil { toast() == "下载成功，请到相册内查看" }
        // The last insert is the one this download made; its URI and display name show where, and
        // under which name, the file was saved.
        val insert = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("wallpaper_3.png", insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        assertEquals("已下载", page(detail, 2).findViewById<TextView>(R.id.tvDownload).text)
        // The stored ids are one comma-joined string, so the check splits it rather than comparing
        // the whole value.
        assertTrue(LocalStore.getString("KEY_WALLPAPER_DOWNLOADED_IDS").split(',').contains("wp03"))
        // Second tap on the same wallpaper: it is refused with a toast, because wp03 is now among
        // the stored ids.
        page(detail, 2).findViewById<View>(R.id.llDownload).performClick()
        assertEquals("该图片已下载，请到相册内查看", toast())

        // Report: the report page of this wallpaper.
        page(detail, 2).findViewById<View>(R.id.ivReport).performClick()
        val report = Robolectric.buildActivity(WebReportActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The report URL carries the wallpaper's id as its only query parameter.
        assertEquals(StubServer.BASE + "wallpaper/report?id=wp03", shadowOf(report.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // A refresh that finds no wallpapers leaves none shown.
        (ViewModelProvider(list)[WallpaperListViewModel::class.java].getWallpaperListData() as MutableLiveData).value = ListDataUiState(true, false, emptyList())
        // The empty result is pushed straight into the view model's LiveData with no request;
        // setting value on the main thread notifies observers at once, so the grid can be checked
        // right away to see that it clears rather than keeping the old rows.
        assertEquals(0, grid.adapter!!.itemCount)
    }

    @Test
    fun downloadedIdsMarkThePagesAcrossVisits() {
        // wp02 is stored before the fragment opens, so the download must be refused from the
        // stored id alone.
        LocalStore.putString("KEY_WALLPAPER_DOWNLOADED_IDS", "wp02")
        val detail = open(WallpaperDetailFragment.newInstance(0, "", wallpapers("wp01", "wp02")))
        assertEquals("下载", page(detail, 0).findViewById<TextView>(R.id.tvDownload).text)
        pager(detail).scrollToPosition(1)
        page(detail, 1).findViewById<View>(R.id.llDownload).performClick()
        assertEquals("该图片已下载，请到相册内查看", toast())
        // Nothing was inserted: the stored id refuses the download before any file is written.
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
        assertEquals("已下载", page(detail, 1).findViewById<TextView>(R.id.tvDownload).text)
    }

    @Test
    fun oneDownloadAtATime() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val detail = open(WallpaperDetailFragment.newInstance(0, "", wallpapers("wp01", "wp02")))
        // Nothing waits between the two taps, so the first download is still in progress at the
        // second one.
        page(detail, 0).findViewById<View>(R.id.llDownload).performClick()
        pager(detail).scrollToPosition(1)
        page(detail, 1).findViewById<View>(R.id.llDownload).performClick()
        assertEquals("下载中，请稍后", toast())
        // The finished download marks the page that was tapped first, and the next one may start.
        waitUntil { toast() == "下载成功，请到相册内查看" }
        // Only wp01 is stored: the second tap was refused, not queued.
        assertEquals("wp01", LocalStore.getString("KEY_WALLPAPER_DOWNLOADED_IDS"))
        page(detail, 1).findViewById<View>(R.id.llDownload).performClick()
        assertEquals("开始下载", toast())
        // New ids are appended after a comma, in the order of download.
        waitUntil { LocalStore.getString("KEY_WALLPAPER_DOWNLOADED_IDS") == "wp01,wp02" }
    }

    @Test
    fun refusedPermissionDownloadsNothing() {
        val detail = open(WallpaperDetailFragment.newInstance(0, "", wallpapers("wp01")))
        page(detail, 0).findViewById<View>(R.id.llDownload).performClick()
        val activity = detail.requireActivity()
        val request = shadowOf(activity).lastRequestedPermission
        // READ_EXTERNAL_STORAGE is the only permission asked for.
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // Answers the request as a refusal by calling the result callback directly with
        // PERMISSION_DENIED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("下载图片需要读取多媒体文件才能正常使用！", toast())
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
        // No download was left running: with the permission the next tap starts one.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        page(detail, 0).findViewById<View>(R.id.llDownload).performClick()
        assertEquals("开始下载", toast())
        waitUntil { toast() == "下载成功，请到相册内查看" }
    }
}

/*
 * Tests ToolUserFragment, the "tab3" tab of MainActivity, whose RecyclerView entries come from the
 * stub server and each open a screen or dialog. The @Before step opens the tab and keeps the list.
 * The helpers poll the main looper for up to 10 seconds, or tap a row and return the intent it
 * started. The first test walks the agreement, update-check, about and log-out entries; the second
 * sets ToolUserViewModel.updateInfo directly to pin when a version counts as the latest.
 */
package com.garrilix.cdxhj.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.ui.activity.MainActivity
import com.garrilix.cdxhj.viewmodel.ToolUserViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.utils.AppVersionUtil
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.ContainerActivity
import com.garrilix.stub.DeviceUserRoutes
import com.garrilix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToolUserFragmentTest {
    private lateinit var main: MainActivity
    private lateinit var list: RecyclerView

    @Before
    fun openTab() {
        StubServer.start()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TextView>(R.id.tab_mine).performClick()
        list = (main.supportFragmentManager.findFragmentByTag("tab3") as ToolUserFragment).getMDatabind().recyclerView
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // Checking once more after the loop turns a timeout into a test failure rather than a
        // silent return.
        assertTrue(check())
    }

    /** Clicks the entry at that position and returns the activity it started, if any. */
    private fun click(position: Int): Intent? {
        // The row must already be laid out; otherwise findViewHolderForAdapterPosition returns
        // null and !! throws.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // This is null when the click started no activity.
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Resolves the view id from its resource name in the dialog's package; an unknown name gives
     * id 0, which finds no view.
     */
    private fun Dialog.click(idName: String) = findViewById<TextView>(context.resources.getIdentifier(idName, "id", context.packageName)).performClick()

    @Test
    fun entriesFromTheServer() {
        // Once row 4 is bound, at least five entries have arrived.
        waitFor { list.findViewHolderForAdapterPosition(4) != null }
        assertEquals("用户协议", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvUserTitle).text)

        click(2) // 检查更新: the server offers a newer version
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.contains("1.1"))
        // A newer version shows a dialog and no toast.
        assertNull(ShadowToast.getLatestToast())
        ShadowDialog.getLatestDialog().dismiss()

        val about = Robolectric.buildActivity(ContainerActivity::class.java, click(3)).setup().get()
        assertEquals("版本 1.0", about.findViewById<TextView>(R.id.tvVersion).text)

        val page = click(0)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals("用户协议", web.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(StubServer.BASE + "tool/page/agreement.html", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val logOut = Robolectric.buildActivity(ContainerActivity::class.java, click(4)).setup().get()
        logOut.findViewById<TextView>(R.id.tvLogOut).performClick()
        val tips = ShadowDialog.getLatestDialog()
        tips.click("tv_confirm")
        // Confirming sends the log-out to the stub and then shows a second dialog, which replaces
        // tips as the latest dialog.
        waitFor { ShadowDialog.getLatestDialog() !== tips }
        assertTrue(DeviceUserRoutes.loggedOut)
        // The screen stays open until the second dialog is confirmed; only then does it finish and
        // set the login state to false.
        assertFalse(logOut.isFinishing)
        ShadowDialog.getLatestDialog().click("tv_confirm")
        assertTrue(logOut.isFinishing)
        assertEquals(false, appViewModel().loginStateLiveData.value)
    }

    @Test
    fun sameOrMissingVersionIsTheLatest() {
        val fragment = main.supportFragmentManager.findFragmentByTag("tab3")!!
        val vm = ViewModelProvider(fragment)[ToolUserViewModel::class.java]
        // An equal version code counts as the latest and gives the toast instead of the update
        // dialog.
        vm.updateInfo.value = UpdateInfoBean(version = AppVersionUtil.getVersionCode())
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
        // Clearing the toasts means the next assertion can only see a toast raised by the null
        // value.
        ShadowToast.reset()
        vm.updateInfo.value = null
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
        // Neither case opens a dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }
}

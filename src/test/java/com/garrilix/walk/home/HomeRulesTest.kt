/*
 * Drives HomeActivity through HomeScreen on Robolectric's main looper and checks how the home page
 * counts down, loads, reloads and decides on the RTA target request. Each test starts from
 * HomeScreen.reset(), which restarts StubServer and puts HomeRoutes' state back, so the flags a
 * test flips (empty, failures, loggedIn, the config properties) do not carry into the next test.
 * open() waits for the first load to end and keeps the screen so that tearDown can destroy its
 * activity. A test that opens several screens closes each one before opening the next.
 */
package com.garrilix.walk.home

import android.os.Looper
import android.view.View
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.ShowRtaTargetEvent
import com.garrilix.stub.HomeRoutes
import com.garrilix.walk.home.activity.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.LocalStore
import unnamed.RedNewsConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    /**
     * The last screen opened by open(); tearDown closes only this one, so a test that opens
     * several screens closes the earlier ones itself.
     */
    private var screen: HomeScreen? = null

    @Before
    fun setUp() = HomeScreen.reset()

    @After
    fun tearDown() {
        screen?.close()
    }

    /**
     * loaded() blocks until the list shows a bound first row or the empty view is visible, so the
     * assertions start after the first load.
     */
    private fun open(alipay: Boolean = false) = HomeScreen(alipay).loaded().also { screen = it }

    /**
     * Advances the main looper's clock by ms and runs whatever was posted in that span; the
     * countdown ticks only fire through this.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The header's counts stop at 1, the video's and the tasks' at 0, and 0 is never lowered. */
    @Test
    fun countdownsStopAtOneAndZero() {
        val home = open()
        waitUntil { home.activity.stepView.getUserInfo()?.taskBeanList != null }
        // 8 s of looper time runs every tick the countdowns post in that span, and the assertions
        // below expect each countdown to have reached its floor by then.
        idle(8000)
        val header = home.activity.stepView.getUserInfo()!!
        assertEquals(1, header.data.yundong_red_time)
        assertEquals(listOf(1, 1, 0), header.taskBeanList.map { it.times }) // from 3, 1 and 0
        assertEquals(0, home.items.filterIsInstance<VideoTaskInfo>().single().data.remain_time)
        assertEquals(listOf(0, 0), home.items.filterIsInstance<HomeTask.DataBean.ListBean>().map { it.countdown })
    }

    /** No user is an empty page; a failed reload keeps the list shown; a 401 signs in and loads. */
    @Test
    fun emptyFailedAndSignedOutLoads() {
        HomeRoutes.empty = true
        var home = open()
        assertEquals(View.VISIBLE, home.emptyView.visibility)
        assertTrue(home.items.isEmpty())
        home.close()

        HomeRoutes.empty = false
        home = open()
        // retryCount is set to 3 and one failure is queued, so the reload's first request fails;
        // the test takes retryCount back at 0 as the end of the retried reload.
        HomeActivity.retryCount = 3
        HomeRoutes.failures = 1
        home.activity.stepView.onAutoRefresh()
        waitUntil { HomeActivity.retryCount == 0 }
        assertEquals(View.GONE, home.emptyView.visibility)
        // The list is still full, with 13 rows, after the failed attempt.
        assertEquals(13, home.items.size)
        home.close()

        // With loggedIn off the server refuses the load; the screen must sign in, which sets
        // loggedIn again, and then fill the list.
        HomeRoutes.loggedIn = false
        home = open()
        waitUntil { home.items.isNotEmpty() }
        assertTrue(HomeRoutes.loggedIn)
        assertEquals(View.GONE, home.emptyView.visibility)
    }

    /**
     * The target request goes out only with Alipay, the Alipay switch on and no RTA withdraw yet (the
     * server's yes would be in the config), and only a target gets the dialog; otherwise the guide
     * refreshes at once.
     */
    @Test
    fun rtaSwitches() {
        // Each combination starts from a fresh reset, and the flags are written into HomeRoutes'
        // state before open() so that the first load already sees them.
        fun check(alipay: Boolean, switch: Boolean, paid: Boolean, target: Boolean) {
            HomeScreen.reset()
            HomeRoutes.state().getAsJsonObject("config").addProperty("zfb_rta_switch", switch)
            HomeRoutes.state().getAsJsonObject("config").addProperty("rta_is_tx", paid)
            HomeRoutes.state().addProperty("rta_target", target)
            // Cleared so that the guide's refresh sets it again, which is what the wait below
            // detects.
            LocalStore.putBoolean("KEY_HOME_GUIDE_SHOWN", false)
            val home = open(alipay)
            waitUntil { LocalStore.getBoolean("KEY_HOME_GUIDE_SHOWN") } // the guide refreshed
            // is_rta_target stays false and getRtaType() stays -1 in every combination, so none of
            // them marks the user as a target.
            assertFalse(RedNewsConfig.appConfigBean.is_rta_target)
            assertEquals(-1, home.activity.presenter.getRtaType())
            // Once checked (with Alipay; without it the event starts the check), a later ShowRtaTargetEvent asks nothing more.
            if (alipay) {
                EventBus.getDefault().post(ShowRtaTargetEvent(true))
                idle(1000)
                assertFalse(RedNewsConfig.appConfigBean.is_rta_target)
            }
            assertNull(ShadowDialog.getLatestDialog())
            home.close()
        }
        // Each call turns exactly one condition away from the case that would send the request and
        // show the dialog: no package installed, switch off, already paid, not a target.
        check(alipay = false, switch = true, paid = false, target = true)
        check(alipay = true, switch = false, paid = false, target = true)
        check(alipay = true, switch = true, paid = true, target = true)
        check(alipay = true, switch = true, paid = false, target = false)
    }
}

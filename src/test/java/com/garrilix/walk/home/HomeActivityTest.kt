/*
 * Runs the home screen end to end through HomeScreen against the HomeRoutes and SignInRoutes
 * server state, on a tall 360 by 1600 dp configuration where rows up to 12 are expected to bind.
 * Each test loads a screen and keeps it so tearDown closes it. It drives the screen with clicks,
 * idle time on the paused main looper and waitUntil polls. Assertions cover header views, list
 * rows, the popups shown and the server's stored state. Popups are found by walking the latest
 * dialog's view tree for a BasePopupView.
 */
package com.garrilix.walk.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.widget.PullRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.mvvm.base.ContainerActivity
import com.garrilix.stub.HomeRoutes
import com.garrilix.stub.SignInRoutes
import com.garrilix.walk.dialog.RedFallResultDialog
import com.garrilix.walk.dialog.RedHomeDialog
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.home.activity.NewsActivity
import com.garrilix.walk.home.fragment.WallpaperListFragment
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.plays.fragment.NineLotteryFragment
import com.garrilix.walk.plays.nextDraw
import com.garrilix.walk.plays.tap
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AlipayHelper
import unnamed.LocalStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class HomeActivityTest {
    /**
     * The screen a test opened, if any; tearDown closes it so nothing stays open into the next
     * test.
     */
    private var screen: HomeScreen? = null

    @Before
    fun setUp() = HomeScreen.reset()

    @After
    fun tearDown() {
        screen?.close()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Searches the latest dialog's decor view for its popup; the !! fails the test when no popup
     * is found.
     */
    private fun popup(): BasePopupView = (ShadowDialog.getLatestDialog().window!!.decorView as android.view.ViewGroup)
        .let { findPopup(it)!! }

    /**
     * Depth-first: returns the view itself if it is a BasePopupView, otherwise the first match
     * among its children in order, otherwise null.
     */
    private fun findPopup(view: View): BasePopupView? = view as? BasePopupView
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findPopup(group.getChildAt(it)) } }

    /** Job 11: the header, the list through its binders, retry, countdowns, widgets, refresh, gold. */
    @Test
    fun stepHomeFromTheServer() {
        // One forced failure makes the first load fail, so the empty view shows and clicking it
        // retries.
        HomeRoutes.failures = 1
        val home = HomeScreen(charging = true).loaded().also { screen = it }
        assertEquals(View.VISIBLE, home.emptyView.visibility) // the failed load
        home.emptyView.performClick()
        // Waits for the retried load to fill the list and bind row 12, the last row read below.
        waitUntil { home.items.isNotEmpty() && home.list.findViewHolderForAdapterPosition(12) != null }
        assertEquals(View.GONE, home.emptyView.visibility)

        assertEquals("1200", (home.header(R.id.firstTextView) as TextView).text)
        assertEquals("80%", home.header(R.id.batteryView).texts().single())
        assertEquals("领取50金币", (home.header(R.id.firstShapeText) as TextView).text)
        // Of the four header entries the first three show and the fourth stays hidden.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), listOf(R.id.relativeLayout2,
            R.id.relativeLayout3, R.id.relativeLayout4, R.id.relativeLayout5).map { home.header(it).visibility })
        assertEquals(listOf("走路赚金币", "日常任务"), (1..2).map { home.row(it).texts().single() })
        assertEquals(listOf("看视频领金币", "+100金币"), home.row(3).texts().take(2))
        assertEquals(listOf("0.3元提现", "进度 60%", "0.30元"), home.row(4).texts())
        assertEquals(listOf("每日步数", "满3000步可领", "+30金币"), home.row(5).texts())
        assertEquals(listOf("喝水打卡", "每天8次", "+10", "早睡打卡", "22点前", "+20"), home.row(6).texts())
        assertEquals(listOf("九宫格抽奖", "天天抽现金", "去抽奖"), home.row(7).texts())
        assertEquals("答题赢千元", home.row(8).texts().single())
        assertEquals(listOf("分享好友", "+200金币"), home.row(11).texts().take(2))
        assertEquals(listOf("浏览资讯", "+60金币", "去完成"), home.row(12).texts())

        // Countdowns: the video, the task, the header task and the red packet tick down.
        idle(6000)
        // Six seconds let each countdown reach its end, so the rows and header show their action
        // labels instead of times.
        assertEquals("去观看", home.row(3).texts().last())
        assertEquals("去完成", home.row(11).texts().last())
        assertEquals(listOf("签到", "红包", "抽奖"), listOf(R.id.relativeLayout2, R.id.relativeLayout3, R.id.relativeLayout4)
            .map { home.header(it).texts().single() })
        assertEquals("可领取", (home.header(R.id.secondShapeText) as TextView).text)

        // Both floating widgets show, as their icons are set; the hundred-yuan entry too.
        assertEquals(View.VISIBLE, home.activity.findViewById<View>(R.id.floatingWidget).visibility)
        assertEquals(View.VISIBLE, home.activity.findViewById<View>(R.id.fw_thousands_yuan_pass).visibility)
        assertEquals(View.VISIBLE, home.activity.findViewById<View>(R.id.animationLay).visibility)

        // Pull to refresh reloads: the gold the server now holds.
        HomeRoutes.state().getAsJsonObject("user").addProperty("gold", 1300)
        val pull = home.activity.findViewById<PullRefreshLayout>(R.id.pull_refresh_layout)
        // Builds a touch event at x=100 with the current uptime as event time and a down time of
        // 0.
        fun touch(action: Int, y: Float) = pull.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 40) }
        // Twenty moves of 40 px took the pointer from y=10 to y=810, so this release ends an 800
        // px downward drag.
        touch(MotionEvent.ACTION_UP, 810f)
        assertTrue(pull.isRefreshing)
        // The spinner calls the listener at the end of its view animation, which Robolectric does not run.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The reflective call above reads SwipeRefreshLayout's private mListener off pull, a
        // PullRefreshLayout; the reload it runs brings the server's changed gold, 1300, into the
        // header.
        waitUntil { (home.header(R.id.firstTextView) as TextView).text == "1300" }
        assertFalse(pull.isRefreshing)

        // The charging reward: the server adds the gold, a GoldUpdateEvent shows it.
        home.header(R.id.firstShapeText).performClick()
        // The server adds the 50 gold the header button offered: 1300 + 50 = 1350.
        waitUntil { (home.header(R.id.firstTextView) as TextView).text == "1350" }
        // After the event the header reads the stored KEY_USER_GOLD, so it shows 4321 although the
        // server still holds 1350.
        LocalStore.putString("KEY_USER_GOLD", "4321")
        EventBus.getDefault().post(GoldUpdateEvent())
        idle(20)
        assertEquals("4321", (home.header(R.id.firstTextView) as TextView).text)
    }

    /**
     * Polls until the latest dialog is showing and holds a popup of type T, then returns it;
     * reified T lets the is-check run at run time.
     */
    private inline fun <reified T> shown(): T {
        waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && findPopup(it.window!!.decorView) is T } == true }
        return popup() as T
    }

    /** The screens the home leads to: news, wallpapers, sign-in and lottery with their gold, the red packet. */
    @Test
    fun homeOpensItsScreens() {
        SignInRoutes.reset()
        val home = HomeScreen().loaded().also { screen = it }
        // Row 9, clicked below, must be bound first.
        waitUntil { home.list.findViewHolderForAdapterPosition(9) != null }
        home.activity.findViewById<View>(R.id.floatingWidget).performClick()
        assertEquals(NewsActivity::class.java.name, shadowOf(home.activity).nextStartedActivity.component!!.className)
        home.row(9).performClick()
        // The intent the row started is replayed into a real ContainerActivity, which must host
        // exactly one WallpaperListFragment.
        val container = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(home.activity).nextStartedActivity).create().get()
        assertTrue(container.supportFragmentManager.fragments.single() is WallpaperListFragment)

        home.header(R.id.relativeLayout2).performClick() // sign: the server's days, today first
        val sign = shown<KNewSignInTaskDialog>()
        val days = sign.findViewById<RecyclerView>(R.id.signInRv).also { waitUntil { it.findViewHolderForAdapterPosition(0) != null } }
        assertEquals(7, days.adapter!!.itemCount)
        assertEquals(listOf("今天", "+10"), listOf(R.id.tv_day, R.id.tv_status)
            .map { days.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(it).text.toString() })
        sign.findViewById<View>(R.id.signInBtn).performClick()
        // The sign click goes through the server and then adds ShowGoldDialogFragment; the test
        // waits for its view to exist.
        waitUntil { home.activity.supportFragmentManager.findFragmentByTag("ShowGoldDialogFragment")?.view != null }
        val gold = home.activity.supportFragmentManager.findFragmentByTag("ShowGoldDialogFragment")!!.requireView()
        assertEquals("+10金币", gold.findViewById<TextView>(R.id.tvGold).text.toString())
        // The starting 1200 gold plus day 1's 10 gives 1210.
        assertEquals("1210", (home.header(R.id.firstTextView) as TextView).text) // the server's total

        // Gold drawn in the lottery that the header opens: the home reloads once its dialog is closed.
        LocalStore.putBoolean("KEY_AUTO_LOTTERY", false)
        home.header(R.id.relativeLayout4).performClick()
        val lottery = Robolectric.buildActivity(CashRedEnvelopeActivity::class.java, shadowOf(home.activity).nextStartedActivity).setup()
        val fragment = lottery.get().supportFragmentManager.fragments.single() as NineLotteryFragment
        waitUntil { fragment.getMDatabind().lotteryGrid.adapter?.count == 9 }
        nextDraw(3)
        tap(fragment.getMDatabind().startButton)
        waitUntil { (fragment.childFragmentManager.fragments.firstOrNull() as? ShowGoldDialogFragment)?.dialog?.isShowing == true }
        (fragment.childFragmentManager.fragments.single() as ShowGoldDialogFragment).dismiss()
        // Tearing down the lottery activity brings the home back to reload; the draw's gold takes
        // the total from 1210 to 1710.
        lottery.pause().stop().destroy()
        waitUntil { (home.header(R.id.firstTextView) as TextView).text == "1710" }

        home.header(R.id.relativeLayout3).performClick() // red: confirm takes the server's packet
        shown<RedHomeDialog>().findViewById<View>(R.id.confirmButton).performClick()
        // Confirming fetches the server's packet, shows its 0.88 in the result dialog and adds it
        // to the user's money on the server.
        assertEquals("0.88", shown<RedFallResultDialog>().findViewById<TextView>(R.id.redValue).text.toString())
        assertEquals("0.88", HomeRoutes.state().getAsJsonObject("user")["money"].asString)
    }

    /** A new user (the config's userData): the red packet is paid out, then the withdraw shows; it doesn't come back. */
    @Test
    fun newUserRedPacket() {
        // Restores the server state, including the config's userData that makes the load show the
        // new-user packet.
        HomeRoutes.reset()
        val home = HomeScreen().loaded().also { screen = it }
        val red = shown<KNewUserRedPacketDialog>()
        assertEquals("0.50元", red.findViewById<TextView>(R.id.coin_tv).text.toString())
        red.findViewById<View>(R.id.watch_video).performClick()
        val paid = shown<KNewTxSuccessDialog>()
        assertEquals("+0.50", paid.findViewById<TextView>(R.id.moneyTv).text.toString())
        // Paying out removes userData from the server's config, which is why a later load shows no
        // packet.
        assertFalse(HomeRoutes.state().getAsJsonObject("config").has("userData"))
        paid.findViewById<View>(R.id.close_btn).performClick()
        // A fresh screen after closing this one must show no dialog, even after a second of idle
        // time.
        home.close()
        HomeScreen().loaded().also { screen = it }
        idle(1000)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Job 12: Alipay installed and the RTA switch on: the 0.30 withdraw, signed in through Alipay. */
    @Test
    fun rtaWithdraw() {
        // This load opens TargetWithdrawDialog without any click, while the guide flag is still
        // unset.
        val home = HomeScreen(alipay = true).loaded().also { screen = it }
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = popup() as TargetWithdrawDialog
        assertEquals("0.30元", dialog.findViewById<TextView>(R.id.amountText).text.toString())
        assertFalse(LocalStore.getBoolean("KEY_HOME_GUIDE_SHOWN"))

        dialog.findViewById<View>(R.id.withdrawButton).performClick() // sign-in is asked; the stand-in refuses
        assertEquals("未授权成功，提现失败", ShadowToast.getTextOfLatestToast())
        // The refused sign-in leaves rta_is_tx false on the server, so no withdraw was recorded.
        assertFalse(HomeRoutes.state().getAsJsonObject("config")["rta_is_tx"].asBoolean)

        // The bind now succeeds; the button is clicked again 600 ms later.
        AlipayHelper.allowBind = true
        idle(600)
        dialog.findViewById<View>(R.id.withdrawButton).performClick()
        // Waits until a new dialog is showing while the target dialog has closed.
        waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && !dialog.isShow() } == true }
        assertTrue(HomeRoutes.state().getAsJsonObject("config")["rta_is_tx"].asBoolean)
        assertEquals("支付宝成功打款0.30元", ShadowToast.getTextOfLatestToast())
        val success = popup() as NewWithdrawSuccessDialog
        assertEquals(listOf("提现成功", "0.30元", "已到账支付宝", "我知道了"), success.popupImplView.texts())

        success.findViewById<View>(R.id.tv_withdraw_confirm).performClick() // closing refreshes the guide
        idle(20)
        // The guide flag is set only once the success dialog closes; the header then shows the
        // first lottie view and hides the second.
        assertTrue(LocalStore.getBoolean("KEY_HOME_GUIDE_SHOWN"))
        assertEquals(View.VISIBLE, home.header(R.id.firstLottieView).visibility)
        assertEquals(View.GONE, home.header(R.id.secondLottieView).visibility)
    }
}

/*
 * Robolectric tests of the cash lottery page, each opening a LotteryPage. They cover draws steered
 * through the StubServer, the auto-draw switch, the 0.3 cash threshold for withdrawing, the ad
 * type a gift result picks, the reward asked for on closing, and the toast for a finished withdraw
 * task. Several tests skip the server and push results straight into the view model's LiveData,
 * then check what the page shows.
 */
package com.garrilix.walk.plays

import android.view.View
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryResultBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.stub.StubServer
import com.garrilix.walk.R
import com.garrilix.walk.dialog.ShowGoldDialogFragment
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
import org.robolectric.shadows.ShadowToast
import unnamed.AppEvents
import unnamed.LocalStore
import unnamed.RedNewsConfig

/** Job 15: the cash lottery page (CashRedEnvelopeActivity → NineLotteryFragment) and its rules. */
@RunWith(RobolectricTestRunner::class)
class NineLotteryFragmentTest {
    @Before
    fun setUp() {
        StubServer.start()
        ClickUtils.reset()
        // Auto-draw starts off in every test, since a page opened with it on starts drawing by
        // itself.
        LocalStore.putBoolean("KEY_AUTO_LOTTERY", false)
    }

    /**
     * The gold dialog is a child fragment of the lottery fragment; the result is null while none
     * is added.
     */
    private fun LotteryPage.goldDialog() = fragment.childFragmentManager.fragments.firstOrNull() as ShowGoldDialogFragment?

    private fun View.imageRes() = shadowOf((this as android.widget.ImageView).drawable).createdFromResId

    @Test
    fun drawsThroughTheServer() {
        val page = LotteryPage()
        val views = page.views
        val left = page.count
        assertEquals(View.GONE, views.adText.visibility)
        assertEquals(R.mipmap.icon_nine_lottery_start, views.startButton.imageRes())
        assertEquals("100金币", (views.lotteryGrid.adapter.getItem(0) as LotteryData).title)
        assertEquals(View.VISIBLE, views.lunboContainer.visibility)
        assertEquals(3, views.marqueeView.childCount)

        // Gold: the start button draws, the gold dialog shows what was won.
        nextDraw(0)
        tap(views.startButton)
        waitUntil { page.goldDialog()?.dialog?.isShowing == true }
        assertEquals(left - 1, page.count)
        assertEquals("+100金币", page.goldDialog()!!.dialog!!.text(R.id.tvGold))
        page.goldDialog()!!.dialog!!.tap(R.id.btnClose)

        // Cash, from the middle cell: the withdraw dialog, whose withdraw starts the withdraw flow.
        nextDraw(1)
        // The grid click does not go through tap, which idles past the guard, so the guard is
        // reset instead.
        ClickUtils.reset()
        // Cell 4 is the centre of the nine cells, counted 0 to 8; clicking it draws like the start
        // button.
        views.lotteryGrid.performItemClick(views.lotteryGrid.getChildAt(4), 4, 4)
        val cash = newDialog()
        assertEquals("0.3元", cash.text(R.id.tvMoney))
        cash.tap(R.id.btnWithdraw)
        // The withdraw opens the privacy consent next, told apart by its tv_sub_title.
        assertTrue(newDialog(cash).text(R.id.tv_sub_title).contains("充电动画"))

        // A gift: its animation, then the reward ad, which has none to show.
        nextDraw(2)
        tap(views.startButton)
        waitUntil { views.giftLayout.visibility == View.VISIBLE }
        page.playGift()
        waitUntil { ShadowToast.getTextOfLatestToast() == "暂无广告，请稍后再试" }
        assertEquals(left - 3, page.count)

        // No draws left: the ad type picks the ad (none here) or the draw without one; the middle cell does nothing.
        ShadowToast.reset()
        // The current data object is changed and published again on lotteryInfoLiveData, as if no
        // draws were left.
        val data = page.vm.lotteryLiveData.value!!.apply { cxjdj_num = 0 }
        page.vm.lotteryInfoLiveData.value = data
        assertEquals(View.VISIBLE, views.adText.visibility)
        assertEquals("限时+3", views.adText.text)
        assertEquals(R.mipmap.circle_lottery_btn_ad, views.startButton.imageRes())
        ClickUtils.reset()
        // With no draws left the centre cell does nothing; the start button then asks for an ad,
        // and with none the draw never starts.
        views.lotteryGrid.performItemClick(views.lotteryGrid.getChildAt(4), 4, 4)
        tap(views.startButton)
        waitUntil { ShadowToast.getTextOfLatestToast() == "暂无广告，请稍后再试" }
        assertFalse(page.vm.isLotteryRunning)
        data.lingqu_ad_type = 0
        page.vm.lotteryInfoLiveData.value = data
        assertEquals(R.mipmap.circle_lottery_btn, views.startButton.imageRes())
        nextDraw(0)
        tap(views.startButton)
        waitUntil { page.goldDialog() != null }
        // Traced with left = 10: 10 − 3 + 3 − 1 = 9; the zero set locally on cxjdj_num does not
        // enter the expected count.
        assertEquals(left - 3 + 3 - 1, page.count)
    }

    @Test
    fun autoDrawFollowsItsSwitch() {
        val off = LotteryPage()
        val left = off.count
        idle(1000)
        assertFalse(off.vm.isLotteryRunning)
        assertEquals(R.mipmap.luck_red_icon_unselect, off.views.autoLotteryIcon.imageRes())
        nextDraw(1)
        // Turning the switch on stores it and starts a draw at once, here on the cash cell, whose
        // dialog is closed next.
        tap(off.views.autoLotteryButton)
        assertTrue(LocalStore.getBoolean("KEY_AUTO_LOTTERY"))
        assertEquals(R.mipmap.luck_red_icon_select, off.views.autoLotteryIcon.imageRes())
        assertTrue(off.vm.isLotteryRunning)
        newDialog().tap(R.id.btnClose)
        assertEquals(left - 1, off.count)

        // Switched on, a newly opened page draws by itself; back stops the draw and closes the page.
        nextDraw(3)
        val on = LotteryPage()
        assertTrue(on.vm.isLotteryRunning)
        on.views.backButton.performClick()
        assertFalse(on.vm.isLotteryRunning)
        assertTrue(on.activity.isFinishing)
        // Three seconds after back, no gold dialog has come: the stopped draw shows no result on
        // the closing page.
        idle(3000)
        assertNull(on.goldDialog())
    }

    @Test
    fun cashOfAtLeast03CanBeWithdrawn() {
        val page = LotteryPage()
        // Cash of 0.29 and of no amount must be refused; 0.3 is the lowest amount allowed.
        for ((money, enabled) in listOf("0.29" to false, null to false, "0.3" to true)) {
            val before = ShadowDialog.getLatestDialog()
            page.vm.resultLiveData.value = NineLotteryResultBean().apply { type = 2; tixian_gui_ze = WithdrawInfoData().apply { this.money = money } }
            // type 2 is the cash result; setting displayFlagLiveData to true is what has the page
            // show it.
            page.vm.displayFlagLiveData.value = true
            val cash = newDialog(before)
            cash.tap(R.id.btnWithdraw)
            assertEquals(enabled, page.vm.isWithdrawEnabled)
            val next = newDialog(cash)
            assertEquals(enabled, next.findViewById<View>(R.id.tv_sub_title) != null) // the privacy consent, else the low-balance tip
            if (!enabled) assertEquals("账户红包余额不足", next.text(R.id.tvTitle))
            next.dismiss()
        }
    }

    @Test
    fun giftResultPicksTheAdType() {
        val page = LotteryPage()
        for ((type, adType) in listOf(3 to 3, 4 to 1)) {
            page.vm.resultLiveData.value = NineLotteryResultBean().apply { this.type = type }
            page.vm.displayFlagLiveData.value = true
            assertEquals(adType, page.fragment.getVideoType())
            // The page sets the flag back to false once it has shown the result, and playGift
            // finishes the gift before the next round.
            assertEquals(false, page.vm.displayFlagLiveData.value)
            page.playGift()
        }
    }

    @Test
    fun closingAsksForTheRewardAsConfigured() {
        val events = AppEvents.instance.rewardLiveData
        fun closeWith(type: Int?): Boolean? {
            RedNewsConfig.appConfigBean.ad_cddn_list = AppConfigBean.AdCddnList().apply { cddn_ad_ccxjdjymfhcdy = type }
            // Cleared before each close, so the value read afterwards can only come from that
            // close.
            events.value = null
            LotteryPage().controller.destroy()
            return events.value
        }
        try {
            assertNull(closeWith(null))
            assertNull(closeWith(3))
            // Type 2 asks on every close and type 1 only the first time; null and 3 never ask.
            assertEquals(true, closeWith(2))
            assertEquals(true, closeWith(2))
            assertEquals(true, closeWith(1))
            assertNull(closeWith(1)) // type 1: once per process
        } finally {
            // Restored in finally, so a failed assert leaves no ad config behind for later tests.
            RedNewsConfig.appConfigBean.ad_cddn_list = null
        }
    }

    @Test
    fun finishedWithdrawTaskIsTold() {
        val page = LotteryPage()
        fun task(finish: Int, need: Int, paid: Boolean): String? {
            ShadowToast.reset()
            page.vm.dailyTaskLiveData.value = DailyTaskResultBean.Result().apply {
                xjdrwtx = DailyTaskResultBean.Result.Task().apply { finish_num = finish; need_num = need; is_tx = paid }
            }
            // 600 ms lets a delayed toast appear; the toasts were reset first, so null means none
            // was shown.
            idle(600)
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励", task(1, 1, false))
        // Zero needed counts as not finished, as do 1 of 2 and a task already paid out (is_tx).
        assertNull(task(0, 0, false))
        assertNull(task(1, 2, false))
        assertNull(task(1, 1, true))
    }
}

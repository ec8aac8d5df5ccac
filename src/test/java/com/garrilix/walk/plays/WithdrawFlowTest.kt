/*
 * Robolectric tests of the withdraw dialogs. First each dialog is shown alone, with every
 * callback's code recorded in codes. Then the whole flow runs from a cash draw through the privacy
 * consent, the pay type pick, binding WeChat and the success dialog, to the server's shortage
 * answer.
 */
package com.garrilix.walk.plays

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.dialog.WithdrawSuccessNewDialog
import com.common.withdraw.dialog.WithdrawTipDialog
import com.garrilix.cdxhj.ui.dialog.WithdrawPrivacyDialog
import com.garrilix.common.bean.NineLotteryResultBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.utils.ClickUtils
import com.garrilix.stub.StubServer
import com.garrilix.walk.R
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.LocalStore

/** Job 16: the withdraw dialogs (com.common.withdraw) and WithdrawPrivacyDialog, alone and in the withdraw flow. */
@RunWith(RobolectricTestRunner::class)
class WithdrawFlowTest {
    /**
     * Shared by the dialogs' callbacks and cleared before each group of checks.
     */
    private val codes = mutableListOf<Any>()

    @Before
    fun setUp() {
        StubServer.start()
        ClickUtils.reset()
        LocalStore.putBoolean("KEY_AUTO_LOTTERY", false)
    }

    /**
     * Returns the popup so its title can still be read after the click.
     */
    private fun BasePopupView.tapShown(id: Int): BasePopupView {
        show()
        findViewById<View>(id).performClick()
        return this
    }

    /** The popup's content is taller than the screen: the card sits centred on the screen, 关闭 on it. */
    private fun Dialog.closeOnScreen() = apply {
        // 20 ms of idling lets the popup lay out before positions are read.
        idle(20)
        val card = findViewById<View>(R.id.btnClose).parent as View
        val top = IntArray(2).also { card.getLocationOnScreen(it) }[1]
        assertTrue(top > 0)
        // Centred means the space above the card equals the space below it, within 2 px: with a
        // decor height of 1920 and a card 800 high, top must be about 560.
        assertEquals((window!!.decorView.height - card.height - top).toDouble(), top.toDouble(), 2.0)
    }

    @Test
    fun dialogsReportTheirCodes() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Each call builds a fresh pay-type dialog for 0.3.
        val pick = { WithdrawSelectPayTypeDialog(activity, 0.3) { codes += it } }
        pick().tapShown(R.id.btnConfirm)
        pick().apply { show(); findViewById<View>(R.id.cbWechat).performClick() }.tapShown(R.id.btnConfirm)
        pick().tapShown(R.id.btnClose)
        // Confirming with the default choice reports 2, confirming after the WeChat box reports 1,
        // and closing reports 0.
        assertEquals(listOf<Any>(2, 1, 0), codes)

        codes.clear()
        val bind = PayBindDialog(activity, 1, { codes += it }, { codes += "cancel" }).tapShown(R.id.tvBind)
        assertEquals("微信打款失败", bind.findViewById<android.widget.TextView>(R.id.tvTitle).text)
        PayBindDialog(activity, 2, { codes += it }, { codes += "cancel" }).tapShown(R.id.tvCancel)
        // Type 1 shows the WeChat failure title and its bind reports 1; cancelling type 2 reports
        // "cancel".
        assertEquals(listOf<Any>(1, "cancel"), codes)

        codes.clear()
        val low = WithdrawTipDialog(activity, 0) { codes += it }.tapShown(R.id.btnConfirm)
        // The popup's window is the latest shadowed dialog, which is what closeOnScreen measures.
        val used = WithdrawTipDialog(activity, 1) { codes += it }.apply { show(); ShadowDialog.getLatestDialog().closeOnScreen() }
        used.findViewById<View>(R.id.btnClose).performClick()
        assertEquals("账户红包余额不足", low.findViewById<android.widget.TextView>(R.id.tvTitle).text)
        assertEquals("可提现次数不足", used.findViewById<android.widget.TextView>(R.id.tvTitle).text)
        // Both tip dialogs report 0, from confirm and from close alike.
        assertEquals(listOf<Any>(0, 0), codes)

        codes.clear()
        WithdrawSuccessNewDialog.show(activity, "提现成功", "", 0.3f, 2) { codes += it }
        val success = ShadowDialog.getLatestDialog()
        assertEquals("+0.3", success.text(R.id.tvMoney))
        success.tap(R.id.btnConfirm)
        WithdrawSuccessNewDialog.show(activity, "提现成功", "", 1f, 1) { codes += it }
        ShadowDialog.getLatestDialog().closeOnScreen().tap(R.id.btnClose)
        // The success shown with 2 reports 1 on confirm; the one shown with 1 reports 0 on close.
        assertEquals(listOf<Any>(1, 0), codes)
        // Shown over an activity that then closes, it closes with it.
        val closing = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        WithdrawSuccessNewDialog.show(closing.get(), "提现成功", "", 1f, 1) { codes += it }
        val shown = ShadowDialog.getLatestDialog()
        closing.destroy()
        assertFalse(shown.isShowing)

        codes.clear()
        WithdrawPrivacyDialog(activity) { codes += it }.tapShown(R.id.tvCancel)
        WithdrawPrivacyDialog(activity) { codes += it }.tapShown(R.id.tvConfirm)
        // Cancelling the consent reports nothing; only confirming reports true.
        assertEquals(listOf<Any>(true), codes)
    }

    @Test
    fun cashIsWithdrawnThroughTheServer() {
        val page = LotteryPage()
        // Cell 1 is the draw that wins 0.3 cash, as in the lottery tests.
        nextDraw(1)
        tap(page.views.startButton)
        val cash = newDialog()
        cash.tap(R.id.btnWithdraw)
        val privacy = newDialog(cash)
        privacy.tap(R.id.tvConfirm)
        val pick = newDialog(privacy)
        pick.tap(R.id.cbWechat)
        pick.tap(R.id.btnConfirm)
        // WeChat is not bound yet: bind it, and the same withdraw goes through.
        val bind = newDialog(pick)
        assertEquals("微信打款失败", bind.text(R.id.tvTitle))
        bind.tap(R.id.tvBind)
        val success = newDialog(bind)
        assertEquals("+0.3", success.text(R.id.tvMoney))
        assertTrue(success.text(R.id.tvMessage).contains("0/4"))
        assertEquals(R.mipmap.icon_success_wx, shadowOf(success.findViewById<android.widget.TextView>(R.id.tvPayIcon).compoundDrawablesRelative[0]).createdFromResId)
        // txType 1 is the code the pick dialog reports for WeChat.
        assertEquals(1, page.vm.withdrawBean!!.txType)
        success.tap(R.id.btnConfirm)

        // More than the balance the server holds: its shortage answer is shown.
        page.vm.resultLiveData.value = NineLotteryResultBean().apply { type = 2; tixian_gui_ze = WithdrawInfoData().apply { money = "500" } }
        page.vm.displayFlagLiveData.value = true
        val big = newDialog(success)
        big.tap(R.id.btnWithdraw)
        val pickAgain = newDialog(big)
        pickAgain.tap(R.id.cbWechat)
        pickAgain.tap(R.id.btnConfirm)
        assertEquals("账户红包余额不足", newDialog(pickAgain).text(R.id.tvTitle))
    }
}

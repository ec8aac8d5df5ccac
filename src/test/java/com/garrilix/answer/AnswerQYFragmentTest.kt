/*
 * Robolectric tests that drive AnswerQYFragment end to end. open() starts from HomeScreen, taps
 * its thousands-yuan widget and builds the ContainerActivity from the intent that tap started. The
 * helpers wait on visible results instead of assuming timing: answer() waits for the next button's
 * label, next() for a new question with its options bound, and tasks() for the task dialog's rows.
 * The main test walks one session in order, so every step depends on the gold, tasks and answers
 * left by the steps before it.
 */
package com.garrilix.answer

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.databinding.FragmentAnswerQyBinding
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.network.ApiClient
import com.garrilix.mvvm.base.ContainerActivity
import com.garrilix.stub.AnswerRoutes
import com.garrilix.walk.home.HomeScreen
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The quiz page as the step-reward home's thousands-yuan widget opens it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AnswerQYFragmentTest {
    private lateinit var page: ContainerActivity
    private lateinit var db: FragmentAnswerQyBinding

    @Before
    fun open() {
        // Both resets run before HomeScreen is built, ahead of any request the page makes.
        HomeScreen.reset()
        AnswerRoutes.reset()
        val home = HomeScreen().activity
        home.findViewById<View>(com.garrilix.walk.R.id.fw_thousands_yuan_pass).performClick()
        page = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The fragment is read through the activity's fragment manager, so setup() must already
        // have created and resumed the page.
        db = (page.supportFragmentManager.fragments[0] as AnswerQYFragment).getMDatabind()
        // Row 3 being bound means four options are on screen, which answer() and next() rely on.
        waitUntil { db.answerLLy.findViewHolderForAdapterPosition(3) != null }
    }

    private fun text(id: Int) = page.findViewById<TextView>(id).text.toString()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun answer(option: Int) {
        db.answerLLy.findViewHolderForAdapterPosition(option)!!.itemView.performClick()
        // Waits for the next button to read 下一题, the sign that the tap was handled.
        waitUntil { db.nextBtn.text == "下一题" }
    }

    private fun next() {
        val before = text(R.id.contentText)
        db.nextBtn.performClick()
        // Both conditions are needed: the question text alone can change before the new options
        // are bound.
        waitUntil { text(R.id.contentText) != before && db.answerLLy.findViewHolderForAdapterPosition(3) != null }
    }

    private fun tasks(): RecyclerView {
        // Lets a second of main-looper time pass, so work due within that second runs before the
        // action button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        db.actionBtn.performClick()
        // The list is taken from the newest dialog, so no other dialog may open between this tap
        // and this lookup.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        return list
    }

    private fun RecyclerView.button(row: Int) = findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.stv_btn)

    @Test
    fun answerTasksAndPrompts() {
        assertEquals("我国的首都是哪座城市？", text(R.id.contentText))
        // At the start: question 1, level 1, 0/3 on the progress label, 0 gold and 6/6 on
        // tvYdNumber.
        assertEquals(listOf("第1题", "第1关", "0/3", "0", "6/6"),
            listOf(text(R.id.titleText), text(R.id.strokeText), db.progressLabel.text, db.goldView.text, db.tvYdNumber.text).map { it.toString() })
        answer(1)
        // A right answer here takes the gold from 0 to 10.
        assertEquals("10", db.goldView.text.toString())
        next()
        assertEquals("一年有多少个月？", text(R.id.contentText))
        assertEquals("1/3", db.progressLabel.text.toString())

        // A wrong answer: the server's prompt offers signing in ("qqd"), through the sign-in dialog.
        answer(0)
        val wrong = ShadowDialog.getLatestDialog()
        assertEquals("答错了！正确答案是 C", wrong.text(R.id.titleTv))
        wrong.findViewById<View>(R.id.submitBtnIv).performClick()
        // Waiting on a different dialog object, and not merely on any showing dialog, keeps the
        // wrong-answer dialog itself from matching.
        waitUntil { ShadowDialog.getLatestDialog() !== wrong && ShadowDialog.getLatestDialog().isShowing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowDialog.getLatestDialog().findViewById<View>(com.garrilix.walk.R.id.signButton).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "签到成功，获得10金币" }
        next()

        // Tasks: withdrawing goes to the page's withdraw, claiming marks the task done.
        var list = tasks()
        // Only row 0 is claimable (领取) after the sign-in just done; rows 1 to 3 still read 去完成.
        assertEquals(listOf("领取", "去完成", "去完成", "去完成"), (0..3).map { list.button(it).text.toString() })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tabSecond).performClick()
        // Each tab switch reloads in the background, so every tab is waited on through a row
        // title.
        waitUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_title)?.text == "闯过1关" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tabFirst).performClick()
        waitUntil { list.findViewHolderForAdapterPosition(3)?.itemView?.findViewById<TextView>(R.id.tv_title)?.text == "提现一次" }
        list.button(3).performClick()
        // The withdraw row leads to the page's withdraw, which replies with the toast for a
        // balance under 0.30.
        waitUntil { ShadowToast.getTextOfLatestToast() == "余额满 0.30 元才能提现，继续闯关吧" }
        list = tasks()
        list.button(0).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "恭喜您领了0.10元" }
        // Claiming the only ready reward closes the task dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        list = tasks()
        // When the dialog is reopened, the claimed row reads 已领取.
        assertEquals("已领取", list.button(0).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        // The third right answer passes the level: the cash packet.
        answer(0)
        next()
        answer(1)
        val red = ShadowDialog.getLatestDialog()
        // The packet dialog shows level 1 passed, a balance of 0.40 and 100 gold.
        assertEquals(listOf("第1关闯关成功", "账户余额：0.40元", "恭喜获得 100 金币"),
            listOf(red.text(R.id.levelTxTv), red.text(R.id.userRedTv), red.text(R.id.moneyTv)))
        red.findViewById<View>(R.id.submitTv).performClick()
        // Submitting the packet moves the page on to level 2.
        waitUntil { text(R.id.strokeText) == "第2关" }
        // The gold has risen from the earlier 10 to 130 by now.
        assertEquals("130", db.goldView.text.toString())

        // The energy runs out: a countdown to its return, then answering is refused.
        answer(0)
        // Counting the answer just given, the session has now answered five times against the 6/6
        // shown at the start; the answer after next() is the sixth.
        next()
        answer(2)
        val wait = ShadowDialog.getLatestDialog()
        // The pattern accepts 20 to 39 seconds on the 05 minute, which absorbs the time already
        // idled. After 60 s more, the title must read one minute less.
        assertTrue(wait.text(R.id.titleTv).matches(Regex("体力恢复还剩 05:[23]\\d")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(wait.text(R.id.titleTv).matches(Regex("体力恢复还剩 04:[23]\\d")))
        wait.findViewById<View>(R.id.openNotifyIv).performClick()
        next()
        // The option is clicked directly, because answer() would wait for a 下一题 label that a
        // refused answer never brings.
        db.answerLLy.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { ShadowDialog.getLatestDialog() !== wait && ShadowDialog.getLatestDialog().isShowing }
        assertEquals("体力不足", ShadowToast.getTextOfLatestToast())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelBtnTv).performClick()
        // Cancel on the last dialog finishes the whole page.
        assertTrue(page.isFinishing)
    }

    /** Signed in, wrong answers offer the cash lottery ("qcj"), then a reward video ("ksp"), which this build hasn't. */
    @Test
    fun promptOpensTheLotteryAndAsksForAVideo() {
        // The sign-in is posted straight to the server before any answer, so the first wrong
        // answer's prompt is the qcj one.
        ApiClient.post("walk/sign_in", mapOf("day" to 1), Any::class.java)
        answer(0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitBtnIv).performClick()
        // The qcj prompt's submit only starts an activity, so it is checked through the next
        // started intent's class.
        assertEquals(CashRedEnvelopeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        next()
        answer(0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitBtnIv).performClick()
        // The ksp prompt asks for a video, and with none available the result is this toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "暂无广告，请稍后再试" }
    }
}

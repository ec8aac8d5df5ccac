/*
 * Robolectric tests of the quiz's task and back dialogs and their view model. open() starts
 * StubServer, resets AnswerRoutes and ClickUtils, opens AnswerQYFragment in a ContainerActivity
 * and takes that activity's AnswerHomeViewModel. The tests change server state through post()
 * (signing in, submitting answers) while a dialog is open, then check whether the dialog shows its
 * cached list or a reloaded one. The row helpers return null until a row is bound, so waitUntil
 * can poll them, and idle() advances the main looper by whole seconds.
 */
package com.garrilix.answer

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.databinding.FragmentAnswerQyBinding
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.ContainerActivity
import com.garrilix.stub.AnswerRoutes
import com.garrilix.stub.StubServer
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.EventTracker
import java.time.Duration

/** GameTaskDialog's tab cache, refresh flags and claim path; AnswerBackDialog's title and codes. */
@RunWith(RobolectricTestRunner::class)
class AnswerRulesTest {
    private lateinit var activity: Activity
    private lateinit var vm: AnswerHomeViewModel

    @Before
    fun open() {
        StubServer.start()
        AnswerRoutes.reset()
        // ClickUtils is reset because its isClickAllowed check decides whether single-click taps
        // go through.
        ClickUtils.reset()
        val app = RuntimeEnvironment.getApplication()
        ContainerActivity.start(app, AnswerQYFragment())
        val page = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity = page
        // The same view model object is handed to the dialogs below, so its taskMap() and
        // rewardResult show what they loaded and claimed.
        vm = ViewModelProvider(page)[AnswerHomeViewModel::class.java]
    }

    /** The page's binding drawn before it has a view model shows no question. */
    @Test
    fun bindingWithoutAViewModel() {
        val binding = FragmentAnswerQyBinding.inflate(activity.layoutInflater, null, false)
        binding.executePendingBindings()
        // With no view model bound, the question text binds to an empty string.
        assertEquals("", binding.root.findViewById<TextView>(R.id.contentText).text.toString())
    }

    /**
     * Posts straight to the server, changing its state while a dialog still shows older data.
     */
    private fun post(path: String, vararg params: Pair<String, Any>) = ApiClient.post(path, mapOf(*params), JsonObject::class.java)

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun GameTaskDialog.list() = findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Returns null until that row's view holder exists.
     */
    private fun GameTaskDialog.button(row: Int): TextView? =
        list().findViewHolderForAdapterPosition(row)?.itemView?.findViewById(R.id.stv_btn)

    private fun GameTaskDialog.title(row: Int): CharSequence? =
        list().findViewHolderForAdapterPosition(row)?.itemView?.findViewById<TextView>(R.id.tv_title)?.text

    @Test
    fun tabsComeFromTheCacheUnlessFlaggedOnClose() {
        val dialog = GameTaskDialog(activity, vm, {}, {}, {}, {})
        dialog.show()
        waitUntil { dialog.button(0)?.text == "去完成" }
        dialog.findViewById<View>(R.id.tabSecond).performClick()
        // Right after the tab switch the list is hidden, before the second tab's load comes back.
        assertEquals(View.GONE, dialog.list().visibility)
        waitUntil { dialog.title(0) == "闯过1关" }

        // Signed in meanwhile: the first tab still shows its cached list.
        post("walk/sign_in", "day" to 1)
        dialog.findViewById<View>(R.id.tabFirst).performClick()
        idle()
        // The row still reads 去完成 even though the sign-in changed the server's answer, because the
        // first tab came from its cache.
        assertEquals("去完成", dialog.button(0)!!.text)

        // A level passed meanwhile; closing reloads the shown tab and flags the other, which
        // then reloads instead of showing its cache.
        listOf(1 to 1, 2 to 2, 3 to 0).forEach { (id, choice) -> post("answer/submit", "id" to id, "choice" to choice) }
        // The three submissions are question 1 with choice 1, question 2 with choice 2 and
        // question 3 with choice 0, and they pass level 1 before the close and reopen.
        dialog.dismiss()
        dialog.show()
        // After reopening, the first tab has reloaded and row 0 reads 领取.
        waitUntil { dialog.button(0)?.text == "领取" }
        dialog.findViewById<View>(R.id.tabSecond).performClick()
        waitUntil { dialog.title(0) == "闯过1关" && dialog.button(0)?.text == "领取" }
        dialog.findViewById<View>(R.id.tabFirst).performClick()
        idle()
        // Switching back to tab one shows 领取 without waiting, because its reloaded list is cached.
        assertEquals("领取", dialog.button(0)!!.text)
    }

    @Test
    fun buttonsGoWhereTheTaskIsDoneAndClaimsMarkItDone() {
        val went = mutableListOf<String>()
        // Each callback records its name: answer, withdraw, sign, or taken followed by the flag it
        // receives.
        val dialog = GameTaskDialog(activity, vm, { went += "answer" }, { went += "withdraw" }, { went += "taken $it" }, { went += "sign" })
        dialog.show()
        waitUntil { dialog.button(3) != null }
        // Rows 3, 1 and 0 each close the dialog and fire one callback; the list checked below maps
        // them to withdraw, answer and sign in that order.
        listOf(3, 1, 0).forEach { row ->
            dialog.button(row)!!.performClick()
            assertFalse(dialog.isShow())
            idle()
            dialog.show()
            waitUntil { dialog.button(3) != null }
        }
        assertEquals(listOf("withdraw", "answer", "sign"), went)

        // Two rewards ready: the first claim keeps the dialog open, the last closes it.
        post("walk/sign_in", "day" to 1)
        // The sign-in plus two right answers (ids 1 and 2, choices 1 and 2) make rows 0 and 2
        // claimable.
        repeat(2) { post("answer/submit", "id" to it + 1, "choice" to listOf(1, 2)[it]) }
        dialog.dismiss()
        dialog.show()
        waitUntil { dialog.button(2)?.text == "领取" && dialog.button(0)?.text == "领取" }
        dialog.button(0)!!.performClick()
        waitUntil { dialog.button(0)?.text == "已领取" }
        assertTrue(dialog.isShow())
        // After the claim, the first task under key 1 in the view model has status 2.
        assertEquals(2, vm.taskMap()[1]!![0].status)
        assertEquals("恭喜您领了0.10元", ShadowToast.getTextOfLatestToast())
        idle()
        dialog.button(2)!!.performClick()
        waitUntil { !dialog.isShow() }
        // drop(3) skips the three navigation entries. The first claim passes false while a reward
        // is still left, and the last passes true and closes the dialog.
        assertEquals(listOf("taken false", "taken true"), went.drop(3))
        // rewardResult is null again once both claims are done.
        assertNull(vm.rewardResult.value)

        // The server refuses a claim of a task not done, and nothing changes.
        vm.takeReward("4")
        // The server refuses the claim for task 4 with this toast, and rewardResult stays null.
        waitUntil { ShadowToast.getTextOfLatestToast() == "任务还没完成" }
        assertNull(vm.rewardResult.value)
    }

    private fun back(p: Int, title: String, sub: String? = null): Pair<AnswerBackDialog, MutableList<String>> {
        val codes = mutableListOf<String>()
        // Collects every code the dialog reports, in order; a tap that reports nothing leaves the
        // list empty.
        val dialog = AnswerBackDialog(activity, AnswerBackBean.Outres(p, AnswerBackBean.TipObj(title, sub))) { codes += it }
        dialog.show()
        return dialog to codes
    }

    private fun AnswerBackDialog.title() = findViewById<TextView>(R.id.titleTv).text.toString()

    @Test
    fun backPromptTitleAndCodes() {
        // p 5: the "mm:ss" around the first colon counts down each second and ends at 00:00.
        val (wait, waitCodes) = back(5, "还剩<b>01:02</b>后恢复")
        // No sub-text was given, so desTv is hidden.
        assertEquals(View.GONE, wait.findViewById<View>(R.id.desTv).visibility)
        // The first tick already counts a second down (the code floors the milliseconds left).
        shadowOf(Looper.getMainLooper()).idle()
        // 01:02 is 62 s, and the first tick already shows 61 s (01:01). The <b> tags are not part
        // of the shown text.
        assertEquals("还剩01:01后恢复", wait.title())
        idle()
        assertEquals("还剩01:00后恢复", wait.title())
        // Idling 62 s from 60 s left would go below zero, but the title stops at 00:00.
        idle(62)
        assertEquals("还剩00:00后恢复", wait.title())
        // The notify button of this countdown prompt reports txw.
        wait.findViewById<View>(R.id.openNotifyIv).performClick()
        assertEquals(listOf("txw"), waitCodes)

        // No time to parse: the title is shown as it is, without a countdown.
        val (plain, plainCodes) = back(5, "体力已用完")
        idle()
        assertEquals("体力已用完", plain.title())
        plain.findViewById<View>(R.id.cancelBtnTv).performClick()
        assertEquals(listOf("finish"), plainCodes)

        // Submit's code by p; other p send none; cancel finishes, close reports nothing.
        val codes = listOf(2, 3, 4, 1).map { p ->
            val (dialog, sent) = back(p, "答错了", "继续")
            // Each submit both reports a code and closes the dialog.
            dialog.findViewById<View>(R.id.submitBtnIv).performClick()
            assertFalse(dialog.isShow())
            sent.joinToString()
        }
        // p 2 reports qcj, 3 reports ksp, 4 reports qqd and 1 reports nothing, which joinToString
        // turns into "".
        assertEquals(listOf("qcj", "ksp", "qqd", ""), codes)
        // Every submit is tracked exactly once, even p 1 with no code, so four taps give four
        // events.
        assertEquals(4, EventTracker.getInstance().events.count { it == "cganswer_continue_click" })
        val (cancel, cancelCodes) = back(2, "答错了")
        cancel.findViewById<View>(R.id.cancelBtnIv).performClick()
        val (close, closeCodes) = back(2, "答错了")
        close.findViewById<View>(R.id.closeIv).performClick()
        assertEquals(listOf("finish"), cancelCodes)
        // Close reports no code but still dismisses the dialog, while cancel reports finish.
        assertEquals(emptyList<String>(), closeCodes)
        assertFalse(close.isShow())
    }
}

/*
 * Drives the reward dialogs inside a Robolectric activity. Each dialog is built directly and shown
 * through XPopup, then checked by clicking its views and reading the integers its callback appends
 * to results. Setup clears ClickUtils, installs a fresh AppConfigBean, registers
 * CalendarTestProvider and grants calendar permissions, so the withdraw dialog's reminder can
 * write to an empty calendar. Teardown closes that calendar. The countdown is advanced on the
 * paused main looper with idleFor instead of real waiting.
 */
package com.garrilix.walk

import android.Manifest
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ClickUtils
import com.garrilix.walk.dialog.RedFallResultDialog
import com.garrilix.walk.dialog.RedHomeDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.utils.CalendarRemindUtils
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.RedNewsConfig
import java.time.Duration

/** Reward dialogs (job 14): new-user red packet, withdraw success, red packet rain and its result. */
@RunWith(RobolectricTestRunner::class)
class RewardDialogsTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var calendar: CalendarTestProvider
    /**
     * Every value the dialog callbacks report, in order; tests compare the whole list, so an extra
     * or missing report fails.
     */
    private val results = mutableListOf<Int>()

    @Before
    fun setUp() {
        // Clears ClickUtils' shared state so clicks from an earlier test cannot carry into this
        // one.
        ClickUtils.reset()
        // Each test starts from an empty config; newUser then writes userData into it before the
        // dialog reads it back.
        RedNewsConfig.appConfigBean = AppConfigBean()
        calendar = Robolectric.setupContentProvider(CalendarTestProvider::class.java, CalendarContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Parses with the app's own ApiClient Gson, so beans are built the same way as from a server
     * response.
     */
    private inline fun <reified T> bean(json: String): T = ApiClient.gson.fromJson(json, T::class.java)

    /**
     * Stores the parsed userData in the shared config, builds the dialog from that copy with a
     * callback that appends to results, and shows it.
     */
    private fun newUser(json: String): KNewUserRedPacketDialog {
        RedNewsConfig.appConfigBean.userData = bean(json)
        return KNewUserRedPacketDialog(activity, RedNewsConfig.appConfigBean.userData) { results += it }
            .also { XPopup.Builder(activity).asCustom(it).show() }
    }

    /**
     * Advances the paused main looper by the given seconds, running every countdown tick posted
     * within that time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @After
    fun closeCalendar() = calendar.shutdown()

    @Test
    fun newUserDialogReportsWatchAndClose() {
        // The markup in money must not reach coin_tv, which shows only the text 0.50元.
        val watch = newUser("""{"money":"<b>0.50</b>元"}""")
        assertEquals("0.50元", watch.findViewById<TextView>(R.id.coin_tv).text.toString())
        assertEquals(View.GONE, watch.findViewById<View>(R.id.countDownTv).visibility) // auto-send is off
        watch.findViewById<View>(R.id.watch_video).performClick()
        val close = newUser("""{"money":"0.50"}""")
        assertEquals(View.VISIBLE, close.findViewById<View>(R.id.closeTv).visibility)
        close.findViewById<View>(R.id.closeTv).performClick()
        // The watch click reported 1 and the close click reported 0, in that order and nothing
        // else.
        assertEquals(listOf(1, 0), results)
        assertFalse(watch.isShow() || close.isShow())
    }

    @Test
    fun newUserCountdownEndsInOneReport() {
        // nuserRedSwitch 1 turns auto-send on with nuser_red_time 3. The first tick already shows
        // 2 seconds, and each idle(1) takes one off. At zero the text changes to the sending
        // message and the dialog closes.
        val dialog = newUser("""{"money":"0.50","nuserRedSwitch":1,"nuser_red_time":3}""")
        val countDown = dialog.findViewById<TextView>(R.id.countDownTv)
        idle(0)
        assertEquals("（2秒后自动发送奖励）", countDown.text.toString())
        idle(1)
        assertEquals("（1秒后自动发送奖励）", countDown.text.toString())
        idle(1)
        assertEquals("奖励发放中...", countDown.text.toString())
        assertFalse(dialog.isShow())
        // The dialog is already closed when its report arrives; five more seconds let it through,
        // and a single entry proves the countdown reported only once.
        idle(5)
        assertEquals(listOf(1), results)
    }

    @Test
    fun withdrawSuccessOffersTheReminderOnceThenContinue() {
        // With show_calendar_remind and no reminder yet, the first click writes the calendar
        // reminder and relabels the button without reporting or closing. Only the second click
        // reports 0 and dismisses.
        val dialog = KNewTxSuccessDialog(activity, bean("""{"money":"0.30","pay_type":2,"show_calendar_remind":true}""")) { results += it }
        XPopup.Builder(activity).asCustom(dialog).show()
        assertEquals("+0.30", dialog.findViewById<TextView>(R.id.moneyTv).text.toString())
        val button = dialog.findViewById<TextView>(R.id.submitBtnTv)
        assertEquals("提醒我明日签到", button.text.toString())
        button.performClick()
        assertTrue(CalendarRemindUtils.isRemindOpen(activity))
        assertEquals("继续赚钱", button.text.toString())
        assertTrue(results.isEmpty() && dialog.isShow())
        button.performClick()
        assertEquals(listOf(0), results)
        assertFalse(dialog.isShow())
        // With the reminder set, the next one offers only "继续赚钱".
        val next = KNewTxSuccessDialog(activity, bean("""{"money":"0.30","show_calendar_remind":true}""")) {}
        XPopup.Builder(activity).asCustom(next).show()
        assertEquals("继续赚钱", next.findViewById<TextView>(R.id.submitBtnTv).text.toString())
    }

    @Test
    fun redPacketRainDialogs() {
        var confirmed = 0
        val home = RedHomeDialog(activity) { confirmed++ }
        XPopup.Builder(activity).asCustom(home).show()
        home.findViewById<View>(R.id.confirmButton).performClick()
        // The second confirm click must not call the callback again, so confirmed stays at 1.
        home.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(1, confirmed)
        assertFalse(home.isShow())
        val closed = RedHomeDialog(activity) { confirmed++ }
        XPopup.Builder(activity).asCustom(closed).show()
        // Closing instead of confirming dismisses without calling the callback, so confirmed is
        // still 1.
        closed.findViewById<View>(R.id.closeButton).performClick()
        assertEquals(1, confirmed)
        assertFalse(closed.isShow())

        // RedFallResultDialog.show builds, shows and returns the dialog; its close button reports
        // 0 and dismisses it.
        val result = RedFallResultDialog.show(activity, bean<RedFallPackageBean>("""{"red":"0.88"}""")) { results += it }
        assertEquals("0.88", result.findViewById<TextView>(R.id.redValue).text.toString())
        result.findViewById<View>(R.id.closeButton).performClick()
        assertEquals(listOf(0), results)
        assertFalse(result.isShow())
    }
}

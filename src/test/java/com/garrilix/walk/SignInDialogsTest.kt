/*
 * Tests the two sign-in dialogs with days fetched from StubServer's sign-in routes through
 * ApiClient, and with CalendarTestProvider registered as the device calendar for their reminder
 * switches. Each test shows a dialog from walk/sign_in_data and checks the rendered RecyclerView
 * rows. It also checks which DailyGold the sign button hands to its callback and how the switch
 * writes or removes the calendar reminder. The callback only chooses a day; the test itself posts
 * walk/sign_in, so the next fetch shows today signed. Setup resets the sign-in routes and
 * ClickUtils so every test begins with nothing signed.
 */
package com.garrilix.walk

import android.Manifest
import android.provider.CalendarContract
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.SignInDataHomeBean.DailyGold
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ClickUtils
import com.garrilix.stub.SignInRoutes
import com.garrilix.stub.StubServer
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.NewerSignInDialog
import com.garrilix.walk.utils.CalendarRemindUtils
import com.garrilix.walk.widget.SmallTrackSwitch
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign-in (job 13): the two sign-in dialogs over the stub server's sign-in days, and their rules. */
@RunWith(RobolectricTestRunner::class)
class SignInDialogsTest {
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var activity: AppCompatActivity
    private lateinit var calendar: CalendarTestProvider

    @Before
    fun setUp() {
        StubServer.start()
        SignInRoutes.reset()
        ClickUtils.reset()
        calendar = Robolectric.setupContentProvider(CalendarTestProvider::class.java, CalendarContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // The controller is kept so a test can destroy the activity and then check that the
        // dialogs left EventBus.
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * Fetches the sign-in days from the server and parses the response's result object with the
     * app's Gson.
     */
    private fun signInData(): SignInDataHomeBean =
        ApiClient.gson.fromJson(ApiClient.get("walk/sign_in_data", emptyMap(), JsonObject::class.java)["result"], SignInDataHomeBean::class.java)

    /** What the caller does with the chosen day: signs it in through the server. */
    private fun signIn(day: Int): JsonObject = ApiClient.post("walk/sign_in", mapOf("day" to day), JsonObject::class.java)

    private fun bean(json: String): SignInDataHomeBean = ApiClient.gson.fromJson(json, SignInDataHomeBean::class.java)

    /**
     * Waits until the adapter has rows and the last position has a bound holder, then returns
     * every row's item view in adapter order; any position without a bound holder fails on the !!.
     */
    private fun items(list: RecyclerView): List<View> {
        waitUntil { list.adapter!!.itemCount > 0 && list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) != null }
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @After
    fun closeCalendar() = calendar.shutdown()

    @Test
    fun signInTaskDialogSignsTodayThroughTheServer() {
        var chosen: DailyGold? = null
        val dialog = KNewSignInTaskDialog.show(activity, signInData(), {}, { chosen = it })
        val days = items(dialog.findViewById(R.id.signInRv))
        // The first row reads as today and the others by day number; index 6 is the seventh and
        // last day.
        assertEquals(listOf("今天", "第2天", "第7天"), listOf(days[0], days[1], days[6]).map { it.text(R.id.tv_day) })
        assertEquals("+10", days[0].text(R.id.tv_status))

        dialog.findViewById<View>(R.id.signInBtn).performClick()
        // The sign button hands today's entry, day 1, to the second callback and closes; the test
        // then signs that day in on the server, which grants 10 gold.
        assertEquals(1, chosen!!.day)
        assertFalse(dialog.isShow())
        assertEquals(10, signIn(chosen!!.day)["result"].asJsonObject["gold"].asInt)

        // A fresh fetch after signing shows day 1 still as today, now marked signed.
        val signed = items(KNewSignInTaskDialog.show(activity, signInData(), {}, {}).findViewById(R.id.signInRv))
        assertEquals("今天", signed[0].text(R.id.tv_day))
        assertEquals("已签到", signed[0].text(R.id.tv_status))
        assertEquals(1, signIn(1)["code"].asInt) // the server takes one sign-in a day
    }

    @Test
    fun newerSignInDialogSwitchesTheReminderAndSignsToday() {
        var chosen: DailyGold? = null
        var closed = false
        // Here the first callback receives the chosen day and the second reports closing, the
        // reverse of the task dialog's argument order.
        val dialog = NewerSignInDialog.show(activity, signInData(), { chosen = it }, { closed = true })
        assertEquals("今天", items(dialog.findViewById(R.id.recyclerView))[0].text(R.id.dayText))
        val button = dialog.findViewById<TextView>(R.id.signButton)
        assertEquals("立即签到", button.text) // day 1 plays no reward video

        val switch = dialog.findViewById<SmallTrackSwitch>(R.id.signSwitch)
        val state = dialog.findViewById<TextView>(R.id.signStateText)
        assertEquals("关", state.text)
        // Turning the switch on writes the calendar reminder, sets the state label and shows a
        // toast; turning it off removes the reminder and resets the label.
        switch.performClick()
        assertTrue(switch.isChecked && CalendarRemindUtils.isRemindOpen(activity))
        assertEquals("开", state.text)
        assertEquals("已成功添加至日历", ShadowToast.getTextOfLatestToast())
        switch.performClick()
        assertFalse(switch.isChecked || CalendarRemindUtils.isRemindOpen(activity))
        assertEquals("关", state.text)

        button.performClick()
        assertEquals(1, chosen!!.day)
        assertFalse(dialog.isShow())
        assertEquals(10, signIn(1)["result"].asJsonObject["gold"].asInt)

        // Today signed: the sign button does nothing, close reports.
        ClickUtils.reset()
        // The chosen-day callback throws, so any handoff for the already signed day fails the
        // test.
        val signed = NewerSignInDialog.show(activity, signInData(), { throw AssertionError("signed twice") }, { closed = true })
        items(signed.findViewById(R.id.recyclerView))
        signed.findViewById<View>(R.id.signButton).performClick()
        assertTrue(signed.isShow())
        signed.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(closed && !signed.isShow())
        // Once their activity is gone the dialogs hear no more calendar events.
        controller.destroy()
        assertFalse(EventBus.getDefault().isRegistered(dialog) || EventBus.getDefault().isRegistered(signed))
    }

    @Test
    fun todaysEntry() {
        // In none no entry has is_today; in two both day 2 and day 3 do.
        val none = """{"daily_gold":[{"day":1,"gold":10},{"day":2,"gold":20}]}"""
        val two = """{"daily_gold":[{"day":1,"gold":10},{"day":2,"gold":20,"is_today":true},{"day":3,"gold":30,"is_today":true}]}"""
        var chosen: DailyGold? = null
        // No entry flagged today: neither dialog hands a day on, and both stay open.
        val task = KNewSignInTaskDialog.show(activity, bean(none), {}, { chosen = it })
        task.findViewById<View>(R.id.signInBtn).performClick()
        val newer = NewerSignInDialog.show(activity, bean(none), { chosen = it }, {})
        items(newer.findViewById(R.id.recyclerView))
        newer.findViewById<View>(R.id.signButton).performClick()
        assertNull(chosen)
        assertTrue(task.isShow() && newer.isShow())
        // Two flagged: the task dialog takes the last and marks it, the newcomer dialog the first.
        val last = KNewSignInTaskDialog.show(activity, bean(two), {}, { chosen = it })
        assertEquals("今天", items(last.findViewById(R.id.signInRv))[2].text(R.id.tv_day))
        last.findViewById<View>(R.id.signInBtn).performClick()
        assertEquals(3, chosen!!.day)
        // Cleared before the newcomer dialog's click, so the task dialog's click just before it
        // leaves no state behind.
        ClickUtils.reset()
        val first = NewerSignInDialog.show(activity, bean(two), { chosen = it }, {})
        items(first.findViewById(R.id.recyclerView))
        first.findViewById<View>(R.id.signButton).performClick()
        assertEquals(2, chosen!!.day)
    }

    @Test
    fun lastDayItemTypeAndTitleSpan() {
        val list = KNewSignInTaskDialog.show(activity, signInData(), {}, {}).findViewById<RecyclerView>(R.id.signInRv)
        val days = items(list)
        // Only the last of the seven rows uses view type 1, the layout whose stv_max_money is
        // shown; on the other rows it is gone.
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 1), days.indices.map { list.adapter!!.getItemViewType(it) })
        assertEquals("最高200", days[6].text(R.id.stv_max_money))
        assertEquals(View.VISIBLE, days[6].findViewById<View>(R.id.stv_max_money).visibility)
        assertEquals(View.GONE, days[0].findViewById<View>(R.id.stv_max_money).visibility)

        // The newcomer title's large span covers exactly the amount "32".
        val title = NewerSignInDialog.show(activity, signInData(), {}, {}).findViewById<TextView>(R.id.titleText).text as Spanned
        // single() fails if the title has no AbsoluteSizeSpan or more than one; dip being true
        // means size 43 is in density-independent pixels.
        val span = title.getSpans(0, title.length, AbsoluteSizeSpan::class.java).single()
        assertEquals("32", title.substring(title.getSpanStart(span), title.getSpanEnd(span)))
        assertEquals(43, span.size)
        assertTrue(span.dip)
    }

    @Test
    fun reminderSwitchPutsItselfBack() {
        // Each call shows a new task dialog built from a fresh server fetch and returns its
        // reminder switch.
        fun reminder() = KNewSignInTaskDialog.show(activity, signInData(), {}, {}).findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)
        val off = reminder()
        // The click adds the reminder, yet the switch stays unchecked: it returns to its state,
        // and only a newly built dialog shows the reminder as on.
        off.performClick()
        assertFalse(off.isChecked)
        assertTrue(CalendarRemindUtils.isRemindOpen(activity))
        val on = reminder()
        assertTrue(on.isChecked) // a new dialog shows the reminder's state
        on.performClick()
        assertTrue(on.isChecked)
        assertFalse(CalendarRemindUtils.isRemindOpen(activity))

        // Without calendar permission: the permission is asked for and nothing changes.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_CALENDAR)
        // Only WRITE_CALENDAR is denied; READ_CALENDAR stays granted from setUp.
        val denied = reminder()
        denied.performClick()
        assertFalse(denied.isChecked)
        // The click asked the activity for the permission instead of writing, and the request
        // carries this code.
        assertEquals(39321, shadowOf(activity).lastRequestedPermission.requestCode)
        // Even with the permission granted again, no reminder exists, since the denied click wrote
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR)
        assertFalse(CalendarRemindUtils.isRemindOpen(activity))
    }
}

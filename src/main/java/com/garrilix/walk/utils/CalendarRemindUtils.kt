/*
 * Adds or removes a daily sign-in reminder in the device calendar through CalendarContract. Both
 * removal and the check match events by the fixed TITLE, so every event with that title, in any
 * calendar, counts as the reminder. Adding puts the event in a local calendar under the ACCOUNT
 * name, created on first use, and then attaches an alert reminder to the new event's id. Every
 * path needs both READ_CALENDAR and WRITE_CALENDAR.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garrilix.common.event.CalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import unnamed.ActionCallback
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily sign-in reminder, kept as a daily repeating event with an alarm in the device's
 * calendar (through the calendar content provider, in a local calendar of the app's own).
 */
class CalendarRemindUtils {

    /**
     * Adds (remind) or removes the reminder and posts a CalendarRemindEvent. Without calendar
     * permission it runs requestCalendarPermissionAction, or asks for the permission under
     * requestCode, and changes nothing.
     */
    fun setCalendarRemind(
        requestCode: Int,
        activity: Activity,
        requestCalendarPermissionAction: ActionCallback<Unit>?,
        remind: Boolean
    ) {
        // Both permissions are needed. If a request is made, its answer arrives in the activity's
        // onRequestPermissionsResult under requestCode, and nothing here retries.
        if (!hasPermission(activity)) {
            if (requestCalendarPermissionAction != null) {
                requestCalendarPermissionAction.invoke()
            } else {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode)
            }
            return
        }
        val resolver = activity.contentResolver
        // Deleting first means repeated calls never pile up copies of the event. When remind is
        // false, this deletion is all the work done.
        resolver.delete(CalendarContract.Events.CONTENT_URI, "${CalendarContract.Events.TITLE} = ?", arrayOf(TITLE))
        if (remind) addEvent(resolver)
        // The event is posted even when the insert failed, because addEvent reports nothing back.
        EventBus.getDefault().post(CalendarRemindEvent(remind))
    }

    private fun addEvent(resolver: ContentResolver) {
        // The first reminder is set for tomorrow at 09:00:00.000 local time. For example, a call
        // at 07:00 still first fires the next day, not at 09:00 today.
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId(resolver))
            put(CalendarContract.Events.TITLE, TITLE)
            put(CalendarContract.Events.DESCRIPTION, "今日签到领金币")
            put(CalendarContract.Events.DTSTART, start.timeInMillis)
            // A repeating event takes a DURATION instead of DTEND; PT10M means ten minutes.
            put(CalendarContract.Events.DURATION, "PT10M")
            // The event repeats every day with no end.
            put(CalendarContract.Events.RRULE, "FREQ=DAILY")
            // The 09:00 wall-clock time follows the device's time zone at the moment the event is
            // created.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.HAS_ALARM, 1)
        }
        // If the event insert fails, no reminder row is added.
        val eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri))
            // A value of 0 minutes makes the alert fire at the event's start.
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        })
    }

    /** The app's local calendar, made on first use. */
    private fun calendarId(resolver: ContentResolver): Long {
        // The calendar is found by its account name alone.
        resolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ?", arrayOf(ACCOUNT), null
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        // A new Calendars row may be inserted only as a sync adapter. That is why the caller flag
        // and the account name and type also travel as query parameters.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        val calendar = ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.NAME, ACCOUNT)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT)
            // Owner access lets this app write events into the calendar.
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        }
        return ContentUris.parseId(resolver.insert(uri, calendar)!!)
    }

    companion object {
        const val TITLE = "签到提醒"
        private const val ACCOUNT = "sign_in_remind"
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        /**
         * Every entry in PERMISSIONS, read and write, must be granted.
         */
        private fun hasPermission(context: Context) = PERMISSIONS.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        /** Whether the reminder is in the calendar (false without calendar permission). */
        @JvmStatic
        fun isRemindOpen(context: Context): Boolean {
            if (!hasPermission(context)) return false
            // This counts events with the title in any calendar. A null cursor counts as false.
            return context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
                "${CalendarContract.Events.TITLE} = ?", arrayOf(TITLE), null
            )?.use { it.count > 0 } ?: false
        }
    }
}

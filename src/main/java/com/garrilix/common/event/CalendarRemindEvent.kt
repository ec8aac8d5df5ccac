package com.garrilix.common.event

/** Posted when the daily sign-in reminder was added to (true) or removed from the calendar. */
class CalendarRemindEvent(val addToCalendar: Boolean)

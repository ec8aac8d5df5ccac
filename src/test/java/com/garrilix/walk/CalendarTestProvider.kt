/*
 * Serves every content URI from the SQLite table named by its first path segment, so calendars,
 * events and reminders URIs map directly onto same-named tables. Selections, arguments,
 * projections and sort order pass unchanged to SQLiteDatabase.
 */
package com.garrilix.walk

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract

/**
 * The device calendar for tests: CalendarContract's calendars, events and reminders tables in an
 * in-memory database, registered under CalendarContract.AUTHORITY.
 */
class CalendarTestProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) opens an in-memory database, so each provider instance starts empty and its
        // rows vanish when shutdown closes it.
        db = SQLiteDatabase.create(null)
        // Columns other than _id carry no declared type, so SQLite stores whatever values the
        // calendar code writes as given.
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_name, account_type, name, calendar_displayName, ownerAccount, calendar_access_level, visible, sync_events)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, dtstart, duration, rrule, eventTimezone, hasAlarm)")
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)")
        return true
    }

    /**
     * For a URI ending in /events/5 this yields events; a URI with no path segments would throw.
     */
    private fun table(uri: Uri) = uri.pathSegments[0]

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        db.query(table(uri), projection, selection, args, null, null, sort)

    /**
     * Appends the id returned by db.insert to the request URI, as callers expect from a calendar
     * insert.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete(table(uri), selection, args)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        db.update(table(uri), values, selection, args)

    override fun getType(uri: Uri): String? = null

    override fun shutdown() = db.close()
}

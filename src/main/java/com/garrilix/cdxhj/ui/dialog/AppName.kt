package com.garrilix.cdxhj.ui.dialog

import android.content.Context

/** The app's name as the launcher shows it. */
fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

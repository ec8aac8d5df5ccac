/*
 * Fetches the app's own PackageInfo anew on every call for its version code or name; the
 * suppression covers the deprecated versionCode.
 */
package com.garrilix.common.utils

import com.garrilix.common.app.AppConstants

/** The installed app's version, from its package info. */
object AppVersionUtil {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(): Int = packageInfo().versionCode

    @JvmStatic
    fun getVersionName(): String? = packageInfo().versionName

    private fun packageInfo() = AppConstants.appContext.let { it.packageManager.getPackageInfo(it.packageName, 0) }
}

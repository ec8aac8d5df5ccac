/*
 * Asks PackageManager for a package's info and reads NameNotFoundException as not installed; that
 * exception also comes for packages hidden by Android's package visibility rules.
 */
package com.garrilix.common.utils

import android.content.pm.PackageManager
import com.garrilix.common.app.AppConstants

object ApkUtils {
    /** Whether the app with that package name is on the device. */
    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = try {
        AppConstants.appContext.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

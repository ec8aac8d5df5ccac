/*
 * refreshGuide turns a stored shown mark into the in-memory flag that isNeedShowHomeGuide reports,
 * while the Alipay flag is only held in memory; both live in the companion, so every caller shares
 * them.
 */
package com.garrilix.walk.guide

import android.content.Context
import unnamed.LocalStore as SpUtils

/**
 * The step-reward home's first-visit guide: the first refresh finds it owed (and counts it as
 * shown), every later one finds it done.
 */
class GuideHomeHelper private constructor() {
    fun refreshGuide() {
        // The mark is written on the first refresh, so only that refresh finds the guide owed,
        // even after the app restarts.
        needShowHomeGuide = !SpUtils.getBoolean(KEY_HOME_GUIDE_SHOWN)
        if (needShowHomeGuide) SpUtils.putBoolean(KEY_HOME_GUIDE_SHOWN, true)
    }

    companion object {
        private const val KEY_HOME_GUIDE_SHOWN = "KEY_HOME_GUIDE_SHOWN"
        private val instance = GuideHomeHelper()
        private var needShowHomeGuide = false
        private var alipayInstalled = false

        @JvmStatic
        fun getInstance(context: Context): GuideHomeHelper = instance

        @JvmStatic
        fun isNeedShowHomeGuide(): Boolean = needShowHomeGuide

        /** Whether the home page found Alipay on the device. */
        @JvmStatic
        fun isAlipayInstalled(): Boolean = alipayInstalled

        @JvmStatic
        fun setAlipayInstalled(installed: Boolean) {
            alipayInstalled = installed
        }
    }
}

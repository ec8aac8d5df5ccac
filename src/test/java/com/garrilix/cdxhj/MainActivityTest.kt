/*
 * Drives the main activity's bottom tabs under Robolectric. Each tab's fragment is kept under the
 * tag "tab" plus its index. Switching tabs hides the other fragment instead of removing it, and
 * each tab view's selected state follows the fragment that is shown.
 */
package com.garrilix.cdxhj

import android.widget.TextView
import com.garrilix.cdxhj.ui.activity.MainActivity
import com.garrilix.cdxhj.ui.fragment.ToolMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnHomeAndSwitchesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        assertTrue(activity.findViewById<TextView>(R.id.tab_home).isSelected)
        assertTrue(fm.findFragmentByTag("tab0") is ToolMainFragment)

        activity.findViewById<TextView>(R.id.tab_video).performClick()
        assertTrue(fm.findFragmentByTag("tab0")!!.isHidden)
        assertFalse(fm.findFragmentByTag("tab1")!!.isHidden)
        assertTrue(activity.findViewById<TextView>(R.id.tab_video).isSelected)
        assertFalse(activity.findViewById<TextView>(R.id.tab_home).isSelected)

        activity.findViewById<TextView>(R.id.tab_home).performClick()
        assertFalse(fm.findFragmentByTag("tab0")!!.isHidden)
        assertTrue(fm.findFragmentByTag("tab1")!!.isHidden)
        // Two fragments after returning to the first tab show that the home fragment was shown
        // again rather than added a second time.
        assertEquals(2, fm.fragments.size)
    }
}

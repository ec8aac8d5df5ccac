/*
 * Tests ToolMainFragment, the "tab0" home tab. It checks the battery level, charging state and bar
 * colour taken from ACTION_BATTERY_CHANGED broadcasts, the banner of charge videos from the stub
 * server, and the DIY entry's permission flow. openTab starts the stub and builds MainActivity,
 * then creates the ChargeService the activity asked to start, since Robolectric does not run
 * started services by itself. Screens opened by clicks are built from the next started intent and
 * identified by their single fragment.
 */
package com.garrilix.cdxhj.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.charge.ChargeService
import com.garrilix.cdxhj.ui.activity.MainActivity
import com.garrilix.mvvm.base.ContainerActivity
import com.garrilix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.LocalStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolMainFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    private fun waitFor(what: String, done: () -> Boolean) {
        // Runs up to 300 rounds of 20 ms looper time plus 10 ms of real sleep, about 3 s of real
        // time, before failing with the given label.
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    /** The 首页 tab, with the ChargeService it started running. */
    private fun openTab(): ToolMainFragment {
        StubServer.start()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Robolectric.buildService(ChargeService::class.java, shadowOf(app).nextStartedService).create()
        return main.supportFragmentManager.findFragmentByTag("tab0") as ToolMainFragment
    }

    private fun battery(level: Int, status: Int) {
        // A scale of 100 makes the level a percentage. The broadcast is sticky, so a receiver
        // registered later still gets the last one.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun nextScreen(): Any {
        val intent = shadowOf(app).nextStartedActivity
        // create() alone is enough to attach the fragment the intent names.
        return Robolectric.buildActivity(ContainerActivity::class.java, intent).create().get().supportFragmentManager.fragments.single()
    }

    @Test
    fun showsTheBatteryAndTheChannelsChargeVideos() {
        // The colour is stored before the tab opens, so the banner is built with it.
        LocalStore.putInt("BATTERY_COLOR_TYPE", 5)
        battery(80, BatteryManager.BATTERY_STATUS_CHARGING)
        val binding = openTab().getMDatabind()
        assertEquals("80", main.findViewById<TextView>(R.id.tvLevel).text)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ivCharging).visibility)
        assertTrue(binding.batteryView.isCharging)
        assertEquals(80, binding.batteryView.progress)

        // The banner's page: the server's cover, the level in the chosen colour.
        waitFor("banner cover") { binding.xBanner.findViewById<ImageView>(R.id.ivBanner)?.drawable != null }
        val level = binding.xBanner.findViewById<TextView>(R.id.tvBatteryLevel)
        assertEquals("80", level.text)
        assertEquals(Color.parseColor("#FF1DA8ED"), level.currentTextColor)
        (level.rootView.findViewById<View>(R.id.ivBanner).parent as View).performClick()
        assertTrue(nextScreen() is ToolVideoListFragment)

        // DIY: refused, the toast; allowed, the picker.
        main.findViewById<View>(R.id.clickLayout).performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_VIDEO), request.requestedPermissions.toList())
        // The denial is fed back by hand, because Robolectric answers no permission request by
        // itself.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("DIY功能需要读取多媒体文件才能正常使用！", ShadowToast.getTextOfLatestToast())
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // Once the permission is granted, the second click opens the picker without asking again.
        main.findViewById<View>(R.id.clickLayout).performClick()
        assertTrue(nextScreen() is LocalVideoSelectFragment)
    }

    @Test
    fun levelColoursAndUnplugging() {
        val bar = openTab().getMDatabind().batteryView
        // Starting from a charging state means the discharging broadcasts that follow must clear
        // isCharging and hide ivCharging.
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING)
        // Above 30 the bar is green, from 21 to 30 it is #FF5722, and at 20 or below it is red, as
        // the edges 31, 30, 21 and 20 show.
        mapOf(31 to "#00FF00", 30 to "#FF5722", 21 to "#FF5722", 20 to "#FF0000").forEach { (level, colour) ->
            battery(level, BatteryManager.BATTERY_STATUS_DISCHARGING)
            assertEquals("level $level", Color.parseColor(colour), bar.progressColor)
        }
        assertFalse(bar.isCharging)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ivCharging).visibility)
    }
}

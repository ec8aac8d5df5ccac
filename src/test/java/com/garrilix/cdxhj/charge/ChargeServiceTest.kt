/*
 * Tests the charging flow under Robolectric. A created ChargeService starts the charge animation
 * activity on power connected, but only when a video path is stored. That activity finishes once a
 * battery update reports discharging. A second test reads the fragment's private player by
 * reflection to check that recreating the activity leaves that player idle. Every broadcast is
 * followed by a short looper idle, so receivers have run before the assertions.
 */
package com.garrilix.cdxhj.charge

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.garrilix.cdxhj.ui.activity.ChargeAnimActivity
import com.garrilix.cdxhj.ui.fragment.ToolChargeAnimFragment
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LocalStore
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChargeServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Every broadcast carries a status extra, unknown by default; the idle after it delivers the
     * broadcast before the caller checks the effect.
     */
    private fun send(action: String, status: Int = BatteryManager.BATTERY_STATUS_UNKNOWN) {
        app.sendBroadcast(Intent(action).putExtra(BatteryManager.EXTRA_STATUS, status))
        idle()
    }

    @Test
    fun powerOpensTheChargeVideoAndUnpluggingClosesIt() {
        // The charge video as a file path, the way a DIY video is kept.
        LocalStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE", File("stubs/server/data/files/video_1.mp4").absolutePath)
        Robolectric.buildService(ChargeService::class.java).create()
        send(Intent.ACTION_POWER_CONNECTED)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChargeAnimActivity::class.java.name, started.component!!.className)

        val controller = Robolectric.buildActivity(ChargeAnimActivity::class.java, started).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.fragments.single() as ToolChargeAnimFragment
        // Polls up to 300 times, each a 20 ms looper step and a 10 ms sleep, until the player view
        // shows; once it does, the remaining passes do nothing.
        repeat(300) { if (fragment.getMDatabind().playerView.visibility != View.VISIBLE) { idle(); Thread.sleep(10) } }
        assertEquals("playing", View.VISIBLE, fragment.getMDatabind().playerView.visibility)
        // The flag is set on the activity's own window, so the screen stays on while the video
        // plays.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        send(Intent.ACTION_BATTERY_CHANGED, BatteryManager.BATTERY_STATUS_CHARGING)
        assertFalse(activity.isFinishing)
        send(Intent.ACTION_BATTERY_CHANGED, BatteryManager.BATTERY_STATUS_DISCHARGING)
        // A charging update leaves the activity open and a discharging one finishes it, so the
        // status extra decides the outcome, not the broadcast alone.
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun theAnimationMadeAgainReleasesItsPlayer() {
        LocalStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE", File("stubs/server/data/files/video_1.mp4").absolutePath)
        val controller = Robolectric.buildActivity(ChargeAnimActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.fragments.single()
        val player = ToolChargeAnimFragment::class.java.getDeclaredField("player").apply { isAccessible = true }.get(fragment) as Player
        repeat(300) { if (player.playbackState != Player.STATE_READY) { idle(); Thread.sleep(10) } }
        assertEquals(Player.STATE_READY, player.playbackState)
        controller.recreate()
        // The field was read before recreate and still holds the first instance, so its idle state
        // shows that this instance was released.
        assertEquals(Player.STATE_IDLE, player.playbackState)
        controller.pause().stop().destroy()
    }

    @Test
    fun noChargeAnimationWithoutAStoredVideo() {
        Robolectric.buildService(ChargeService::class.java).create()
        send(Intent.ACTION_POWER_CONNECTED)
        // With nothing stored, power connected records no started activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

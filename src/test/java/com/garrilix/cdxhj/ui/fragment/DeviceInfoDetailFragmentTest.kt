/*
 * Tests DeviceInfoDetailFragment on the "tab2" tab of MainActivity. Battery values come from the
 * sticky ACTION_BATTERY_CHANGED broadcast, memory and storage from shadowed system services, and
 * later updates from BatteryChangeEvent on EventBus. Each test registers the fake system state
 * before opening the tab, because the fragment reads that state while building its view. The rules
 * test calls private helpers by reflection to pin their formats.
 */
package com.garrilix.cdxhj.ui.fragment

import android.app.ActivityManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Environment
import android.text.format.Formatter
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.databinding.ToolFragmentDeviceInfoDetailBinding
import com.garrilix.cdxhj.ui.activity.MainActivity
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.stub.StubServer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.io.FileFilter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeviceInfoDetailFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() = StubServer.start()

    private fun openTab(): ToolFragmentDeviceInfoDetailBinding {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TextView>(R.id.tab_device).performClick()
        return (main.supportFragmentManager.findFragmentByTag("tab2") as DeviceInfoDetailFragment).getMDatabind()
    }

    private fun storage(totalBlocks: Int, availableBlocks: Int) =
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), totalBlocks, availableBlocks, availableBlocks)

    @Test
    fun showsTheDeviceAndFollowsBatteryEvents() {
        // Level 40 of scale 50 shows as 80%, a temperature of 325 tenths of a degree as 32.5℃, and
        // 4200 mV as 4.2V.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
            .putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_TEMPERATURE, 325)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4_000_000_000 })
        storage(64 * 262144, 16 * 262144) // 4 KB blocks: 64 GB, 16 GB free
        val b = openTab()

        assertEquals("80%", b.tvBatteryLevel.text)
        assertEquals("32.5℃", b.tvBatteryTemperature.text)
        assertEquals("4.2V", b.tvBatteryVoltage.text)
        assertEquals("充电中", b.tvChargingStatus.text)
        // Building the expected text with Formatter makes it match the platform's own size format.
        assertEquals(Formatter.formatFileSize(app, 4_000_000_000), b.tvTotalMemory.text)
        // With 16 GB free of 64 GB, 48 GB is used, which is 75%.
        assertEquals("75%", b.tvStorageUsage.text)
        assertEquals("16G可用；64G总共", b.tvStorageDetail.text)
        assertTrue(b.tvResolution.text.matches(Regex("\\d+x\\d+")))
        assertTrue(b.tvScreenDensity.text.endsWith("dpi"))
        assertTrue(b.tvSystemVersion.text.startsWith("Android "))
        assertTrue(b.tvSubnetMask.text.matches(Regex("(\\d+\\.){3}\\d+")))
        assertTrue(b.tvCpuCores.text.toString().toInt() > 0)
        assertTrue(b.tvAbi.text.isNotEmpty())
        assertTrue(b.tvBootTime.text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        // The IP address arrives asynchronously. The loop sleeps and drains the main looper until
        // it shows, for at most 10 seconds, and the assert after the loop reports a timeout.
        val end = System.currentTimeMillis() + 10_000
        while (b.tvIpAddress.text != "127.0.0.1" && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("127.0.0.1", b.tvIpAddress.text)

        // Moving the clock forward 61 minutes gives a running time of 1小时1分钟. The posted event
        // alone switches the status text, with no new broadcast.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61))
        EventBus.getDefault().post(BatteryChangeEvent(true, 3))
        ShadowLooper.idleMainLooper()
        assertEquals("放电中", b.tvChargingStatus.text)
        assertEquals("1小时1分钟", b.tvRunningTime.text)
    }

    @Test
    fun rules() {
        val fragment = DeviceInfoDetailFragment()
        // Looks up a private one-argument method by name and parameter type, and invokes it on a
        // fragment that was never attached.
        fun call(name: String, arg: Any, type: Class<*>) =
            DeviceInfoDetailFragment::class.java.getDeclaredMethod(name, type).apply { isAccessible = true }.invoke(fragment, arg)
        assertEquals("255.255.255.0", call("prefixToNetmask", 24, Int::class.java))
        // A prefix of 20 sets the top four bits of the third octet, 11110000, which is 240.
        assertEquals("255.255.240.0", call("prefixToNetmask", 20, Int::class.java))
        assertEquals("255.255.255.255", call("prefixToNetmask", 32, Int::class.java))

        // 90,061,000 ms is one day, one hour, one minute and one second; the seconds are dropped.
        assertEquals("1天1小时1分钟", call("formatDuration", 90_061_000L, Long::class.java))
        // Zero parts are left out: one day and one minute shows no hours.
        assertEquals("1天1分钟", call("formatDuration", 86_460_000L, Long::class.java))
        assertEquals("2小时", call("formatDuration", 7_200_000L, Long::class.java))
        // Anything under a minute gives an empty string.
        assertEquals("", call("formatDuration", 59_999L, Long::class.java))

        val filter = DeviceInfoDetailFragment::class.java.getDeclaredField("cpuFileFilter")
            .apply { isAccessible = true }.get(fragment) as FileFilter
        // Only "cpu" followed by digits passes, so cpufreq, cpuidle and online are not counted as
        // cores.
        assertEquals(listOf(true, true, false, false, false),
            listOf("cpu0", "cpu12", "cpufreq", "cpuidle", "online").map { filter.accept(File("/sys/devices/system/cpu", it)) })
    }

    @Test
    fun storageUnderOneGigabyte() {
        storage(200_000, 50_000) // about 800 MB, 200 MB free
        val b = openTab()
        // Both sizes are under a gigabyte, so each shows as 0G, and usage reads 100%. The
        // tvStorageAvailable text keeps its trailing space.
        assertEquals("100%", b.tvStorageUsage.text)
        assertEquals("0G ", b.tvStorageAvailable.text)
        assertEquals("0G可用；0G总共", b.tvStorageDetail.text)
    }
}

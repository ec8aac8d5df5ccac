/*
 * Fills a device information screen with one-time snapshots and a few live updates. initData reads
 * display, OS, ABI, CPU, memory, battery, storage and uptime values from platform APIs and helper
 * utilities and writes them into the bound views. The IP address arrives later through the view
 * model's ipResult LiveData after loadDeviceInfo starts the lookup. Charging status is set in
 * onResume and then updated by BatteryChangeEvent posts from EventBus, which the fragment
 * subscribes to in initView and drops in onDestroyView, so handlers only touch views while they
 * exist.
 */
package com.garrilix.cdxhj.ui.fragment

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.text.format.Formatter
import com.garrilix.cdxhj.databinding.ToolFragmentDeviceInfoDetailBinding
import com.garrilix.cdxhj.viewmodel.DeviceInfoDetailViewModel
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.model.walk.ToolLocalIPAddressModel
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.mvvm.base.BaseDbFragment
import java.io.File
import java.io.FileFilter
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LayoutUtils
import unnamed.ViewUtils

class DeviceInfoDetailFragment :
    BaseDbFragment<DeviceInfoDetailViewModel, ToolFragmentDeviceInfoDetailBinding>() {

    /**
     * Accepts entries named "cpu" followed by digits, so cpu0 and cpu7 pass while cpufreq and
     * cpuidle are rejected because their suffix holds letters.
     */
    private val cpuFileFilter = object : FileFilter {
        override fun accept(pathname: File): Boolean {
            val name = pathname.name
            return name.startsWith("cpu") && name.substring(3)
                .all { it in '0'..'9' }
        }
    }

    /**
     * Block count times block size gives bytes, and integer division by 1024³ truncates to whole
     * gigabytes, so 127.9 shows as 127. Usage is integer too: 128 total and 40 available gives 88
     * * 100 / 128 = 68%. A volume under one gigabyte truncates total to 0 and takes the 100%
     * branch instead of dividing by zero.
     */
    @SuppressLint("SetTextI18n")
    private fun updateStorageInfo() {
        // 获取存储信息
        val stat = StatFs(Environment.getExternalStorageDirectory().absolutePath)
        val blockSize = stat.blockSize.toLong() // 每个块的大小
        val totalBlocks = stat.blockCount.toLong() // 总块数
        val availableBlocks = stat.availableBlocks.toLong() // 可用块数

        val totalSize = totalBlocks * blockSize / (1024 * 1024 * 1024) // 总存储量 (GB)
        val availableSize = availableBlocks * blockSize / (1024 * 1024 * 1024) // 可用存储量 (GB)
        mDatabind.tvStorageAvailable.text = "${availableSize}G "
        if (totalSize <= 0) {
            mDatabind.tvStorageUsage.text = "100%"
        } else {
            var h = ((totalSize - availableSize) * 100 / totalSize).toInt()
            mDatabind.tvStorageUsage.text = "${h}%"
        }
        mDatabind.tvStorageDetail.text = "${availableSize}G可用；${totalSize}G总共"
    }

    /**
     * Produces the dotted subnet mask of the first IPv4 address found, converting its prefix
     * length through prefixToNetmask; initData shows it in tvSubnetMask, while the IP itself comes
     * from the view model.
     */
    private fun getLocalIpAddress(): String {
        try {
            // Iterate through the network interfaces
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            // Down and loopback interfaces are skipped, so the first IPv4 address of a network
            // in enumeration order wins.
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface = networkInterfaces.nextElement()
                // Skip interfaces that are down, and the loopback, whose mask is no network's
                if (!networkInterface.isUp || networkInterface.isLoopback) {
                    continue
                }
                // Iterate through the interface addresses
                for (address in networkInterface.interfaceAddresses) {
                    val inetAddress = address.address
                    if (inetAddress is Inet4Address) {
                        return prefixToNetmask(address.networkPrefixLength.toInt())
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        // Returned when no up network interface has an IPv4 address, or when enumeration throws
        // SocketException.
        return "0.0.0.0"
    }

    /**
     * Infix shl binds looser than subtraction, so the mask is -1 shifted left by 32 -
     * prefixLength, and each shr then and pair evaluates left to right to pull out one byte. For
     * prefix 24 the mask is 0xFFFFFF00, bytes fill from index 3 down to give [255, 255, 255, 0],
     * joined as 255.255.255.0.
     */
    private fun prefixToNetmask(prefixLength: Int): String {
        val mask = -0x1 shl 32 - prefixLength
        val parts = IntArray(4)
        for (i in 0..3) {
            parts[3 - i] = mask shr i * 8 and 0xFF
        }
        var netmaskStr = "" + parts[0]
        for (i in 1..3) {
            netmaskStr += "." + parts[i]
        }
        return netmaskStr
    }

    @SuppressLint("SimpleDateFormat")
    private fun refreshUptime() {
        val uptimeInMillis = SystemClock.elapsedRealtime()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Boot time is current wall-clock time minus elapsedRealtime, which counts time since boot
        // including deep sleep.
        val bootDate = Date(System.currentTimeMillis() - uptimeInMillis)
        mDatabind.tvRunningTime.text = formatDuration(uptimeInMillis)
        mDatabind.tvBootTime.text = sdf.format(bootDate)
    }

    /**
     * Splits the duration into whole days, hours and minutes, dropping seconds and omitting zero
     * parts: 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, shown as 1天1小时1分钟. Anything
     * under one minute yields an empty string.
     */
    private fun formatDuration(milliseconds: Long): String {
        val days = TimeUnit.MILLISECONDS.toDays(milliseconds)
        val remainingMillis = milliseconds - TimeUnit.DAYS.toMillis(days)
        val hours = TimeUnit.MILLISECONDS.toHours(remainingMillis)
        val minutes =
            TimeUnit.MILLISECONDS.toMinutes(remainingMillis - TimeUnit.HOURS.toMillis(hours))

        val formatDuration = StringBuilder()
        if (days > 0) {
            formatDuration.append("${days}天")
        }
        if (hours > 0) {
            formatDuration.append("${hours}小时")
        }
        if (minutes > 0) {
            formatDuration.append("${minutes}分钟")
        }
        return formatDuration.toString()
    }

    private fun getTotalMemory(): String {
        // Needs an attached activity to reach the system service; formatFileSize turns the total
        // bytes into a unit-suffixed string.
        val activityManager = activity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val totalMemoryBytes = memoryInfo.totalMem
        return Formatter.formatFileSize(activity, totalMemoryBytes)
    }

    private fun getCpuCoreCount(): Int {
        // On API 10 and below the count is reported as 1 without reading sysfs. listFiles returns
        // null when the directory cannot be listed, which surfaces as the NullPointerException
        // caught below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1
        }
        var cores: Int
        try {
            // Get directory containing CPU info
            val dir = File("/sys/devices/system/cpu/")
            // Filter to only list the devices we care about
            val files = dir.listFiles(cpuFileFilter)
            // Return the number of cores (virtual CPU devices)
            cores = files.size
        } catch (e: SecurityException) {
            // Permissions prevented us from finding the files, so we were unable to read the number of cores
            cores = 0
        } catch (e: NullPointerException) {
            // The directory could not be listed
            cores = 0
        }
        return cores
    }

    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so setIpText
        // never writes into a released binding.
        mViewModel.ipResult().observe(viewLifecycleOwner) {
            setIpText(it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        mViewModel.loadDeviceInfo()
        // 设置分辨率
        mDatabind.tvResolution.text = DensityUtils.getResolution()
        // 设置系统版本
        mDatabind.tvSystemVersion.text = "Android ${Build.VERSION.RELEASE}"
        // 设置屏幕密度
        mDatabind.tvScreenDensity.text = DensityUtils.getScreenDensity(activity)
        // 设置 IP 地址 子网掩码
        mDatabind.tvSubnetMask.text = getLocalIpAddress()
        // 设置 ABI
        mDatabind.tvAbi.text = Build.SUPPORTED_ABIS[0]
        // 设置 CPU 核心数
        mDatabind.tvCpuCores.text = getCpuCoreCount().toString()
        // 设置 内存信息
        mDatabind.tvTotalMemory.text = getTotalMemory()
        // 设置电池信息和温度 电压
        mDatabind.tvBatteryLevel.text = "${BatteryUtils.getBatteryLevel(activity)}%"
        // Raw readings are scaled, then formatted with one decimal: a temperature value of 325
        // shows 32.5℃ and a voltage value of 4012 shows 4.0V.
        mDatabind.tvBatteryTemperature.text =
            "${String.format("%.1f", (BatteryUtils.getBatteryTemperature(context) / 10.0))}℃"
        mDatabind.tvBatteryVoltage.text =
            "${String.format("%.1f", (BatteryUtils.getBatteryVoltage(context) / 1000.0))}V"

        // 设置存储信息
        updateStorageInfo()

        // 设置运行时间和开机时间
        refreshUptime()

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(DeviceInfoClickHandler())

        LayoutUtils.applyTopInset(mDatabind.flTranslucent, ViewUtils.getStatusBarHeight(mActivity))

        // 注册 EventBus 订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun setIpText(result: ToolLocalIPAddressModel.Result) {
        mDatabind.tvIpAddress.text = result.ip
    }

    /**
     * MAIN_ORDERED delivers on the main thread whatever thread posted. Only changing events
     * refresh anything: status 1 and 3 set the charging text, other status values keep the last
     * text, and the boot time is not recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(batteryChangeEvent: BatteryChangeEvent?) {
        if (batteryChangeEvent != null && batteryChangeEvent.isBatteryChanging()) {
            // 刷新运行时间
            mDatabind.tvRunningTime.text = formatDuration(SystemClock.elapsedRealtime())
            if (batteryChangeEvent.status == 1) {
                mDatabind.tvChargingStatus.text = "充电中"
            }
            if (batteryChangeEvent.status == 3) {
                mDatabind.tvChargingStatus.text = "放电中"
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the charging text from the current battery state on every resume, so it is filled
        // in before any BatteryChangeEvent arrives.
        if (BatteryUtils.isCharging(context)) {
            mDatabind.tvChargingStatus.text = "充电中"
        } else {
            mDatabind.tvChargingStatus.text = "放电中"
        }
    }

    inner class DeviceInfoClickHandler {

    }
}

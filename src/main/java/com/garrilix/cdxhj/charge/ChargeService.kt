/*
 * Keeps a broadcast receiver registered for the life of the service, from onCreate to onDestroy.
 * Power connect and disconnect set the app view model's charging flag directly. Each battery
 * change is reduced to a status (1 charging, 2 full, 3 anything else), posted on EventBus and
 * turned into the same flag, so the later of the two kinds of event wins. START_STICKY asks the
 * system to recreate the service after it is killed. onBind returns null, so the service runs only
 * through startService.
 */
package com.garrilix.cdxhj.charge

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.IBinder
import com.garrilix.cdxhj.ui.activity.ChargeAnimActivity
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.walk.BatteryChangeEvent
import org.greenrobot.eventbus.EventBus
import unnamed.LocalStore

/**
 * Follows the power and battery broadcasts: posts the charging state and a BatteryChangeEvent for
 * each battery change, and opens the charge animation when power is connected and a charge video
 * is set.
 */
class ChargeService : Service() {
    private val receiver = object : BroadcastReceiver() {
        // A receiver registered without a handler runs on the main thread, which is what lets
        // LiveData.value be set directly here.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_POWER_CONNECTED -> {
                    appViewModel().batteryChangedLiveData.value = true
                    // The animation opens only when a charge file is stored under this key.
                    // FLAG_ACTIVITY_NEW_TASK is required because a service has no activity task to
                    // start into.
                    if (LocalStore.getString("KEY_BATTERY_CHARGE_ANIM_FILE").isNotEmpty()) {
                        startActivity(Intent(context, ChargeAnimActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }
                Intent.ACTION_POWER_DISCONNECTED -> appViewModel().batteryChangedLiveData.value = false
                Intent.ACTION_BATTERY_CHANGED -> {
                    // Discharging, not charging and unknown all map to 3, so the flag below is
                    // true only for 1 and 2. For example, a full battery posts status 2 and sets
                    // the flag to true.
                    val status = when (intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
                        BatteryManager.BATTERY_STATUS_CHARGING -> 1
                        BatteryManager.BATTERY_STATUS_FULL -> 2
                        else -> 3
                    }
                    EventBus.getDefault().post(BatteryChangeEvent(true, status))
                    appViewModel().batteryChangedLiveData.value = status != 3
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        registerReceiver(receiver, IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_BATTERY_CHANGED)
        })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        fun startService(context: Context) {
            context.startService(Intent(context, ChargeService::class.java))
        }
    }
}

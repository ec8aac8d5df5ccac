// Stand-in for AppLog, the content SDK's device registration and event log, which is not served:
// init registers the device on a background thread, hands out a device id (kept for the
// process) and tells the data observers; events go to the Android log and are kept in `events`.
package com.bytedance.applog

import android.util.Log
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

interface IDataObserver {
    fun onIdLoaded(did: String?, iid: String?, ssid: String?)
    fun onRemoteConfigGet(success: Boolean, config: JSONObject?)
    fun onRemoteAbConfigGet(success: Boolean, abConfig: JSONObject?)
    fun onRemoteIdGet(change: Boolean, did: String?, iid: String?, ssid: String?, udid: String?, cdid: String?, openudid: String?)
    fun onAbVidsChange(vids: String?, extra: String?)
}

object AppLog {
    private val observers = CopyOnWriteArrayList<IDataObserver>()
    @Volatile
    private var did = ""

    @JvmStatic
    fun getDid(): String = did

    @JvmStatic
    fun addDataObserver(observer: IDataObserver) {
        observers += observer
    }

    @JvmStatic
    fun removeDataObserver(observer: IDataObserver) {
        observers -= observer
    }

    /** Registers the device once; the id arrives a moment later on another thread. */
    @JvmStatic
    @Synchronized
    fun init() {
        if (did.isNotEmpty() || registering) return
        registering = true
        Thread {
            Thread.sleep(200)
            // Here the id is the first 16 or fewer decimal digits of a random UUID; the real
            // AppLog gets its device id from its registration server.
            did = UUID.randomUUID().toString().filter(Char::isDigit).take(16)
            observers.forEach { it.onIdLoaded(did, did, "") }
        }.start()
    }

    private var registering = false

    /** The names of the events sent, oldest first. */
    @JvmField
    val events = CopyOnWriteArrayList<String>()

    @JvmStatic
    fun onEventV3(event: String, params: JSONObject?) {
        events += event
        Log.d("AppLog", "$event $params")
    }
}

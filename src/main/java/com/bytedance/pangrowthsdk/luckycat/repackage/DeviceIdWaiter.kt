/*
 * Lets code that needs a device id wait until AppLog has one. The companion registers itself as an
 * AppLog data observer when it is first initialized. Each onIdLoaded callback checks
 * AppLog.getDid(). Once that id is non-empty, the observer unregisters and wakes every thread
 * waiting on condition. Waiters must hold lock while they check and await, so the signal cannot
 * fall between their check and their wait.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage

import android.util.Log
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONObject

class DeviceIdWaiter : Interceptor {

    companion object DidObserver : IDataObserver {
        init {
            Log.d("Wait4DidInterceptor", "init")
            AppLog.addDataObserver(this)
        }

        /**
         * 保护自身一个lock，用在需要用到did才能继续执行的地方
         */
        val lock: ReentrantLock = ReentrantLock()

        /**
         * **[lock]** 的condition
         */
        val condition: Condition = lock.newCondition()

        /**
         * did 有效性要求 <br></br>
         * 用applog的方法获取到的did不为空
         */
        private fun signalIfDidReady(){
            // An empty did means the id is not ready yet, so the observer stays registered and no
            // thread is woken.
            if(AppLog.getDid().isNotEmpty()) {

                AppLog.removeDataObserver(this)
                lock.lock()
                try {
                    // ReentrantLock conditions throw IllegalMonitorStateException if they are
                    // signalled while the lock is not held.
                    condition.signalAll()
                } catch (ignore: Exception) {
                }
                lock.unlock()
            }
        }

        override fun onIdLoaded(did: String?, iid: String?, ssid: String?) {
            signalIfDidReady()
        }

        override fun onRemoteConfigGet(success: Boolean, config: JSONObject?) {
        }

        override fun onRemoteAbConfigGet(success: Boolean, abConfig: JSONObject?) {
        }

        override fun onRemoteIdGet(
            change: Boolean,
            did: String?,
            iid: String?,
            ssid: String?,
            udid: String?,
            cdid: String?,
            openudid: String?
        ) {
        }

        override fun onAbVidsChange(vids: String?, extra: String?) {
        }
    }
}

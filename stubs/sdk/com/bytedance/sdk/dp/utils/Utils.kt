// Stand-ins for the content SDK's small helpers (com.bytedance.sdk.dp.utils), which are not
// served: its context holder, log, preferences, cipher, JSON, network, screen and colour helpers
// and its weak-callback handler, each with the members the SDK's code calls.
package com.bytedance.sdk.dp.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Base64
import android.util.Log
import android.view.TouchDelegate
import android.view.View
import org.json.JSONArray
import java.lang.ref.WeakReference
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.roundToInt

/** The SDK's application context, set by DPSdk.init. */
object InnerManager {
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    @JvmStatic
    fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context = context ?: error("DPSdk.init was not called")
}

/** The SDK's log. */
object LG {
    @JvmStatic
    @JvmOverloads
    fun d(tag: String, msg: String, e: Throwable? = null) {
        Log.d(tag, msg, e)
    }

    @JvmStatic
    fun e(tag: String, msg: String, e: Throwable?) {
        Log.e(tag, msg, e)
    }
}

/** The SDK's preferences ("ttdp"). */
class SpHelper private constructor() {
    private val prefs get() = InnerManager.getContext().getSharedPreferences("ttdp", Context.MODE_PRIVATE)

    @JvmOverloads
    fun getString(key: String?, def: String = ""): String = prefs.getString(key, def) ?: def

    fun getInt(key: String?, def: Int): Int = prefs.getInt(key, def)

    fun put(key: String?, value: String) = prefs.edit().putString(key, value).apply()

    fun put(key: String?, value: Int) = prefs.edit().putInt(key, value).apply()

    companion object {
        private val sp = SpHelper()

        @JvmStatic
        fun getSp(): SpHelper = sp
    }
}

/** AES with a key and IV drawn from a salt; text in and out as Base64. */
object Crypto {
    private fun cipher(mode: Int, salt: String): Cipher {
        val hash = MessageDigest.getInstance("SHA-256").digest(salt.toByteArray())
        return Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(mode, SecretKeySpec(hash.copyOf(16), "AES"), IvParameterSpec(hash.copyOfRange(16, 32)))
        }
    }

    @JvmStatic
    fun encrypt(text: String, salt: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, salt).doFinal(text.toByteArray()), Base64.NO_WRAP)

    /** Null when the text is empty or was not made with this salt. */
    @JvmStatic
    fun decrypt(text: String?, salt: String?): String? = try {
        if (text.isNullOrEmpty() || salt.isNullOrEmpty()) null
        else String(cipher(Cipher.DECRYPT_MODE, salt).doFinal(Base64.decode(text, Base64.NO_WRAP)))
    } catch (e: Exception) {
        null
    }
}

object JSON {
    @JvmStatic
    fun buildArr(text: String?): JSONArray? = try {
        if (text.isNullOrEmpty()) null else JSONArray(text)
    } catch (e: Exception) {
        null
    }
}

object NetworkUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isActive(context: Context?): Boolean =
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true
}

object ScreenUtils {
    private val metrics get() = InnerManager.getContext().resources.displayMetrics

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun px2dp(px: Int): Int = (px / metrics.density).roundToInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * metrics.density).roundToInt()
}

object DisplayUtils {
    @JvmStatic
    fun dp(dp: Float): Int = ScreenUtils.dp2px(dp)

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Widens the view's touch area by px on each side, through its parent's touch delegate. */
    @JvmStatic
    fun expandTouchArea(view: View, px: Int) {
        val parent = view.parent as? View ?: return
        parent.post {
            val area = Rect().also(view::getHitRect)
            area.inset(-px, -px)
            parent.touchDelegate = TouchDelegate(area, view)
        }
    }
}

object ColorUtils {
    /** The colour when Color can read it, else the fallback. */
    @JvmStatic
    fun validColor(color: String?, fallback: String): String = try {
        Color.parseColor(color)
        color!!
    } catch (e: Exception) {
        fallback
    }
}

/** A handler that hands messages to its callback while the callback is still alive. */
class WeakHandler(looper: Looper, callback: Callback) : Handler(looper) {
    private val ref = WeakReference(callback)

    interface Callback {
        fun handleMessage(msg: Message)
    }

    override fun handleMessage(msg: Message) {
        ref.get()?.handleMessage(msg)
    }
}

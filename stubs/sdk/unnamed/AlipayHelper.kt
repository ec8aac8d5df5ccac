// Stand-in for the Alipay sign-in (account binding) service, which is not served: no sign-in
// service is part of this build, so signIn() refuses (onAuthFailed) unless a test's own call set
// allowBind, which makes the binding succeed (onAlipayBound).
package unnamed

import android.app.Activity

interface AlipayAuthCallback {
    fun onAuthFailed(message: String)

    fun onAlipayBound()
}

class AlipayHelper(private val activity: Activity, private val callback: AlipayAuthCallback) {
    fun signIn() {
        if (allowBind) callback.onAlipayBound() else callback.onAuthFailed("no Alipay sign-in in this build")
    }

    companion object {
        /** Set only by a test's own call; the build has no sign-in service. */
        @JvmStatic
        var allowBind = false
    }
}

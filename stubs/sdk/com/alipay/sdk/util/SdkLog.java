package com.alipay.sdk.util;

import android.util.Log;

/**
 * Stand-in for the Alipay SDK's internal logger (the SDK is not served): writes a caught
 * exception to the Android log.
 */
public final class SdkLog {
    private SdkLog() {
    }

    public static void logException(Throwable e) {
        Log.e("alipay", "exception", e);
    }
}

package com.alipay.sdk.m.u;

import android.util.Log;

/**
 * Stand-in for the Alipay SDK's internal logger (the SDK is not served): writes a caught
 * exception to the log.
 */
public final class u178d {
    private u178d() {
    }

    public static void ๆ(Throwable e) {
        Log.e("alipay", "exception", e);
    }
}

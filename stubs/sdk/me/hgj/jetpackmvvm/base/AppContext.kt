// Stand-in for JetpackMvvm's appContext, which is not served: the application Context, which the
// app's Application stores in AppConstants.appContext when the process starts.
package me.hgj.jetpackmvvm.base

import android.content.Context
import com.garrilix.common.app.AppConstants

val appContext: Context
    get() = AppConstants.appContext

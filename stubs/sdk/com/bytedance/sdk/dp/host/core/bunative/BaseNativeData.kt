// Stand-in for the content SDK's native news data (a banner entry the host hands in), not served.
package com.bytedance.sdk.dp.host.core.bunative

import com.bytedance.sdk.dp.IDPNativeData

open class BaseNativeData(@JvmField val groupId: Long, @JvmField val title: String) : IDPNativeData

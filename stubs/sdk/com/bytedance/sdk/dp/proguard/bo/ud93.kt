// Stand-in for the content SDK's event (named ud93 in the SDK) that the personal recommendation
// level changed, which is not served.
package com.bytedance.sdk.dp.proguard.bo

import unnamed.BaseEvent

class ud93(@JvmField val level: Int) : BaseEvent()

// Stand-in for the growth SDK's request interceptor type, which is not served; DeviceIdWaiter is
// one, and the content SDK's requests wait on its lock until AppLog has a device id.
package com.bytedance.pangrowthsdk.luckycat.repackage

interface Interceptor

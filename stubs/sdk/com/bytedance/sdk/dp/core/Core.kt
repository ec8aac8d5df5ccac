// Stand-in for the content SDK's process state (com.bytedance.sdk.dp.core), which is not served:
// the font style from DPSdkConfig and the luck (red packet) plug-in, which this build lacks.
package com.bytedance.sdk.dp.core

import android.content.Context
import android.view.View
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.IDPAdListener

object DevInfo {
    @JvmField
    var sArticleDetailListFontStyle = DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL
}

object LuckInfo {
    /** The luck plug-in's callback; none here. */
    @JvmField
    var sCallback: Any? = null
    @JvmField
    var sDrawAdListener: IDPAdListener? = null
    @JvmField
    var sGridAdListener: IDPAdListener? = null

    /** The luck plug-in's view for a scene; null, as there is no plug-in. */
    @JvmStatic
    fun createLuckView(context: Context?, scene: String): View? = null
}

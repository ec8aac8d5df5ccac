// Stand-in for the content SDK's list item and view holder types, which are not served.
package com.bytedance.sdk.dp.proguard.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One row of an SDK list, holding its data. */
open class ListItem(private val data: Any?) {
    open fun getData(): Any? = data
}

class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

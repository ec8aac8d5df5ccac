// Stand-in for the content SDK's list adapter base, which is not served: a list of ListItems
// (data handed in is wrapped by the subclass), appended to, cleared and removed from, telling its
// data listeners and its item click listener.
package com.bytedance.sdk.dp.proguard.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.proguard.item.ListItem
import com.bytedance.sdk.dp.proguard.item.ViewHolder

abstract class ListAdapter : RecyclerView.Adapter<ViewHolder>() {
    interface ItemClickListener {
        fun onItemClick(view: View, obj: Any?, holder: ViewHolder, position: Int)
        fun onItemLongClick(view: View, obj: Any?, holder: ViewHolder, position: Int): Boolean
    }

    interface DataListener {
        fun onInserted(start: Int, count: Int)
        fun onRemoved(start: Int, count: Int)
    }

    private val items = mutableListOf<ListItem>()
    private val dataListeners = mutableListOf<DataListener>()
    protected var clickListener: ItemClickListener? = null

    protected abstract fun wrap(data: Any): ListItem

    fun getItems(): List<ListItem> = items

    fun getDataList(): List<Any?> = items.map { it.getData() }

    /** Adds the items (data or ListItems) at the end. */
    fun setItems(list: List<*>) {
        val start = items.size
        list.forEach { items += it as? ListItem ?: wrap(it!!) }
        notifyItemRangeInserted(start, list.size)
        dataListeners.forEach { it.onInserted(start, list.size) }
    }

    fun clearAll() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
        dataListeners.forEach { it.onRemoved(0, count) }
    }

    /** Removes the row of the item or of its data. */
    fun removeItem(obj: Any?) = removeAt(items.indexOfFirst { it === obj || it.getData() === obj })

    protected fun removeAt(index: Int) {
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
        dataListeners.forEach { it.onRemoved(index, 1) }
    }

    fun setOnItemClickListener(listener: ItemClickListener) {
        clickListener = listener
    }

    fun addDataListener(listener: DataListener) {
        dataListeners += listener
    }

    override fun getItemCount() = items.size
}

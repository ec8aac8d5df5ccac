/*
 * Base for a provider that handles one item type inside a multi-type list adapter. It supplies the
 * layout to inflate, binds data in convert or convertPayloads, and receives lifecycle and click
 * callbacks. Every hook except getLayoutId and convert has a no-op default, so a subclass
 * overrides only what it needs.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.inflate

/**
 * @description BaseItemProvider
 */
abstract class BaseItemProvider<T>{
    /**
     * Reading this lateinit property before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Each list is created on first access without synchronization. The getters return the lists
     * themselves, so ids added by callers become this provider's click and long-click targets.
     */
    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }
    fun getLongClickViewIdList() = longClickViewIds
    fun getClickViewIdList() = clickViewIds

    /**
     * 创建 ViewHolder
     * @param parent ViewGroup
     * @param viewType Int
     * @return BaseViewHolder
     */
    open fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflates the layout from getLayoutId() into parent and wraps the resulting view in a
        // plain BaseViewHolder.
        val inflate = parent.inflate(getLayoutId())
        return BaseViewHolder(inflate)
    }

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) = Unit

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {

    }

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {
    }

    /**
     * 填充数据的方法
     * @param helper BaseViewHolder
     * @param item T
     */
    abstract fun convert(helper: BaseViewHolder, item: T)

    /**
     * 增量更新的方法
     * @param helper BaseViewHolder
     * @param item T
     * @param payloads List<Any>
     */
    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) = Unit

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) = Unit

    /**
     * Returning false reports the long click as not consumed.
     */
    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) = Unit

    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }
}

// Stand-ins for the content SDK's events (com.bytedance.sdk.dp.proguard.event), which are not
// served: item state, removal and update from the detail pages, an ad bound for a code, and a
// draw card's visibility.
package com.bytedance.sdk.dp.proguard.event

import unnamed.BaseEvent
import unnamed.Event

class ItemStateEvent(private val groupId: Long, private val state: Int) : BaseEvent() {
    fun getGroupId() = groupId
    fun getState() = state
}

class ItemRemoveEvent(private val groupId: Long, private val style: Int) : BaseEvent() {
    fun getGroupId() = groupId
    fun getStyle() = style
}

class ItemUpdateEvent(@JvmField val groupId: Long, @JvmField val state: Int) : BaseEvent()

/** An ad loaded for the code; the page launches or detaches it. */
class AdBindEvent(private val ad: Any?, private val adCode: String?) : BaseEvent() {
    private var adContext: Any? = null
    private var detached = false

    fun getAd() = ad
    fun getAdCode() = adCode
    fun detach() { detached = true }
    fun setAdContext(context: Any?) { adContext = context }
}

class VisibilityEvent(private val id: Int, private val visible: Boolean) : Event() {
    fun getId() = id
    fun isVisible() = visible
}

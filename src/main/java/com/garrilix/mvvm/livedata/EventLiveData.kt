/*
 * observeInFragment ties the observer to the fragment's view lifecycle, so it stops when the view
 * is destroyed.
 */
package com.garrilix.mvvm.livedata

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** App-wide state that screens follow for as long as their view lives. */
class EventLiveData<T> : MutableLiveData<T>() {
    fun observeInFragment(fragment: Fragment, observer: (T) -> Unit) {
        observe(fragment.viewLifecycleOwner) { observer(it) }
    }
}

/*
 * Keeps one AppEvents, created lazily on first access and reused after that, so every page that
 * observes rewardLiveData watches the same LiveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** App-wide events between pages. */
class AppEvents private constructor() {
    /** Set true when a closing page asks for the reward offer that follows it. */
    val rewardLiveData = MutableLiveData<Boolean>()

    companion object {
        @JvmStatic
        val instance by lazy { AppEvents() }
    }
}

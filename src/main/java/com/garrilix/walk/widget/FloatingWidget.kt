/*
 * Makes the view appear with start() and bob in a loop: translationY runs 0 → −6 dp → 0 every 1200
 * ms until cancelled. A second start() only makes the view visible again, because one animator at
 * most is kept. stop() cancels that animator, puts the offset back to 0 and hides the view. init()
 * and the ON_DESTROY event of a bound activity both lead to stop().
 */
package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garrilix.common.utils.DensityUtils

/** An icon floating at the screen's edge: shown, it bobs up and down; stopped, it is hidden. */
class FloatingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    /**
     * Non-null only between start() and stop(). Its presence is what turns a repeated start() into
     * a plain show.
     */
    private var animator: ObjectAnimator? = null
    private var boundActivity: Activity? = null

    /** Back to the hidden, still state. */
    fun init() = stop()

    /** The widget stops when the activity is destroyed. */
    fun bindActivity(activity: Activity) {
        // Binding the same activity again would add a second observer, so a repeat call returns
        // here.
        if (boundActivity === activity) return
        // An activity that is not a LifecycleOwner is still recorded, but nothing then stops the
        // widget when it is destroyed.
        boundActivity = activity
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) stop()
        })
    }

    /** The gap to the screen's edge, in dp. */
    fun setMargin(dp: Int) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // This only acts when the parent supplies margin layout params. Assigning them back is
            // what makes the view lay out again with the new margin.
            it.marginEnd = DensityUtils.dp(dp)
            layoutParams = it
        }
    }

    fun start() {
        visibility = VISIBLE
        if (animator != null) return
        // The keyframes start and end at 0, so each 1200 ms cycle rises 6 dp and returns without a
        // jump where it repeats.
        animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -DensityUtils.dp(6).toFloat(), 0f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        // cancel() leaves the view wherever the animation had moved it, so the offset is reset to
        // the resting line here.
        translationY = 0f
        visibility = GONE
    }
}

// Stand-in for XPopup's BasePopupView, which is not served: a full-window FrameLayout, shown in
// its own android.app.Dialog, that holds popupContentView (placed by the subclass: centred, at the
// bottom or filling the screen) with the inflated impl layout (popupImplView) inside. It is a
// LifecycleOwner as in the library: CREATED before onCreate(), RESUMED once shown, back to
// CREATED (stopped) on dismiss, so a popup shown again keeps its LiveData observers; DESTROYED
// (and onDestroy()) when the activity it was shown on is destroyed.
package com.lxj.xpopup.core

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.garrilix.common.app.AppConstants

@SuppressLint("ViewConstructor")
abstract class BasePopupView(context: Context?) :
    FrameLayout(context ?: AppConstants.appContext), LifecycleOwner {

    private var registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    /** The options this popup was given by XPopup.Builder (defaults otherwise). */
    var popupInfo: PopupInfo = PopupInfo()
        internal set

    /** The dialog that shows this popup; null until the first show(). */
    var dialog: Dialog? = null
        private set

    /** The frame that holds the impl layout; subclasses place it in the window. */
    val popupContentView: FrameLayout = ContentFrame(this.context)

    /** The inflated getImplLayoutId() layout; set on the first show(), before onCreate(). */
    lateinit var popupImplView: View
        private set

    private var created = false
    private var showing = false

    /** True once the popup has been dismissed (until it is shown again). */
    var isDismissed = false
        private set

    init {
        setBackgroundColor(SHADOW_COLOR)
        addView(popupContentView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    open fun getImplLayoutId(): Int = 0

    /** Content width in px, 0 for the subclass's default. */
    open fun getPopupWidth(): Int = 0

    /** Content height in px, 0 for the subclass's default. */
    open fun getPopupHeight(): Int = 0

    open fun getMaxWidth(): Int = popupInfo.maxWidth

    open fun getMaxHeight(): Int = popupInfo.maxHeight

    /** Runs once, on the first show(), after the impl layout is inflated. */
    open fun onCreate() {}

    /** Runs after each show(), once the dialog is showing. */
    open fun onShow() {}

    /** Runs after each dismissal, once the dialog is closed. */
    open fun onDismiss() {}

    /** Runs once the activity the popup was shown on is destroyed (after a dismissal, if showing). */
    open fun onDestroy() {}

    fun isShow(): Boolean = showing

    /** Where popupContentView goes in the window, for the given width and height (0 = default). */
    internal open fun contentLayoutParams(width: Int, height: Int): LayoutParams =
        LayoutParams(
            if (width > 0) width else LayoutParams.WRAP_CONTENT,
            if (height > 0) height else LayoutParams.WRAP_CONTENT
        )

    open fun show(): BasePopupView {
        if (showing) return this
        if (registry.currentState == Lifecycle.State.DESTROYED) registry = LifecycleRegistry(this)
        val popupDialog = dialog as PopupDialog? ?: PopupDialog(context).also { dialog = it }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        showing = true
        isDismissed = false
        if (!created) {
            created = true
            (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) destroy()
            })
            popupContentView.layoutParams = contentLayoutParams(getPopupWidth(), getPopupHeight())
            val layoutId = getImplLayoutId()
            popupImplView = if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, popupContentView, false)
                    .also { popupContentView.addView(it) }
            } else {
                popupContentView
            }
            onCreate()
            // onCreate may already have closed the popup.
            if (!showing) return this
        }
        // The dialog shows at once, with no animation; XPopup animates the content and shadow in
        // and runs onShow only when that ends.
        popupDialog.show()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        onShow()
        return this
    }

    open fun dismiss() {
        if (!showing) return
        // Dismissal is immediate, so onDismiss runs right after the dialog closes; XPopup plays
        // the dismiss animation first.
        showing = false
        isDismissed = true
        (dialog as PopupDialog?)?.close()
        onDismiss()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    private fun destroy() {
        dismiss()
        registry.currentState = Lifecycle.State.DESTROYED
        onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches that reach the popup itself fell outside the content's own views.
        if (event.action == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            val content = Rect()
            popupContentView.getHitRect(content)
            if (!content.contains(event.x.toInt(), event.y.toInt())) dismiss()
        }
        return true
    }

    /** Caps its measured size at getMaxWidth() / getMaxHeight(). */
    private inner class ContentFrame(context: Context) : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(cap(widthMeasureSpec, getMaxWidth()), cap(heightMeasureSpec, getMaxHeight()))
        }

        private fun cap(spec: Int, max: Int): Int {
            if (max <= 0) return spec
            val mode = MeasureSpec.getMode(spec)
            return if (mode == MeasureSpec.UNSPECIFIED) MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
            else MeasureSpec.makeMeasureSpec(minOf(MeasureSpec.getSize(spec), max), mode)
        }
    }

    /** A full-screen, transparent dialog around the popup; back and dismiss go through it. */
    private inner class PopupDialog(context: Context) :
        Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
        init {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(
                this@BasePopupView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        @Deprecated("Dialog.onBackPressed is deprecated in the SDK")
        override fun onBackPressed() {
            if (popupInfo.dismissOnBackPressed) this@BasePopupView.dismiss()
        }

        override fun dismiss() {
            if (showing) this@BasePopupView.dismiss() else close()
        }

        fun close() = super.dismiss()
    }

    private companion object {
        const val SHADOW_COLOR = 0x7F000000
    }
}

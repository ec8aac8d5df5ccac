// Stand-in for XPopup's ConfirmPopupView, which is not served: the centred confirm popup that
// XPopup.Builder.asConfirm builds on the caller's layout. Its views are found by the id names
// tv_title, tv_content, tv_cancel and tv_confirm (looked up by name, so the stand-in needs no
// resources of its own); any of them may be missing.
package com.lxj.xpopup.impl

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class ConfirmPopupView internal constructor(
    context: Context?,
    private val bindLayoutId: Int,
    private val title: CharSequence?,
    private val content: CharSequence?,
    private val cancelBtnText: CharSequence?,
    private val confirmBtnText: CharSequence?,
    private val confirmListener: (() -> Unit)?,
    private val cancelListener: (() -> Unit)?,
    private val isHideCancel: Boolean
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = bindLayoutId

    override fun onCreate() {
        super.onCreate()
        view("tv_title")?.setTextIfGiven(title)
        view("tv_content")?.setTextIfGiven(content)
        view("tv_cancel")?.apply {
            setTextIfGiven(cancelBtnText)
            if (isHideCancel) visibility = View.GONE
            setOnClickListener {
                cancelListener?.invoke()
                dismiss()
            }
        }
        view("tv_confirm")?.apply {
            setTextIfGiven(confirmBtnText)
            setOnClickListener {
                confirmListener?.invoke()
                dismiss()
            }
        }
    }

    private fun view(idName: String): TextView? {
        val id = resources.getIdentifier(idName, "id", context.packageName)
        return if (id == 0) null else popupImplView.findViewById(id)
    }

    /**
     * A null or empty text keeps the layout's own text and leaves the view shown, unlike XPopup's
     * ConfirmPopupView, which hides an empty title or content.
     */
    private fun TextView.setTextIfGiven(text: CharSequence?) {
        if (!text.isNullOrEmpty()) this.text = text
    }
}

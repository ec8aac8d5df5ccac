// Stand-in for the content SDK's fragment and presenter bases, which are not served: the fragment
// reads its arguments and makes its presenter on create, inflates its layout and sets up its views,
// becomes visible once its view exists, and passes resume and pause on.
package com.bytedance.sdk.dp.host.core.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

abstract class BasePresenter<V> {
    @JvmField
    protected var view: V? = null

    open fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        view = null
    }
}

abstract class BaseFragment : Fragment() {
    @JvmField
    protected var presenter: BasePresenter<*>? = null
    @JvmField
    protected var fragmentCategory = "news"
    private var root: View? = null

    protected abstract fun getLayoutId(): Any

    protected abstract fun initView(root: View)

    protected open fun initArguments(bundle: Bundle?) {}

    protected open fun getPresenter(): BasePresenter<*>? = null

    protected open fun onFragmentVisible() {}

    protected open fun onFragmentResume() {}

    protected open fun onFragmentPause() {}

    open fun destroy() {}

    fun isAlive() = isAdded && !isDetached && activity?.isFinishing == false

    fun getHostActivity(): Activity? = activity

    /** Whether an ad may open over the page now: only while it is resumed and shown. */
    protected fun canLaunch() = isResumed && isVisible

    fun findView(id: Int): View? = root?.findViewById(id)

    /** Puts the luck plug-in's view over the page; there is none when it is null. */
    fun addLuckView(view: View?) {
        if (view != null) (root as? ViewGroup)?.addView(view, FrameLayout.LayoutParams(-2, -2))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments(savedInstanceState)
        presenter = getPresenter()
        (presenter as BasePresenter<Any>?)?.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId() as Int, container, false).also {
            root = it
            initView(it)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentVisible()
    }

    override fun onResume() {
        super.onResume()
        onFragmentResume()
    }

    override fun onPause() {
        super.onPause()
        onFragmentPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
        destroy()
    }
}

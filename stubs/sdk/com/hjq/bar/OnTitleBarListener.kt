// Stand-in for TitleBar's OnTitleBarListener, which is not served: the taps on a TitleBar's
// left, title and right views; each does nothing unless overridden.
package com.hjq.bar

interface OnTitleBarListener {
    fun onLeftClick(titleBar: TitleBar) {}
    fun onTitleClick(titleBar: TitleBar) {}
    fun onRightClick(titleBar: TitleBar) {}
}

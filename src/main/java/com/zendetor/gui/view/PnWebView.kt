/*
 * A WebView that tells one optional listener whether vertical scrolling is held at an edge. An
 * over-scroll forwards its clampedY flag, and each touch-down first reports false, so a true from
 * an earlier gesture does not carry into the next one.
 */
package com.zendetor.gui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class PnWebView : WebView {

    @JvmField
    var refreshStateListener: RefreshStateListener? = null

    /**
     * Each constructor asserts a non-null context with !!, so null throws NullPointerException
     * before WebView is set up.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context!!, attrs, defStyleAttr, defStyleRes)

    fun setRefreshStateListener(refreshStateListener: RefreshStateListener?) {
        this.refreshStateListener = refreshStateListener
    }

    public override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // clampedY is true when the vertical scroll was limited at the top or bottom of the
        // content.
        refreshStateListener?.onRefreshStateChanged(clampedY)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            refreshStateListener?.onRefreshStateChanged(false)
        }
        return super.onTouchEvent(ev)
    }

    interface RefreshStateListener {
        fun onRefreshStateChanged(enable: Boolean)
    }

}

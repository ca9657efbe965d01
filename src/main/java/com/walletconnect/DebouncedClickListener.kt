/*
 * Wraps a click handler so clicks arriving within intervalMillis of the last accepted click are
 * dropped.
 */
package com.walletconnect

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    var intervalMillis: Int,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // Only accepted clicks move lastClickTime, so ignored taps do not extend the wait.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}

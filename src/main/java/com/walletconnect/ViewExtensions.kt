/*
 * Adds a click helper that wraps the callback in a debounced listener with a one-second interval.
 */
package com.walletconnect

import android.view.View

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener =
        DebouncedClickListener(intervalMillis = 1000) {
            onSafeClick(it)
        }
    setOnClickListener(safeClickListener)
}

/*
 * Adapts a no-argument action into a View click function, ignoring the view.
 */
package com.walletconnect

import android.view.View

class ViewClickLambda(private val onClick: () -> Unit) : (View) -> Unit {
    override fun invoke(p1: View) {
        onClick()
    }

}

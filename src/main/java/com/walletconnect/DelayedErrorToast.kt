/*
 * Waits one second, then shows a long error toast with the message and count joined by a space.
 */
package com.walletconnect

import com.zendetor.gui.utils.ToastyUtil

import kotlinx.coroutines.delay

class DelayedErrorToast(private val message: String, private val count: Int) {
    suspend fun show() {
        delay(1000)
        ToastyUtil.showErrorLong("$message $count")
    }
}

/*
 * Shows a long error toast of the message followed by the code, after a one-second suspension.
 */
package com.walletconnect

import com.zendetor.gui.utils.ToastyUtil
import kotlinx.coroutines.delay

class ErrorToastCoroutine(private val message: String, private val code: Int) {
    
    suspend fun show() {
        delay(1000)
        ToastyUtil.showErrorLong("$message $code")
    }
}

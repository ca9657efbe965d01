/*
 * Callback with a start hook and a finish hook, kept through code shrinking by @Keep.
 */
package com.zendetor.gui.data.network

import androidx.annotation.Keep

@Keep
interface FetchCallBack {
    fun start()
    fun finish()
}

/*
 * Writes each chosen string, unchanged, into the SwapActivity's slippage value text.
 */
package com.zendetor.gui.ui.swap

import com.walletconnect.SwapCallback

class SwapChoiceCallback(val activity: SwapActivity) : SwapCallback {

    override fun onResult(choice: String) {
        activity.binding.tvSlippageValue.text = choice
    }
}

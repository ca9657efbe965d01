package com.zendetor.gui.ui.swap

import com.walletconnect.zd

class SwapChoiceCallback(val activity: SwapActivity) : zd {

    /**
     * Writes the chosen string onto the swap screen as given.
     */
    override fun a(choice: String) {
        activity.binding.C.text = choice
    }
}

package com.walletconnect

import androidx.core.view.isVisible
import com.zendetor.gui.ui.send.fragment.WalletSolSendFragment

// Loads the recent address and shows it on the sol send fragment
class SolSendInfoLoader(private val fragment: WalletSolSendFragment) {
    suspend fun load() {
        val recentAddress = RecentAddressStore.loadRecent()
        // The address is stored even when k is visible, so it is kept although the display is not
        // changed.
        this.fragment.recentAddress = recentAddress
        // leave the display unchanged while k is shown
        if (fragment.binding.tvClickToAdd.isVisible) {
            return
        }
        // Reads the fragment field, which was just set from the loaded value.
        if (fragment.recentAddress == null) {
            fragment.hideRecent()
        } else {
            fragment.binding.tvRecent.isVisible = true
            fragment.binding.tvRecent.text = fragment.recentAddress?.formatAddress
        }
    }
}

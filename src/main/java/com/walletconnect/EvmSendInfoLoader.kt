package com.walletconnect

import android.view.View
import com.zendetor.gui.ui.send.fragment.WalletEvmSendFragment

class EvmSendInfoLoader(private val fragment: WalletEvmSendFragment) {

    suspend fun load() {
        fragment.recentAddress = RecentAddressStore.loadRecent()
        // When no recent address is stored, hideRecentList hides the label. Otherwise
        // the address label is shown.
        if (fragment.recentAddress == null) {
            fragment.hideRecentList()
        } else {
            fragment.binding.tvRecent.visibility = View.VISIBLE
            fragment.binding.tvRecent.text = fragment.recentAddress?.formatAddress
        }
    }

}

package com.walletconnect

import android.view.View
import com.zendetor.gui.ui.send.fragment.WalletEvmSendFragment

class EvmSendInfoLoader(private val fragment: WalletEvmSendFragment) {

    suspend fun load() {
        fragment.r = RecentAddressStore.instance.loadRecent()
        // When no recent address is stored, the static helper b handles the fragment. Otherwise
        // the address label is shown.
        if (fragment.r == null) {
            WalletEvmSendFragment.b(fragment)
        } else {
            fragment.binding.addressText.visibility = View.VISIBLE
            fragment.binding.addressText.text = fragment.r?.formatAddress
        }
    }

}

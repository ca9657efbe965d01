/*
 * Loads the stored recent address into the EVM NFT send fragment, showing its formatted text, or
 * hides the recent-address view when none exists.
 */
package com.walletconnect

import android.view.View
import com.zendetor.gui.ui.nft_detail.evm.EvmWalletNftDetailSendFragment

internal suspend fun EvmWalletNftDetailSendFragment.loadEvmRecentAddress() {
    recentAddress = RecentAddressStore.loadRecent()
    recentAddress?.let {
        binding.recentAddressText.visibility = View.VISIBLE
        binding.recentAddressText.text = it.formatAddress
    } ?: hideRecentAddresses()
}

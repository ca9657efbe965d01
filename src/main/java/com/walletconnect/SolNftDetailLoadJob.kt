/*
 * Loads the stored recent address into the Sol NFT send fragment, showing its formatted text in
 * priceText, or calls hideRecentHint when none exists.
 */
package com.walletconnect

import android.view.View
import com.zendetor.gui.ui.nft_detail.sol.SolWalletNftDetailSendFragment

internal suspend fun SolWalletNftDetailSendFragment.loadSolRecentAddress() {
    recentAddress = RecentAddressStore.loadRecent()
    recentAddress?.let {
        binding.priceText.visibility = View.VISIBLE
        binding.priceText.text = it.formatAddress
    } ?: hideRecentHint()
}

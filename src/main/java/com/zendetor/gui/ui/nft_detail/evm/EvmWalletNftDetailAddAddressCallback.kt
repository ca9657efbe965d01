package com.zendetor.gui.ui.nft_detail.evm

import android.view.View
import com.walletconnect.NewAddressDialog

/**
 * Once the entered address is saved to the address book, the "add to address book" hint goes away.
 */
class EvmWalletNftDetailAddAddressCallback(private val fragment: EvmWalletNftDetailSendFragment) : NewAddressDialog.DialogCallback {
    override fun onAddressSaved() {
        fragment.binding.tvClickToAdd.visibility = View.INVISIBLE
    }
}

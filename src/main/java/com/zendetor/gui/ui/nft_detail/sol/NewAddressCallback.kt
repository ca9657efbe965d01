package com.zendetor.gui.ui.nft_detail.sol

import android.view.View
import com.walletconnect.NewAddressDialog

/**
 * Once the entered address is saved to the address book, the "add to address book" hint goes away.
 */
class NewAddressCallback(private val fragment: SolWalletNftDetailSendFragment) : NewAddressDialog.DialogCallback {
    override fun onAddressSaved() {
        fragment.binding.titleText.visibility = View.INVISIBLE
    }
}

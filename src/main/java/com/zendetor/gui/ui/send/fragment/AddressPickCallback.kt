package com.zendetor.gui.ui.send.fragment

import android.view.View
import com.walletconnect.NewAddressDialog

/**
 * Once the entered address is saved to the address book, the "add to address book" hint goes away.
 */
class AddressPickCallback(private val fragment: WalletEvmSendFragment) : NewAddressDialog.DialogCallback {
    override fun onAddressSaved() {
        fragment.binding.tvClickToAdd.visibility = View.INVISIBLE
    }
}

/*
 * Handles the result of a wallet connection started from the EVM NFT send fragment. Both outcomes
 * close the fragment's QR dialog. On success, the connected address is compared case-insensitively
 * with the current wallet's address: a mismatch shows an error toast, and a match refreshes the
 * send button text.
 */
package com.zendetor.gui.ui.nft_detail.evm

import com.connect.common.ConnectCallback
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil
import com.walletconnect.getWalletPublicAddress

class EvmWalletNftDetailConnectCallback(private val fragment: EvmWalletNftDetailSendFragment) : ConnectCallback {
    override fun onConnected(account: Account) {
        // If qrFragment is null, nothing is dismissed; allowing state loss lets the dismiss go
        // ahead even after the fragment's state has been saved.
        fragment.qrFragment?.dismissAllowingStateLoss()

        // The connected account must be the wallet that owns the NFT
        if (account.publicAddress.equals(
                ParticleWallet.wallet!!.getWalletPublicAddress(), true
            ).not()) {
            val error = ParticleNetwork.context.getString(R.string.pn_connect_address_error)
            ToastyUtil.showError(error)
        } else {
            fragment.updateSendButtonText()
        }
    }

    override fun onError(error: ConnectError) {
        // An error only closes the QR dialog and leaves the send button text unchanged.
        fragment.qrFragment?.dismissAllowingStateLoss()
    }
}

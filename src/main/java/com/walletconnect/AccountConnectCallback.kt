/*
 * Checks the result of a wallet connection. On success it compares the connected account's address
 * with the wallet's own public address, ignoring case, and shows an error toast if they differ. On
 * failure it shows the connect error's message as a toast.
 */
package com.walletconnect

import com.connect.common.ConnectCallback
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil

class AccountConnectCallback : ConnectCallback {
    override fun onConnected(account: Account) {
        val publicAddress = account.publicAddress
        // The !! throws if ParticleWallet.wallet has not been set when a connection succeeds.
        if (!publicAddress.equals(
                ParticleWallet.wallet!!.getWalletPublicAddress(),
                ignoreCase = true
            )
        ) {
            ToastyUtil.showError(ParticleNetwork.context.getString(R.string.pn_connect_address_error))
        }
    }

    override fun onError(error: ConnectError) {
        ToastyUtil.showError(error.message)
    }
}

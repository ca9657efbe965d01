/*
 * Checks a wallet-connect tab result against the current wallet: a connected account with a
 * different address only raises an error toast, and connect errors are ignored.
 */
package com.walletconnect

import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.setting.manage_wallet.dialog.WallectConnectTabCallback
import com.zendetor.gui.utils.ToastyUtil

class ConnectTabCallbackImpl : WallectConnectTabCallback {
    override fun onConnect(account: Account, wallectName: String) {
        // The comparison ignores case, and wallet!! throws if no current wallet is set.
        if (!account.publicAddress.equals(ParticleWallet.wallet!!.getWalletPublicAddress(), true)) {
            ToastyUtil.showError(
                ParticleNetwork.context.getString(R.string.pn_connect_address_error)
            )
        }

    }

    override fun onConnectError(error: ConnectError) {
    }
}

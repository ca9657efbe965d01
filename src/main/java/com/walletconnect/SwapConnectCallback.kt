/*
 * Handles the outcome of a wallet connection on the swap screen: both outcomes close the QR
 * fragment, a connected account matching the current wallet starts the swap, and a mismatch or
 * error shows an error toast.
 */
package com.walletconnect

import com.connect.common.ConnectCallback
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.swap.SwapActivity
import com.zendetor.gui.utils.ToastyUtil

class SwapConnectCallback(private val activity: SwapActivity) : ConnectCallback {

    override fun onConnected(account: Account) {
        activity.qrFragment?.dismissAllowingStateLoss()
        // Compares ignoring case; throws if ParticleWallet.wallet is null.
        if (account.publicAddress.equals(ParticleWallet.wallet!!.getWalletPublicAddress(), true)) {
            activity.onSwapClick()
        } else {
            ToastyUtil.showError(ParticleNetwork.context.getString(R.string.pn_connect_address_error))
        }
    }

    override fun onError(error: ConnectError) {
        activity.qrFragment?.dismissAllowingStateLoss()
        ToastyUtil.showError(error.message)
    }

}

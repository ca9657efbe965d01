/*
 * Receives the connection result from a connect adapter. On success it builds a WalletInfo for the
 * current chain from the account address and adapter name, selects it, and updates the host's view
 * model. On error it shows the error message as a toast.
 */
package com.walletconnect

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.connect.common.ConnectCallback
import com.connect.common.IConnectAdapter
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import kotlinx.coroutines.launch

class WalletConnectCallback2(
    private val host: AddWalletFragment,
    private val adapter: IConnectAdapter,
) : ConnectCallback {
    override fun onConnected(account: Account) {
        host.lifecycleScope.launch {
            val walletInfo = WalletInfo.createWallet(
                account.publicAddress,
                ParticleNetwork.getChainInfo().name,
                ParticleNetwork.getChainInfo().id,
                1,
                WalletUtils.getWalletName(adapter.name),
                adapter.name
            )
            WalletUtils.setWalletChain(walletInfo)
            val viewModel = host.viewModel
            // Loads the smart account first, then publishes the new wallet to observers of
            // walletInfoLiveData.
            viewModel.loadSmartAccount(account.publicAddress)
            viewModel.walletInfoLiveData.value = walletInfo
            // The security refresh runs in the view model's scope, so it is not cancelled with the
            // fragment's lifecycle.
            viewModel.viewModelScope.launch {
                refreshWalletSecurityStatus()
            }
        }
    }


    override fun onError(error: ConnectError) {
        ToastyUtil.showError(error.message)
    }
}

package com.walletconnect

import androidx.lifecycle.lifecycleScope
import com.connect.common.ConnectCallback
import com.connect.common.IConnectAdapter
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WalletConnectCallback(
    val connectFragment: ConnectFragment,
    val adapter: IConnectAdapter
) : ConnectCallback {

    override fun onConnected(account: Account) {
        // Only set on success; onError instead puts back the chain saved in chainInfo.
        connectFragment.skipChainRestore = true
        connectFragment.lifecycleScope.launch {
            val address = account.publicAddress

                val isAddressExist = DBService.getWalletInfoDao()
                    .isAddressExist(address, MobileWCWalletName.Particle.name)
                // An address already stored under the Particle wallet name is rejected with a
                // toast. No wallet is created and the sheet stays open.
                if (isAddressExist) {
                    ToastyUtil.showError(ParticleNetwork.context.getString(R.string.pn_address_exist))
                    delay(1000)
                } else {
                    WalletUtils
                        .createSelectedWallet(address, adapter)
                        .also {
                            // The chain is set before the wallet is published to
                            // connectedWalletEvent and the sheet is dismissed.
                            WalletUtils.setWalletChain(it)
                        }
                        .also {
                            connectFragment.viewModel.connectedWalletEvent.value = it
                            connectFragment.dismissAllowingStateLoss()
                        }
                }

        }
    }

    override fun onError(error: ConnectError) {
        // Restores the chain saved in chainInfo, if any, before reporting the error code and
        // message.
        connectFragment.chainInfo?.let { ParticleConnect.setChain(it) }
        ToastyUtil.showError("error: ${error.code}, ${error.message}")
    }
}

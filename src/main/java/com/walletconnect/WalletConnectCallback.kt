/*
 * Two connect callbacks used by AddWalletChooseFragment to add a connected wallet. On success each
 * one sets skipChainRestore, then runs a coroutine in the fragment's lifecycleScope that rejects
 * an address already stored for its wallet type. Otherwise it creates the wallet through
 * WalletUtils, sets its chain, publishes it to the view model's walletInfoLiveData and dismisses
 * the sheet. On error each restores the fragment's chainInfo when one is set and shows a toast.
 * WalletConnectCallback keys duplicates on the adapter name, switches non-EVM chains to Ethereum
 * and loads a smart account. PhantomConnectCallback keys on the Phantom name and pauses after a
 * duplicate.
 */
package com.walletconnect

import androidx.lifecycle.lifecycleScope
import com.connect.common.ConnectCallback
import com.connect.common.IConnectAdapter
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.particle.chains.ChainInfo

class WalletConnectCallback(
    val connectFragment: AddWalletChooseFragment,
    val adapter: IConnectAdapter
) :
    ConnectCallback {
    override fun onConnected(account: Account) {
        // This is set before the duplicate check, so it stays true even when the address is
        // rejected.
        connectFragment.skipChainRestore = true
        // Work runs in the fragment's lifecycleScope and is cancelled if that lifecycle is
        // destroyed.
        connectFragment.lifecycleScope.launch {
            addWalletCoroutine(account)
        }
    }

    override fun onError(error: ConnectError) {
        ToastyUtil.showError(error.message)
        // The chain is restored only when the fragment holds a non-null chainInfo.
        connectFragment.chainInfo?.let {
            ParticleConnect.setChain(it)
        }
    }

    private suspend fun addWalletCoroutine(account: Account) {
        val publicAddress = account.publicAddress
        val walletType = adapter.name
        // Duplicates are keyed on address plus adapter name, so the same address under a different
        // adapter passes this check.
        if (DBService.walletInfoDao.isAddressExist(publicAddress, walletType)) {
            ToastyUtil.showError(
                ParticleNetwork.context.getString(R.string.pn_address_exist)
            )
            return
        }

        // The switch to Ethereum happens before createSelectedWallet and setWalletChain run.
        if (!ParticleNetwork.isEvmChain()) {
            ParticleConnect.setChain(ChainInfo.ethereum)
        }
        val info: WalletInfo = WalletUtils.createSelectedWallet(account.publicAddress, adapter)
        WalletUtils.setWalletChain(info)
        // The smart account load starts before the wallet is published to walletInfoLiveData.
        connectFragment.viewModel.loadSmartAccount(publicAddress)
        connectFragment.viewModel.walletInfoLiveData.value = info
        // Any exception here, including a failed cast, is swallowed, so the wallet stays stored
        // and published even if the sheet cannot close.
        try {
            (connectFragment as BottomSheetDialogFragment).dismissAllowingStateLoss()
        } catch (ignored: Exception) {
        }
    }

}

/** Phantom connect from the same sheet: stores the wallet unless the address is already known. */
class PhantomConnectCallback(
    val connectFragment: AddWalletChooseFragment,
    val adapter: IConnectAdapter
) : ConnectCallback {

    override fun onConnected(account: Account) {
        connectFragment.skipChainRestore = true
        connectFragment.lifecycleScope.launch {
            val address = account.publicAddress

                val isAddressExist = DBService.getWalletInfoDao()
                    .isAddressExist(address, MobileWCWalletName.Phantom.name)
                // An address already stored under the Phantom wallet name is rejected with a
                // toast. No wallet is created and the sheet stays open.
                if (isAddressExist) {
                    ToastyUtil.showError(ParticleNetwork.context.getString(R.string.pn_address_exist))
                    // The coroutine pauses one second after the toast and then ends with no
                    // further action.
                    delay(1000)
                } else {
                    WalletUtils
                        .createSelectedWallet(address, adapter)
                        .also {
                            // The chain is set before the wallet is published to
                            // walletInfoLiveData and the sheet is dismissed.
                            WalletUtils.setWalletChain(it)
                        }
                        .also {
                            connectFragment.viewModel.walletInfoLiveData.value = it
                            connectFragment.dismissAllowingStateLoss()
                        }
                }

        }
    }

    override fun onError(error: ConnectError) {
        connectFragment.chainInfo?.let { ParticleConnect.setChain(it) }
        // Unlike WalletConnectCallback, the toast includes the error code, and the chain is
        // restored before the toast is shown.
        ToastyUtil.showError("error: ${error.code}, ${error.message}")
    }
}

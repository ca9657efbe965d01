/*
 * Receives WalletConnect connection results for AddWalletChooseFragment. Both callbacks dismiss
 * the tab dialog first. On success, the connected address is saved as a local wallet unless that
 * address and name already exist. The chain is switched to Ethereum first when the current chain
 * is not EVM. The handler then loads the smart account and publishes the wallet through the
 * owner's view model. On failure, the error is logged and shown as a toast.
 */
package com.walletconnect

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.R
import com.zendetor.gui.ui.setting.manage_wallet.dialog.WallectConnectTabCallback
import com.zendetor.gui.ui.setting.manage_wallet.dialog.WalletConnectTabFragment
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils

import kotlinx.coroutines.launch

import network.particle.chains.ChainInfo

class WalletConnectTabHandler(
    private val fragment: WalletConnectTabFragment,
    val owner: AddWalletChooseFragment,
) : WallectConnectTabCallback {
    override fun onConnect(account: Account, wallectName: String) {
        (fragment as BottomSheetDialogFragment).dismissAllowingStateLoss()
        // 保存 WalletConnect wallet 为本地数据
        val scope = owner.lifecycleScope
        // Runs in the owner's lifecycleScope, so the work is cancelled if that fragment is
        // destroyed.
        scope.launch {
            val wallet = account.publicAddress
            val isExist = DBService.walletInfoDao.isAddressExist(wallet, wallectName)
            // Duplicates are matched on address together with wallet name. A match shows an error
            // and saves nothing.
            if (isExist) {
                ToastyUtil.showError(
                    ParticleNetwork.context.getString(R.string.pn_address_exist)
                )
                return@launch
            }
            // The chain switch happens before the wallet is created and its chain is set.
            if (!ParticleNetwork.isEvmChain()) {
                ParticleConnect.setChain(ChainInfo.ethereum)
            }
            val walletInfo = WalletUtils.createSelectedWallet(wallet, wallectName)
            WalletUtils.setWalletChain(walletInfo)

            owner.viewModel.loadSmartAccount(wallet)

            // Published last, after the smart-account load has been started for the same address.
            owner.viewModel.walletInfoLiveData.value = walletInfo
        }
    }

    override fun onConnectError(error: ConnectError) {
        (fragment as BottomSheetDialogFragment).dismissAllowingStateLoss()
        LogUtils.d("MetaMask error: $error")
        ToastyUtil.showError(error.message)
    }
}

package com.walletconnect

import androidx.lifecycle.lifecycleScope
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.nft_detail.evm.EvmWalletNftDetailSendFragment
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Both outcomes end the fragment's sending state. The callback holds the fragment until the wallet
 * responds.
 */
class SendTransactionCallback(private val fragment: EvmWalletNftDetailSendFragment) :
    TransactionCallback {
    override fun onError(error: ConnectError) {
        fragment.cancelSending()
        ToastyUtil.showError(error.message + " " + error.code)
        // Error codes 10005 and 8005 also log the current wallet out, inside the fragment's
        // lifecycle scope.
        if (error.code == 10005 || error.code == 8005) {
            fragment.lifecycleScope.launch {
                WalletUtils.logout(ParticleWallet.getWallet()!!)
            }
        }
    }

    override fun onTransaction(txHash: String?) {
        fragment.cancelSending()
        // Assets are refreshed for the address typed in the recipient field.
        fragment.nftViewModel.refreshAssets((fragment.binding as BaseNftDetailBinding).etAddress.textOrDefault())
        ToastyUtil.showSuccess(fragment.getString(R.string.pn_success))
        // Subscribers on the default bus are told the send finished.
        EventBus.getDefault().post(NoOpHolder())
    }
}

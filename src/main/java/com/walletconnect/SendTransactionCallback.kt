package com.walletconnect

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.nft_detail.evm.EvmWalletNftDetailSendFragment
import com.zendetor.gui.ui.send.fragment.WalletEvmSendFragment
import com.zendetor.gui.ui.send.fragment.WalletSolSendFragment
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Result of a send started from the NFT send, the Solana send or the EVM send screen; each screen
 * gets its own handling below.
 * NFT send: both outcomes end the fragment's sending state. The callback holds the fragment until
 * the wallet responds.
 * EVM send: both outcomes restore the send button before the result reaches the fragment.
 */
class SendTransactionCallback(private val fragment: Fragment) :
    TransactionCallback {
    override fun onError(error: ConnectError) {
        when (val fragment = fragment) {
            is EvmWalletNftDetailSendFragment -> {
        fragment.cancelSending()
        ToastyUtil.showError(error.message + " " + error.code)
            }
            /**
             * Every error clears the loading state. Errors with code 10005 or 8005 also log the
             * wallet out. That runs in the fragment's lifecycleScope, so it is cancelled if the
             * fragment is destroyed first.
             */
            is WalletSolSendFragment -> {
        fragment.hideAmountLoading()
        ToastyUtil.showError("${error.message} ${error.code}")
            }
            is WalletEvmSendFragment -> {
        fragment.restoreSendButton()
        fragment.showTransactionError(error.message, error.code)
            }
        }
        // Error codes 10005 and 8005 also log the current wallet out, inside the fragment's
        // lifecycle scope.
        if (error.code == 10005 || error.code == 8005) {
            fragment.lifecycleScope.launch {
                WalletUtils.logout(ParticleWallet.wallet!!)
            }
        }
    }

    override fun onTransaction(txHash: String?) {
        when (val fragment = fragment) {
            is EvmWalletNftDetailSendFragment -> {
        fragment.cancelSending()
        // The recipient typed in the field is saved as a recent address.
        fragment.nftViewModel.refreshAssets((fragment.binding as BaseNftDetailBinding).etAddress.textOrDefault())
        ToastyUtil.showSuccess(fragment.getString(R.string.pn_success))
        // Subscribers on the default bus are told the send finished.
        EventBus.getDefault().post(NoOpHolder())
            }
            is WalletSolSendFragment -> {
        val signature = txHash
        fragment.hideAmountLoading()
        // A null or empty signature counts as failure.
        if (!TextUtils.isEmpty(signature)) {
            // The address is read from the binding before finish(), while the view still exists.
            fragment.viewModel.copyAddress(address = fragment.binding.etAddress.textOrDefault())
            ToastyUtil.showSuccess(fragment.getString(R.string.pn_send_success))
            fragment.requireActivity().finish()
        } else {
            ToastyUtil.showError(fragment.getString(R.string.pn_send_failed))
        }
            }
            is WalletEvmSendFragment -> {
        fragment.restoreSendButton()
        fragment.onTransactionSent(txHash)
            }
        }
    }
}

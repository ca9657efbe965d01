package com.walletconnect

import androidx.lifecycle.lifecycleScope
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ui.send.fragment.WalletEvmSendFragment
import com.zendetor.gui.utils.WalletUtils
import kotlinx.coroutines.launch

/**
 * Both outcomes restore the send button before the result reaches the fragment.
 */
class SendTransactionCallback(val fragment: WalletEvmSendFragment) : TransactionCallback {

    override fun onError(error: ConnectError) {
        fragment.restoreSendButton()
        fragment.showTransactionError(error.message, error.code)
        // Codes 10005 and 8005 also log the wallet out, in the fragment's lifecycle scope so the
        // call stops if the fragment is destroyed.
        if (error.code == 10005 || error.code == 8005) {
            fragment.lifecycleScope.launch {
                WalletUtils.logout(ParticleWallet.getWallet()!!)
            }
        }
    }

    override fun onTransaction(transaction: String?) {
        fragment.restoreSendButton()
        fragment.onTransactionSent(transaction)
    }
}

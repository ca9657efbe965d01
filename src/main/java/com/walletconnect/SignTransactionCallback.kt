/*
 * Handles the outcome of a swap transaction sent through the connect adapter. Both paths stop the
 * loading dialog. An error restarts the dialog's countdown; a success closes the dialog and shows
 * the hash.
 */
package com.walletconnect

import androidx.lifecycle.lifecycleScope
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import kotlinx.coroutines.launch

class SignTransactionCallback(private val owner: SwapConfirmDialog) : TransactionCallback {
    override fun onError(error: ConnectError) {
        LoadingDialog.animation?.stop()
        LoadingDialog.dialog?.dismiss()
        ToastyUtil.showError(owner.getString(R.string.pn_failed))
        owner.startCountdown()
        // Only these two error codes also log the wallet out, launched in the dialog's lifecycle
        // scope.
        if (error.code == 10005 || error.code == 8005) {
            owner.lifecycleScope.launch {
                WalletUtils.logout(ParticleWallet.wallet!!)
            }
        }
    }

    override fun onTransaction(transactionHash: String?) {
        LoadingDialog.animation?.stop()
        LoadingDialog.dialog?.dismiss()
        owner.isActive = false
        owner.dismissAllowingStateLoss()
        // The parent fragment manager is used because the dialog itself has just been dismissed.
        val fragmentManager = owner.parentFragmentManager
        SendResultHolder.show(fragmentManager, listOf(transactionHash!!))
    }
}

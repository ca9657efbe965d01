/*
 * Builds an EVM transaction from the swap result in the dialog's view model and passes it to the
 * wallet's connect adapter to sign and send. SignTransactionCallback reports the outcome. Failures
 * thrown here stop and dismiss the loading dialog and show an error toast.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.infrastructure.net.data.ServerException
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils

suspend fun SwapConfirmDialog.sendTransactionCoroutine() {
    try {
        val swapTx = viewModel.swapResult!!.tx
        val transaction = EvmTxBuilder.buildTransaction(
            swapTx.data,
            swapTx.to,
            swapTx.value
        )
        connectAdapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
        connectAdapter?.signAndSendTransaction(
            ParticleNetwork.getWalletAddress(),
            transaction,
            SignTransactionCallback(this)
        )
    } catch (e: ServerException) {
        e.printStackTrace()
        LoadingDialog.animation?.stop()
        LoadingDialog.dialog?.dismiss()
        ToastyUtil.showError(e.error.toString())
    } catch (e: Exception) {
        e.printStackTrace()
        LoadingDialog.animation?.stop()
        LoadingDialog.dialog?.dismiss()
        ToastyUtil.showError(e.message ?: this.getString(R.string.pn_failed))
    }
}

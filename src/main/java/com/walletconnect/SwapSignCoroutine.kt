/*
 * Builds and signs a Solana swap. It fetches the swap transactions for the dialog's current quote,
 * collects their serialized forms and passes them to the wallet's connect adapter to be signed as
 * one batch. SignAllCallbackHandler then handles the signing result.
 */
package com.walletconnect

import com.zendetor.api.getSolana
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils

class SwapSignCoroutine(
    private val fragment: SwapConfirmDialog
) {

    suspend fun run() {
        try {
            val solana = ParticleNetwork.getSolana()
            val walletAddress = ParticleNetwork.getWalletAddress()
            // This !! and the ones below throw when there is no quote, wallet or adapter, and that
            // lands in the catch block.
            val quoteInfo = fragment.viewModel.solQuote!!
            val quoteTrans = solana.swapGetTransactions(walletAddress, quoteInfo)
            val serializers: Array<String> = quoteTrans.map {
                it.serialized
            }.toTypedArray()
            val walletInfo = ParticleWallet.wallet!!
            val connectAdapter = WalletUtils.getConnectAdapter(walletInfo)!!
            connectAdapter.signAllTransactions(
                ParticleNetwork.getWalletAddress(),
                serializers,
                SignAllCallbackHandler(fragment)
            )
        } catch (e: Exception) {
            LoadingDialog.animation?.stop()
            LoadingDialog.dialog?.dismiss()
            // Uses the pn_failed string when the exception carries no message.
            ToastyUtil.showError(e.message ?: fragment.getString(R.string.pn_failed))
            e.printStackTrace()
        }
    }

}

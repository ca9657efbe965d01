/*
 * Builds a token transfer from the send fragment's form fields and gas settings, and stores its
 * encoded form on the fragment. On the Biconomy path, used when that mode is on and the chain
 * supports ERC-4337, it then fetches fee quotes and opens AAFeeChoiceActivity. Otherwise it signs
 * and sends through the wallet's connect adapter and reports results to SendTransactionCallback.
 * Any exception thrown along the way ends in handleError, which restores the send button and shows
 * a toast.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import com.evm.adapter.EVMConnectAdapter
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.isSupportedERC4337
import com.zendetor.base.model.JsonRpcResponse
import com.zendetor.base.utils.toTronHex
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.dialog.aafee.AAFeeChoiceActivity
import com.zendetor.gui.ui.send.fragment.WalletEvmSendFragment
import com.zendetor.gui.ui.send.viewmodel.GasFeeMode
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import particle.auth.adapter.ParticleConnectAdapter

class SendTransactionLambda(val fragment: WalletEvmSendFragment) {

    suspend operator fun invoke() {
        try {
            // When a gas mode is selected, gasParams must be non-null. If it is null, the !!
            // throws, and the outer catch hands the exception to handleError.
            val gasLimit = if (fragment.gasFeeMode != GasFeeMode.none) {
                fragment.gasParams!!.gasLimit
            } else {
                fragment.gasLimit
            }

            // Maps none to standard, so the builder always receives a concrete mode.
            val mode = if (fragment.gasFeeMode == GasFeeMode.none) {
                GasFeeMode.standard
            } else {
                fragment.gasFeeMode
            }

            val binding = fragment.binding

            // A null result from toTronHex throws here and ends in handleError.
            val address = binding.etAddress.textOrDefault().toTronHex()!!

            val transaction = TokenTransactionBuilder.buildTokenTransaction(
                gasFeeMode =mode,
                tokenAddress = fragment.token,
                toAddress = address,
                amount = binding.etSendAmount.textOrDefault().toDouble(),
                gasLimit = gasLimit,
                priorityFee = fragment.maxPriorityFee,
                maxFee = fragment.maxFee
            )
            // Stored on the fragment because the fee-quote request below reads it from there.
            fragment.transactionPayload = transaction.encode()

            if (ParticleNetwork.isBiconomyModeEnable() && ParticleNetwork.getChainInfo().isSupportedERC4337()) {
                val result = ParticleNetwork.getBiconomyService().rpcGetFeeQuotes(
                    ParticleNetwork.getEOAPublicAddress(),
                    listOf(fragment.transactionPayload!!)
                )

                // A result that is not a JsonRpcResponse throws ClassCastException, which the
                // outer catch handles.
                val response = result as JsonRpcResponse<*>

                if (response.isSuccess()) {
                    fragment.feeQuotes = response.result as FeeQuotesResult?

                    fragment.launcherResult.launch(
                        AAFeeChoiceActivity.launcher.createIntent(fragment.requireContext(), fragment.feeQuotes!!)
                    )
                } else {
                    fragment.restoreSendButton()
                    ToastyUtil.showErrorLong(response.errorDetail)
                }

                // Returns so the Biconomy path never reaches adapter signing; the fee choice comes
                // back through launcherResult.
                return
            }

            val walletInfo = ParticleWallet.wallet!!
            val adapter = WalletUtils.getConnectAdapter(walletInfo)
            
            // Restores the button for any adapter other than these two, including null; a non-null
            // adapter still goes on to signing below.
            if (adapter !is ParticleConnectAdapter && adapter !is EVMConnectAdapter) {
                fragment.restoreSendButton()
            }

            // Sets the chain before signing so the adapter sends on the currently selected chain.
            ParticleConnect.setChain(ParticleNetwork.getChainInfo())
            // A null adapter skips sending; the check above has already restored the button in
            // that case.
            adapter?.let {
                // Exceptions here are reported through handleError; results arrive through
                // SendTransactionCallback.
                try {
                    it.signAndSendTransaction(
                        ParticleNetwork.getWalletAddress(),
                        transaction,
                        SendTransactionCallback(fragment)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    handleError(e)
                }
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Re-enables sending so the user can retry after a failure.
     */
    private fun handleError(e: Exception) {
        fragment.restoreSendButton()
        // Falls back to the localized failure text when the exception has no message.
        val errorMessage = e.message ?: fragment.getString(R.string.pn_send_failed)
        ToastyUtil.showErrorLong(errorMessage)
    }
}

/*
 * Extends SwapConfirmDialog to price a swap in ERC-4337 fees. It builds an optional approval
 * transaction and then the swap transaction, appends both encoded forms to accountAddresses in
 * that order, and sends them with the EOA address to rpcGetFeeQuotes. On success the quotes are
 * stored in feeQuotes and AAFeeChoiceActivity is launched through resultLauncher. An error
 * response or any exception stops the loading animation, dismisses the dialog and shows an error
 * toast.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import com.zendetor.api.infrastructure.net.data.ServerException
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.model.EIP1559TransactionData
import com.zendetor.base.model.EVMTransaction
import com.zendetor.base.model.LegacyTransactionData
import com.zendetor.base.utils.toHexStr
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.dialog.aafee.AAFeeChoiceActivity
import com.zendetor.gui.utils.ToastyUtil

internal suspend fun SwapConfirmDialog.fetchSwapQuote() {
    try {
        val swapResult = viewModel.swapResult
        val approvedInfo = viewModel.approvedInfo
        // The approval goes in only when the view model holds one, and it is added before the swap
        // so the pair stays in approval-then-swap order.
        if (null != approvedInfo) {
            // The chain decides between an EIP-1559 and a legacy transaction. Both take the chain
            // id as a hex string and the EOA address as sender.
            val tx: EVMTransaction = if (ParticleNetwork.getChainInfo()
                    .isEIP1559Supported()
            ) {
                EIP1559TransactionData(
                    ParticleNetwork.getChainId().toString().toHexStr(),
                    ParticleNetwork.getEOAPublicAddress(),
                    approvedInfo.tx!!.to,
                    approvedInfo.tx!!.value,
                    approvedInfo.tx!!.data
                )
            } else {
                LegacyTransactionData(
                    ParticleNetwork.getChainId().toString().toHexStr(),
                    ParticleNetwork.getEOAPublicAddress(),
                    approvedInfo.tx!!.to,
                    approvedInfo.tx!!.value,
                    approvedInfo.tx!!.data
                )
            }

            accountAddresses.add(tx.encode())
        }


        val tx: EVMTransaction = if (ParticleNetwork.getChainInfo()
                .isEIP1559Supported()
        ) {
            // A null swapResult or approval tx throws NullPointerException here, and the general
            // catch below turns it into an error toast.
            EIP1559TransactionData(
                ParticleNetwork.getChainId().toString().toHexStr(),
                ParticleNetwork.getEOAPublicAddress(),
                swapResult!!.tx.to,
                swapResult.tx.value,
                swapResult.tx.data
            )
        } else {
            LegacyTransactionData(
                ParticleNetwork.getChainId().toString().toHexStr(),
                ParticleNetwork.getEOAPublicAddress(),
                swapResult!!.tx.to,
                swapResult.tx.value,
                swapResult.tx.data
            )
        }

        accountAddresses.add(tx.encode())
        //get fee quotes
        val jsonRpcResponse = ParticleNetwork.biconomyService.rpcGetFeeQuotes(
            ParticleNetwork.getEOAPublicAddress(),
            accountAddresses
        )
        // Only the failure paths stop the loading animation here. On success it is left running
        // while the chooser opens.
        if (jsonRpcResponse.isSuccess) {
            // If the result is not a FeeQuotesResult, the cast throws, and the general catch
            // handles it.
            val result = jsonRpcResponse.result as FeeQuotesResult
            // The quotes stay on the dialog while the same result goes to the chooser activity.
            feeQuotes = result
            resultLauncher.launch(AAFeeChoiceActivity.launcher.createIntent(requireContext(), result))
        } else {
            LoadingDialog.animation?.stop()
            LoadingDialog.dialog?.dismiss()
            val message = jsonRpcResponse.error?.message ?: getString(R.string.pn_failed)
            ToastyUtil.showError(message)
        }
    } catch (e: ServerException) {
        e.printStackTrace()
        LoadingDialog.animation?.stop()
        LoadingDialog.dialog?.dismiss()
        ToastyUtil.showError(e.error.toString() ?: getString(R.string.pn_failed))
    } catch (e: Exception) {
        e.printStackTrace()
        LoadingDialog.animation?.stop()
        LoadingDialog.dialog?.dismiss()
        ToastyUtil.showError(e.message ?: getString(R.string.pn_failed))
    }
}

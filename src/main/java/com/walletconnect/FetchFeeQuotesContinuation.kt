/*
 * Builds an EVM transaction in the form the current chain supports, stores its encoding in shared
 * static state on AaDeployFragment, and requests fee quotes for the wallet's EOA address. A
 * successful result is also stored on AaDeployFragment and passed to the fee choice screen through
 * the fragment's activity launcher. A failed one closes the loading dialog and shows the error
 * detail as a toast.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.model.EIP1559TransactionData
import com.zendetor.base.model.EVMTransaction
import com.zendetor.base.model.LegacyTransactionData
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ui.dialog.aafee.AAFeeChoiceActivity
import com.zendetor.gui.utils.ToastyUtil

class FetchFeeQuotesContinuation(
    private val fragment: AaDeployFragment
) {

    suspend fun fetch() {
        // EIP-1559 data is chosen when the chain reports support for it, and legacy data
        // otherwise; both carry the same fields.
        val transaction: EVMTransaction = if (ParticleNetwork.chainInfo.isEIP1559Supported) {
            EIP1559TransactionData(to = "0x0000000000000000000000000000000000000000", value = "0x0", data = "0x")
        } else {
            LegacyTransactionData(to = "0x0000000000000000000000000000000000000000", value = "0x0", data = "0x")
        }
        AaDeployFragment.aaAddress = transaction.encode()

        val eoaAddress = ParticleNetwork.getEOAPublicAddress()
        val response = ParticleNetwork.biconomyService.rpcGetFeeQuotes(
            eoaAddress,
            listOf(AaDeployFragment.aaAddress!!)
        )

        if (response.isSuccess) {
            AaDeployFragment.feeQuotesResult = response.result as FeeQuotesResult
            val intent = AAFeeChoiceActivity.launcher.createIntent(fragment.requireContext(), AaDeployFragment.feeQuotesResult!!)
            fragment.activityLauncher.launch(intent)
        } else {
            // stop the loading animation and close the loading dialog
            LoadingDialog.animation?.stop()
            LoadingDialog.dialog?.dismiss()
            ToastyUtil.showErrorLong(response.errorDetail)
        }
    }
}

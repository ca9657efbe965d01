package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.infrastructure.net.data.resp.ApprovedInfo
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.swap.SwapActivity
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils

class SwapSendTransaction(
    private val activity: SwapActivity,
    private val approvedInfo: ApprovedInfo,

    ) {
    /**
     * The loading dialog stays up until SwapTransactionCallback closes it on error or the
     * follow-up coroutine finishes, or until no adapter is found.
     */
    suspend fun execute() {
        LoadingDialog.show(activity)
        // Throws if approvedInfo carries no tx.
        val data = approvedInfo.tx!!.data
        val to = approvedInfo.tx!!.to
        val value = approvedInfo.tx!!.value
        val transaction = EvmTxBuilder.buildTransaction(data, to, value)
        // Throws when no wallet is current.
        val walletInfo = ParticleWallet.wallet!!
        activity.connectAdapter = WalletUtils.getConnectAdapter(walletInfo)
        activity.connectAdapter?.signAndSendTransaction(
            ParticleNetwork.getWalletAddress(),
            transaction,
            SwapTransactionCallback(activity)
        ) ?: run {
            // No adapter for this wallet: nothing is sent, so the dialog closes with an error.
            LoadingDialog.dismiss()
            ToastyUtil.showError(R.string.pn_failed)
        }
    }
}

/*
 * Builds an NFT transfer from the send fragment's form and submits it on one of two paths. When
 * account abstraction is on and the chain supports ERC-4337, the encoded transaction is sent for
 * fee quotes and the fee-choice screen is launched through the fragment's launcher. Otherwise the
 * wallet's connect adapter signs and sends it, and SendTransactionCallback reports the outcome to
 * the fragment. Failures on the account-abstraction path end the fragment's sending state through
 * cancelSending.
 */
package com.walletconnect

import com.evm.adapter.EVMConnectAdapter
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.isSupportedERC4337
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.ui.dialog.aafee.AAFeeChoiceActivity
import com.zendetor.gui.ui.nft_detail.evm.EvmWalletNftDetailSendFragment
import com.zendetor.gui.ui.send.viewmodel.GasFeeMode
import com.zendetor.gui.utils.WalletUtils
import particle.auth.adapter.ParticleConnectAdapter

suspend fun sendNft(fragment: EvmWalletNftDetailSendFragment, gasFeeMode: GasFeeMode) {
    // A null NFT info reads as false here, but the next line throws on it anyway.
    val is2245 = fragment.nftInfo?.isSemiFungible ?: false
    val mint = fragment.nftInfo!!.mint
    val walletAddress = ParticleNetwork.getWalletAddress()
    val binding = fragment.binding
    val address = binding.etAddress.textOrDefault()
    val tokenId = fragment.nftInfo!!.tokenId!!
    val gas = fragment.gasLimit
    val maxPriority = fragment.maxPriorityFee
    val maxFee = fragment.maxFee
    // An empty or non-numeric amount throws here, outside the try below, before any transaction is
    // built.
    val amount = binding.etAmount.text.toString().toLong().toBigInteger()
    val trans = TokenTransactionBuilder.buildNftTransaction(
        is2245,
        gasFeeMode,
        mint,
        walletAddress,
        address,
        tokenId,
        gas,
        maxPriority,
        maxFee,
        amount
    )
    if (ParticleNetwork.isBiconomyModeEnable() && ParticleNetwork.getChainInfo()
            .isSupportedERC4337
    ) {
        // Account abstraction: fetch fee quotes and let the user choose how to pay
        try {
            // The encoded transaction is kept on the fragment, so the fee-choice result can use
            // the same payload that was quoted.
            fragment.toAddress = trans.encode()
            val transactions: MutableList<String> = ArrayList()
            transactions.add(fragment.toAddress!!)
            val rpcFeeQuotes = ParticleNetwork.getBiconomyService()
                .rpcGetFeeQuotes(ParticleNetwork.getEOAPublicAddress(), transactions)
            if (rpcFeeQuotes.isSuccess) {
                fragment.feeQuotesResult = rpcFeeQuotes.result as FeeQuotesResult
                fragment.launcherResult.launch(
                    AAFeeChoiceActivity.launcher.createIntent(
                        fragment.requireContext(),
                        fragment.feeQuotesResult!!
                    )
                )
            } else {
                fragment.cancelSending()
            }
        } catch (e: Exception) {
            fragment.cancelSending()
            e.printStackTrace()
        }
    } else {
        val adapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
        if (adapter is ParticleConnectAdapter || adapter is EVMConnectAdapter) {
        } else {
            fragment.cancelSending()
        }
        // A null adapter skips the send entirely, so no callback ever arrives.
        adapter?.signAndSendTransaction(
            ParticleNetwork.getWalletAddress(),
            trans, SendTransactionCallback(fragment)
        )
    }
}

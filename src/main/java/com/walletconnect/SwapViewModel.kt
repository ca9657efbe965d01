/*
 * Keeps the state of a swap screen and fetches prices, quotes and swap data for it. Each quote or
 * swap fetch uses the current wallet address. It first replaces the Constants.NATIVE marker with
 * the chain's native token address, Constants.solAddress on Solana or Constants.evmAddress on EVM
 * chains, and then calls the ParticleNetwork binder.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import com.zendetor.api.evm
import com.zendetor.api.infrastructure.net.data.resp.ApprovedInfo
import com.zendetor.api.infrastructure.net.data.resp.ParticleGetSwapResp
import com.zendetor.api.infrastructure.net.data.resp.QuoteInfoEVM
import com.zendetor.api.infrastructure.net.data.resp.QuoteInfoSOL
import com.zendetor.api.logic.RatesLogic
import com.zendetor.api.solana
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.ui.swap.SwapActivity
import com.zendetor.gui.utils.Constants
import java.math.BigInteger

class SwapViewModel : BaseViewModel() {
    var price = MutableLiveData(0.0)
    var amount: BigInteger = BigInteger.ZERO
    var fromToken: SwapActivity.SwapToken? = null
    var toToken: SwapActivity.SwapToken? = null

    var fromAddress: String = ""
    var toAddress: String = ""
    var amountText: String = ""

    /**
     * The fetch methods return their results and never write solQuote, evmQuote, swapResult or
     * approvedInfo.
     */
    var solQuote: QuoteInfoSOL? = null
    var swapResult: ParticleGetSwapResp? = null
    var slippage: Float = 0.5f

    var evmQuote: QuoteInfoEVM? = null

    suspend fun fetchRate(symbol: String) {
        var p = 0.0
        // Takes the price of the first currency of the first rate. A missing level gives 0.0, and
        // a thrown exception leaves p at 0.0, so price is always assigned.
        try {
            (RatesLogic.getRate(listOf(symbol)).getOrNull(0)?.currencies?.getOrNull(0)?.price ?: 0.0).let {
                p = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // LiveData.value may only be set on the main thread, so this suspend call needs a
        // main-thread context.
        price.value = p
    }

    suspend fun fetchSolanaQuote(from: String, to: String, amount: BigInteger): List<QuoteInfoSOL>? {
        val binder = ParticleNetwork.solana
        val wallet = ParticleNetwork.getWalletAddress()
        val fromToken = if (from == Constants.NATIVE) Constants.solAddress else from
        val toToken = if (to == Constants.NATIVE) Constants.solAddress else to
        return binder.getQuote(wallet, fromToken, toToken, amount).result
    }

    suspend fun fetchEvmQuote(from: String, to: String, amount: BigInteger, chainId: String): QuoteInfoEVM? {
        val binder = ParticleNetwork.evm
        val wallet = ParticleNetwork.getWalletAddress()
        val fromToken = if (from == Constants.NATIVE) Constants.evmAddress else from
        val toToken = if (to == Constants.NATIVE) Constants.evmAddress else to
        return binder.getQuote(wallet, fromToken, toToken, amount, chainId).result
    }

    /**
     * Uses its slippage argument, not the slippage field, so callers pass the value they want.
     */
    suspend fun fetchSwap(
        from: String, to: String, amount: BigInteger, slippage: Float, chainId: String,
    ): ParticleGetSwapResp? {
        val binder = ParticleNetwork.evm
        val wallet = ParticleNetwork.getWalletAddress()
        val fromToken = if (from == Constants.NATIVE) Constants.evmAddress else from
        val toToken = if (to == Constants.NATIVE) Constants.evmAddress else to
        return binder.particleSwapGetSwap(
            wallet, fromToken, toToken, amount, slippage, chainId
        )
    }

    var approvedInfo: ApprovedInfo? = null
}

/*
 * Builds the calldata for ERC20, ERC721 and ERC1155 transfers and passes it, with the wallet's own
 * address as sender, to GasEstimator to get a gas limit. It also looks up the native token's fiat
 * rate for the current chain. A one-second countdown is published through countdownLiveData.
 * Cancelling countdownJob before relaunching keeps a single loop on the shared counter.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zendetor.api.evm
import com.zendetor.api.infrastructure.net.data.resp.EvmGasResult
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.Constants
import com.zendetor.gui.viewmodel.EvmGasParams
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.pow

class GasViewModel: BaseViewModel() {
    var gasParams: EvmGasParams? = null
    var gasParamsLiveData = MutableLiveData<EvmGasParams>()
    var walletLiveData = MutableLiveData<SendInitData>()

    var gasJob: Job? = null
    val refreshIntervalMs: Long = 10000

    var countdownJob: Job? = null
    val tickMs: Long = 1000
    var countdownSeconds = 10
    var countdownLiveData = MutableLiveData<Int>()
    var retries = 0
    var gasResult: EvmGasResult? = null
    var nativeRate: Double = 0.0

    /**
     * Reads the cached rate for the current chain's native token from the rates table and calls
     * PriceFetcher only when that lookup returns null; nativeRate is not updated here.
     */
    suspend fun getNativeRate(): Double {
        return DBService.ratesDao.getRate(ParticleNetwork.chainName, ParticleNetwork.chainId, Constants.NATIVE)
            ?: PriceFetcher.fetchFiatPrice(Constants.NATIVE)
    }

    /**
     * Estimate gas limit for raw transaction data
     */
    suspend fun estimateGas(data: String): Int {
        return GasEstimator.estimateGasLimit(data)
    }

    /**
     * Estimates the gas limit of an ERC20 token transfer
     * Uses transaction-based gas estimation
     */
    suspend fun transferErc20(tokenAddress: String, recipient: String, uiAmount: String): Int {
        val decimals = TokenDecimalsReader.getTokenDecimals(tokenAddress)
        // Scales the typed amount to base units, e.g. "1.5" with 6 decimals becomes 1500000;
        // digits past the token's decimals are dropped, and non-numeric text throws
        // NumberFormatException.
        val amount = BigDecimal(uiAmount.trim()).movePointRight(decimals.toInt()).toBigInteger().toString()
        val data = ParticleNetwork.evm.erc20Transfer(tokenAddress, recipient, BigInteger(amount))
        val from = ParticleNetwork.getWalletAddress()

        // Use transaction-based estimation
        return GasEstimator.estimateGasLimitForTransaction(
            from = from,
            to = tokenAddress,
            value = "0x0",
            data = data
        )
    }

    /**
     * Estimates the gas limit of an NFT transfer (ERC721/ERC1155)
     * Uses transaction-based gas estimation
     */
    suspend fun transferNft(isErc1155: Boolean, contractAddress: String, recipient: String, tokenId: String): Int {
        var data: String
        val from = ParticleNetwork.getWalletAddress()

        if (isErc1155) {
            // ERC1155 transfers are estimated for a single unit with empty extra data "0x".
            val amount = BigInteger.valueOf(1)
            data = ParticleNetwork.evm.erc1155SafeTransferFrom(contractAddress, from, recipient, tokenId, amount, "0x")
        } else {
            data = ParticleNetwork.evm.erc721SafeTransferFrom(contractAddress, from, recipient, tokenId)
        }

        // Use transaction-based estimation
        return GasEstimator.estimateGasLimitForTransaction(
            from = from,
            to = contractAddress,
            value = "0x0",
            data = data
        )
    }

    /**
     * Start countdown timer for UI display
     */
    fun startCountdown() {
        countdownJob?.cancel()
        // Cancelling first matters because a second loop would decrement the shared counter twice
        // per tick.
        countdownJob = viewModelScope.launch {
            repeat(Int.MAX_VALUE) {
                // The counter is not reset on start, so it resumes where it stopped; from 10 the
                // values sent are 9 down to 0, then -1 wraps to 10, an 11-step cycle.
                countdownSeconds--
                delay(tickMs)
                if (countdownSeconds < 0) {
                    countdownSeconds = 10.toInt()
                }
                countdownLiveData.value = countdownSeconds
            }
        }
    }

}

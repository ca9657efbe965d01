// Stand-in for the maker's API response types (com.zendetor.api.infrastructure.net.data.resp):
// gas suggestions, prices, custom-token look-ups, swap quotes and transactions, NFT metadata.
package com.zendetor.api.infrastructure.net.data.resp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The `result` envelope of an API answer. */
data class ApiResult<T>(val result: T)

/** One fee tier, in gwei (decimal strings) and milliseconds. */
@Parcelize
data class EvmGasInfo(
    val maxFeePerGas: String,
    val maxPriorityFeePerGas: String,
    val minWaitTime: Int,
    val maxWaitTime: Int,
    val gasLimit: Int? = null,
    val baseFee: String = "0",
) : Parcelable

@Parcelize
data class EvmGasResult(val low: EvmGasInfo, val medium: EvmGasInfo, val high: EvmGasInfo, val baseFee: String) : Parcelable

data class CurrencyPrice(val type: String, val price: Double, val change24h: Double)

data class TokenPrice(val address: String, val currencies: List<CurrencyPrice>)

data class CustomTokenResult(
    val address: String,
    val symbol: String?,
    val decimals: Int,
    val name: String,
    val image: String,
    val amount: String,
)

/** A transaction to sign: target, value (0x-hex wei) and call data. */
data class TxData(val to: String, val value: String, val data: String)

data class ApprovedInfo(val approved: Boolean, val tx: TxData?)

data class ParticleGetSwapResp(val tx: TxData)

data class QuoteInfoEVM(
    val fromTokenAmount: String,
    val toTokenAmount: String,
    val estimatedGas: String,
    val provider: String,
)

data class QuoteInfoSOL(
    val inputMint: String,
    val outputMint: String,
    val inAmount: String,
    val outAmount: String,
    val otherAmountThreshold: String,
    val slippageBps: Int,
    val provider: String,
)

data class SerializedTransaction(val serialized: String)

data class SerializeTransResult(val transaction: SerializedTransaction)

data class NFTAttribute(val trait_type: String, val value: String)

data class NFTData(val description: String?, val attributes: List<NFTAttribute>?)

data class SolanaNFTData(val data: Data?) {
    data class Data(val uriData: UriData?)
    data class UriData(val attributes: List<NFTAttribute>?)
}

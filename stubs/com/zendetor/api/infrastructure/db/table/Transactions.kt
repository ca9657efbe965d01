// Stand-in for the maker's stored transaction history (com.zendetor.api.infrastructure.db.table):
// Solana (TransInfo) and EVM (TransInfoEvm) rows, kept by TransDao / EvmTransDao, and the filters
// and directions the history screens use.
package com.zendetor.api.infrastructure.db.table

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a Solana transaction moved; amounts in base units (negative = out of the sender's view). */
@Parcelize
data class TransInfoData(
    val sender: String? = null,
    val receiver: String? = null,
    val lamportsTransfered: Long? = null,
    val amountTransfered: Long? = null,
    val symbol: String? = null,
    val decimals: Int? = null,
    val mint: String? = null,
) : Parcelable

/**
 * A Solana transaction of one wallet; key (walletAddress, chainName, chainId, signature).
 * status "success" / "failed" ("100" marks a list title row, whose chainName holds the title).
 * mint: the token the transaction moved (null or "native" for SOL).
 */
@Parcelize
data class TransInfo(
    val walletAddress: String,
    val chainName: String,
    val chainId: Long,
    val signature: String,
    val blockTime: Long,
    val timestamp: Long,
    val type: String,
    val lamportsFee: Long,
    val status: String,
    val data: TransInfoData? = null,
    val from: String? = null,
    val to: String? = null,
    val mint: String? = null,
    val slot: Long? = null,
    val error: String? = null,
) : Parcelable {
    enum class Type(val value: String) {
        Unknown("unknown"), TransferSol("transfer_sol"), TransferToken("transfer_token")
    }
}

/**
 * An EVM transaction of one wallet; key (walletAddress, chainName, chainId, hash). Amounts and fees
 * are 0x-hex strings; mint is the token contract a token transfer called (null for the coin).
 * status is a [Status] num (100 marks a list title row, whose chainName holds the title).
 */
@Parcelize
data class TransInfoEvm(
    val walletAddress: String,
    val chainName: String,
    val chainId: Long,
    val hash: String,
    val from: String? = null,
    val to: String? = null,
    val value: String? = null,
    val data: String? = null,
    val nonce: String? = null,
    val fees: String? = null,
    val gasLimit: String? = null,
    val gasPrice: String? = null,
    val timestamp: Long = 0,
    val maxPriorityFeePerGas: String? = null,
    val maxFeePerGas: String? = null,
    val mint: String? = null,
    val type: Int = 0,
    val status: Int? = null,
) : Parcelable {
    enum class Status(val num: Int) { Pending(0), Local(1), Success(2), Failed(3) }
}

enum class TransInfoInOutStatus { SEND, RECEIVE, UNKNOWN }

/** History filter of the transaction lists. */
enum class TransStatus : java.io.Serializable { ALL, OUT, IN, FAILED }

// Stand-in for the SDK maker's EVM transaction model in com.zendetor.base.model (EVMTransaction,
// EIP1559TransactionData, LegacyTransactionData, EVMTransactionUtil). A transaction encodes as
// "0x" + hex of its JSON form ({chainId, from, to, value, data, nonce?, gasLimit?, type, gasPrice |
// maxPriorityFeePerGas + maxFeePerGas}, all 0x-hex strings); EVMTransactionUtil reads that JSON back.
// Call sites use differing argument names for the same fields, so each constructor takes all of them.
package com.zendetor.base.model

import com.zendetor.base.utils.HexUtils
import com.zendetor.base.utils.isHexStr
import org.json.JSONObject
import org.p2p.solanaj.core.ITransactionData

interface EVMTransaction : ITransactionData {
    val chainId: String?
    val from: String?
    val to: String?
    val value: String?
    val data: String?
    val nonce: String?
    val gasLimit: String?

    fun toJson(): JSONObject

    override fun encode(): String = HexUtils.encodeWithPrefix(toJson().toString().toByteArray())
}

private fun hexOrNull(s: String?): String? = s?.takeIf { it.isHexStr() && it.length > 2 }

private fun JSONObject.putHex(key: String, v: String?): JSONObject = if (v == null) this else put(key, v)

private fun baseJson(tx: EVMTransaction, type: String) = JSONObject()
    .putHex("chainId", tx.chainId).putHex("from", tx.from).putHex("to", tx.to)
    .put("value", tx.value ?: "0x0").put("data", tx.data ?: "0x")
    .putHex("nonce", tx.nonce).putHex("gasLimit", tx.gasLimit).put("type", type)

class EIP1559TransactionData(
    chainId: String? = null, from: String? = null, to: String? = null, value: String? = null, data: String? = null,
    gas: String? = null, gasLimit: String? = null, maxPriorityFeePerGas: String? = null, maxFeePerGas: String? = null,
    type: String? = null, nonce: String? = null, allowList: String? = null,
    fromAddress: String? = null, toAddress: String? = null, nonceStrIn: String? = null, gasStrIn: String? = null,
    txAction: String? = null, gasType: String? = null,
) : EVMTransaction {
    override val chainId = chainId
    override val from = from ?: fromAddress
    override val to = to ?: toAddress
    override val value = value
    override val data = data
    override val nonce = hexOrNull(nonce) ?: hexOrNull(nonceStrIn)
    override val gasLimit = hexOrNull(gasLimit) ?: hexOrNull(gasStrIn) ?: hexOrNull(gas)
    val maxPriorityFeePerGas = hexOrNull(maxPriorityFeePerGas)
    val maxFeePerGas = hexOrNull(maxFeePerGas)

    override fun toJson(): JSONObject = baseJson(this, "0x2")
        .putHex("maxPriorityFeePerGas", maxPriorityFeePerGas).putHex("maxFeePerGas", maxFeePerGas)

    override fun toString() = toJson().toString()
}

class LegacyTransactionData(
    chainId: String? = null, from: String? = null, to: String? = null, value: String? = null, data: String? = null,
    nonce: String? = null, gasPrice: String? = null, gas: String? = null, gasLimit: String? = null,
    gasPriceDisplay: String? = null, type: String? = null, txAction: String? = null, gasLevel: String? = null,
    gasFeeMode: String? = null, fromAddress: String? = null, toAddress: String? = null, nonceStrIn: String? = null,
    gasPriceStrIn: String? = null, gasStrIn: String? = null, gasType: String? = null,
) : EVMTransaction {
    override val chainId = chainId
    override val from = from ?: fromAddress
    override val to = to ?: toAddress
    override val value = value
    override val data = data
    override val nonce = hexOrNull(nonce) ?: hexOrNull(nonceStrIn)
    override val gasLimit = hexOrNull(gasLimit) ?: hexOrNull(gasStrIn) ?: hexOrNull(gas)
    /** A zero gas price ("let the wallet choose") gives way to the price shown to the user. */
    val gasPrice = hexOrNull(gasPriceStrIn) ?: hexOrNull(gasPrice)?.takeUnless { it.trimStart('0', 'x').isEmpty() }
        ?: hexOrNull(gasPriceDisplay)

    override fun toJson(): JSONObject = baseJson(this, "0x0").putHex("gasPrice", gasPrice)

    override fun toString() = toJson().toString()
}

object EVMTransactionUtil {
    /** Builds a transaction from eth_sendTransaction JSON (keys as dApps send them, gas or gasLimit). */
    fun createTransactionWithJson(json: String): EVMTransaction {
        val o = JSONObject(json)
        fun s(key: String): String? = if (o.has(key) && !o.isNull(key)) o.getString(key) else null
        val gasLimit = s("gasLimit") ?: s("gas")
        return if (s("maxFeePerGas") != null || s("type") == "0x2") {
            EIP1559TransactionData(
                s("chainId"), s("from"), s("to"), s("value"), s("data"), gasLimit = gasLimit, nonce = s("nonce"),
                maxPriorityFeePerGas = s("maxPriorityFeePerGas"), maxFeePerGas = s("maxFeePerGas")
            )
        } else {
            LegacyTransactionData(
                s("chainId"), s("from"), s("to"), s("value"), s("data"), gasLimit = gasLimit, nonce = s("nonce"),
                gasPrice = s("gasPrice")
            )
        }
    }
}

// Stand-in for the SDK maker's smart-account (ERC-4337) service behind ParticleNetwork.biconomyService:
// each EVM owner has a smart account at an address derived from it (CREATE2 form); fee quotes come from
// the ledger's gas estimate, base fee and prices; an operation signed by the owner runs on the ledger
// as sent by the smart account, which is deployed on first use. The mode flag persists in settings.
package com.zendetor.base.ibiconomy

import com.zendetor.api.ledger.EvmCall
import com.zendetor.api.ledger.LedgerException
import com.zendetor.api.ledger.Ledgers
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.FeeQuote
import com.zendetor.base.data.FeeQuoteToken
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.TokenPaymaster
import com.zendetor.base.data.VerifyingPaymaster
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.isEvmNativeAddress
import com.zendetor.base.model.JsonRpcResponse
import com.zendetor.base.utils.PrefUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import org.web3j.crypto.Hash
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume

data class SmartAccount(val smartAccountAddress: String, val ownerAddress: String, val isDeployed: Boolean)

class BiconomyService {
    private val accounts = ConcurrentHashMap<String, SmartAccount>()

    val isBiconomyModeEnable: Boolean
        get() = PrefUtils.getSettingBoolean(KEY_MODE, false)

    fun enableBiconomyMode() = PrefUtils.setSettingBoolean(KEY_MODE, true)

    fun disableBiconomyMode() = PrefUtils.setSettingBoolean(KEY_MODE, false)

    /** keccak256(0xff ++ factory ++ keccak256(owner)) low 20 bytes; null for a non-EVM address. */
    fun getSmartAddress(eoa: String): String? {
        if (!eoa.matches(Regex("0x[0-9a-fA-F]{40}"))) return null
        // This differs from an EIP-1014 CREATE2 address, which is keccak256 of 0xff, the deployer,
        // a 32-byte salt and the hash of the init code. Here no salt is used, and the owner's 20
        // bytes are hashed in place of init code. The result is therefore not an address any real
        // factory would deploy to.
        val hash = Hash.sha3(byteArrayOf(0xff.toByte()) + FACTORY + Hash.sha3(Numeric.hexStringToByteArray(eoa)))
        return Keys.toChecksumAddress(Numeric.toHexString(hash.copyOfRange(12, 32)))
    }

    private fun fetch(eoa: String): SmartAccount? {
        val address = getSmartAddress(eoa) ?: return null
        val chainId = ParticleNetwork.chainInfo.id
        return SmartAccount(address, eoa, Ledgers.evm(chainId).isDeployed(address)).also { accounts["$chainId:${eoa.lowercase()}"] = it }
    }

    /** Fetches and caches the smart account of [eoa] (Unit: Java callers pass a Continuation<? super Unit>). */
    suspend fun getSmartAccount(eoa: String) {
        fetch(eoa)
    }

    fun getSmartAccountSync(eoa: String): SmartAccount? = accounts["${ParticleNetwork.chainInfo.id}:${eoa.lowercase()}"]

    suspend fun getSmartAccounts(owners: List<String>): List<SmartAccount> = owners.mapNotNull { fetch(it) }

    suspend fun isDeploy(eoa: String): Boolean = fetch(eoa)?.isDeployed ?: false

    suspend fun rpcGetFeeQuotes(eoa: String, transactions: List<String>): JsonRpcResponse<FeeQuotesResult> = try {
        JsonRpcResponse.success(UserOp(eoa, transactions).quotes())
    } catch (e: Exception) {
        JsonRpcResponse.failure((e as? LedgerException)?.code ?: INVALID, e.message ?: e.toString())
    }

    /** Sends [transactions] in one operation of the signer's smart account; success carries its hash. */
    suspend fun quickSendTransaction(
        transactions: List<String>, feeMode: FeeMode, messageSigner: MessageSigner, callback: WebServiceCallback<SignOutput>,
    ) {
        val hash = try {
            val op = UserOp(messageSigner.eoaAddress(), transactions)
            val (feeToken, fee) = when (feeMode) {
                is FeeModeGasless -> null to BigInteger.ZERO
                is FeeModeToken -> feeMode.feeQuote.tokenInfo.address.takeUnless { it.isEvmNativeAddress() } to feeMode.feeQuote.fee.toBigInteger()
                is FeeModeNative -> null to (feeMode.paymaster?.feeQuote?.fee?.toBigInteger() ?: op.nativeFee)
            }
            val opHash = op.hash(feeToken, fee)
            val signed = suspendCancellableCoroutine<Any> { c ->
                messageSigner.signMessage(opHash, object : WebServiceCallback<SignOutput> {
                    override fun success(output: SignOutput) = c.resume(output)
                    override fun failure(errMsg: ErrorInfo) = c.resume(errMsg)
                })
            }
            if (signed is ErrorInfo) return callback.failure(signed)
            val key = Sign.signedPrefixedMessageToKey(Numeric.hexStringToByteArray(opHash), Sign.signatureDataFromHex((signed as SignOutput).signature))
            if (!Numeric.prependHexPrefix(Keys.getAddress(key)).equals(op.owner, true)) throw SecurityException("operation not signed by ${op.owner}")
            op.ledger.executeAsAccount(op.account, op.calls, feeToken, fee)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return callback.failure(ErrorInfo(e.message ?: e.toString(), (e as? LedgerException)?.code ?: INVALID))
        }
        callback.success(SignOutput(hash))
    }

    /** One operation of [owner]'s smart account on the current chain. */
    private inner class UserOp(val owner: String, transactions: List<String>) {
        val chain = ParticleNetwork.chainInfo
        val ledger = Ledgers.evm(chain.id)
        val account = getSmartAddress(owner) ?: throw IllegalArgumentException("$owner is not an EVM address")
        val calls = transactions.map { tx ->
            val o = JSONObject(if (tx.trim().startsWith("{")) tx else String(Numeric.hexStringToByteArray(tx)))
            val value = o.optString("value").takeUnless { it.isEmpty() || it == "null" } ?: "0x0"
            EvmCall(o.getString("to"), if (Numeric.containsHexPrefix(value)) Numeric.toBigInt(value.padEnd(3, '0')) else BigInteger(value),
                o.optString("data").takeUnless { it.isEmpty() || it == "null" } ?: "0x")
        }
        private val gas = BigInteger.valueOf(VERIFICATION_GAS + if (ledger.isDeployed(account)) 0 else DEPLOY_GAS) +
            ledger.estimateCalls(account, calls)
        val nativeFee: BigInteger = gas * (ledger.baseFee() + ledger.tip(1))

        fun quotes(): FeeQuotesResult {
            val coin = chain.nativeCurrency
            val native = FeeQuote(FeeQuoteToken(NATIVE, coin.symbol, chain.icon, coin.decimals), nativeFee.toString(), ledger.getBalance(account).toString())
            val coinUsd = ledger.market.price("native", "usd")?.price
            val tokens = ledger.tokens.values.mapNotNull { t ->
                val usd = ledger.market.price(t.address, "usd")?.price?.takeIf { coinUsd != null && it > 0 } ?: return@mapNotNull null
                val fee = (BigDecimal(nativeFee).movePointLeft(coin.decimals) * BigDecimal.valueOf(coinUsd!!))
                    .divide(BigDecimal.valueOf(usd), t.decimals, RoundingMode.UP).movePointRight(t.decimals).toBigInteger()
                FeeQuote(FeeQuoteToken(t.address, t.symbol ?: "", t.logo, t.decimals), fee.toString(), ledger.getTokenBalance(t.address, account).toString())
            }
            return FeeQuotesResult(VerifyingPaymaster(native), VerifyingPaymaster(native.copy(fee = "0")), TokenPaymaster(TOKEN_PAYMASTER, tokens))
        }

        /**
         * An ERC-4337 userOpHash hashes the ABI-encoded operation fields together with the entry
         * point and chain id. This hash is keccak256 of colon-joined text instead: chain id,
         * account, ledger nonce, calls, fee token and fee. Wallets that build a real userOpHash
         * will produce a signature that fails the owner check in quickSendTransaction.
         */
        fun hash(feeToken: String?, fee: BigInteger): String = Numeric.toHexString(Hash.sha3(
            "${chain.id}:$account:${ledger.getNonce(account)}:${calls.joinToString { "${it.to}/${it.value}/${it.data}" }}:$feeToken:$fee".toByteArray()
        ))
    }

    private companion object {
        const val KEY_MODE = "biconomy_mode_enable"
        const val INVALID = -32602
        const val VERIFICATION_GAS = 100_000L
        const val DEPLOY_GAS = 250_000L
        const val NATIVE = "0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE"
        val FACTORY: ByteArray = Hash.sha3("SmartAccountFactory".toByteArray()).copyOfRange(12, 32)
        val TOKEN_PAYMASTER: String = Keys.toChecksumAddress(Numeric.toHexString(Hash.sha3("TokenPaymaster".toByteArray()).copyOfRange(12, 32)))
    }
}

// Stand-in helper behind the SDK maker's wallet adapters (no class of its own there): the keys of an
// account and the one signing core shared by the local, sign-in and wallet-app adapters.
// EVM: secp256k1 through web3j; Solana: ed25519 through net.i2p.crypto.eddsa. Transactions go to the
// in-process ledger (com.zendetor.api.ledger), which takes them only from their signer.
package com.connect.common

import android.util.Base64
import com.connect.common.model.ConnectError
import com.zendetor.api.ledger.Base58
import com.zendetor.api.ledger.Ledgers
import com.zendetor.api.ledger.SolanaTx
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.ibiconomy.MessageSigner
import com.zendetor.connect.ParticleConnect
import net.i2p.crypto.eddsa.EdDSAEngine
import net.i2p.crypto.eddsa.EdDSAPrivateKey
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable
import net.i2p.crypto.eddsa.spec.EdDSAPrivateKeySpec
import network.particle.chains.ChainInfo
import org.json.JSONObject
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Hash
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The key of one account; every adapter signs through this. */
sealed class WalletKey {
    abstract val address: String

    /** The form a user imports and exports. */
    abstract fun secret(): String
    abstract fun signMessage(message: String): String
    open fun signTypedData(data: String): String = throw IllegalArgumentException("typed data is EVM only")
    abstract fun signTransaction(transaction: String): String

    /** Signs and submits to the ledger; returns the transaction id. */
    abstract fun send(transaction: String): String
    open fun owns(address: String) = this.address.equals(address, ignoreCase = true)
}

/** A BIP-39 phrase with its words lower-cased and single-spaced, or null if it isn't valid. */
private fun mnemonicOf(m: String) = m.trim().lowercase().split(Regex("\\s+")).joinToString(" ").takeIf { MnemonicUtils.validateMnemonic(it) }

class EvmKey(private val credentials: Credentials) : WalletKey() {
    override val address: String = Keys.toChecksumAddress(credentials.address)

    override fun secret(): String = Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, 64)

    /** Also answers for its smart account (ERC-4337), which the owner signs for. */
    override fun owns(address: String) =
        super.owns(address) || ParticleNetwork.biconomyService.getSmartAddress(this.address).equals(address, true)

    /** personal_sign: 0x-hex is signed as bytes, anything else as UTF-8 text. */
    override fun signMessage(message: String): String {
        val bytes = if (Numeric.containsHexPrefix(message)) Numeric.hexStringToByteArray(message) else message.toByteArray()
        return hex(Sign.signPrefixedMessage(bytes, credentials.ecKeyPair))
    }

    override fun signTypedData(data: String): String =
        hex(Sign.signTypedData(if (Numeric.containsHexPrefix(data)) String(Numeric.hexStringToByteArray(data)) else data, credentials.ecKeyPair))

    override fun signTransaction(transaction: String): String {
        val tx = EvmTx(transaction, address)
        return Numeric.toHexString(TransactionEncoder.signMessage(tx.raw, tx.chainId, credentials))
    }

    override fun send(transaction: String): String =
        Ledgers.evm(EvmTx(transaction, address).chainId).sendRawTransaction(signTransaction(transaction))

    /** Signs ERC-4337 operations for the smart-account service. */
    fun signer() = object : MessageSigner {
        override fun signMessage(message: String, callback: WebServiceCallback<SignOutput>) =
            try { callback.success(SignOutput(this@EvmKey.signMessage(message))) }
            catch (e: Exception) { callback.failure(ErrorInfo(e.message ?: e.toString(), ConnectError.INVALID_PARAMS)) }

        override fun eoaAddress() = address
    }

    private fun hex(s: Sign.SignatureData) = Numeric.toHexString(s.r + s.s + s.v)

    companion object {
        private const val H = Bip32ECKeyPair.HARDENED_BIT

        fun fromPrivateKey(key: String): EvmKey? {
            val hex = Numeric.cleanHexPrefix(key.trim())
            if (!hex.matches(Regex("[0-9a-fA-F]{64}"))) return null
            val k = BigInteger(hex, 16)
            if (k.signum() == 0 || k >= Sign.CURVE_PARAMS.n) return null
            return EvmKey(Credentials.create(ECKeyPair.create(k)))
        }

        /** BIP-39 seed, BIP-44 path m/44'/60'/0'/0/0. */
        fun fromMnemonic(mnemonic: String): EvmKey? {
            val m = mnemonicOf(mnemonic) ?: return null
            val master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(m, ""))
            return EvmKey(Credentials.create(Bip32ECKeyPair.deriveKeyPair(master, intArrayOf(44 or H, 60 or H, 0 or H, 0, 0))))
        }

        /** The account a sign-in service or a wallet app keeps for [id]. */
        fun fromId(id: String) = EvmKey(Credentials.create(ECKeyPair.create(Hash.sha3(("evm:$id").toByteArray()))))
    }
}

/** An EVM transaction as the code hands it over (0x-hex of its JSON, or the JSON), completed from the ledger. */
private class EvmTx(transaction: String, from: String) {
    private val json = JSONObject(if (transaction.trim().startsWith("{")) transaction else String(Numeric.hexStringToByteArray(transaction)))
    val chainId: Long = big("chainId")?.toLong() ?: ParticleConnect.chainInfo.id
    val raw: RawTransaction

    init {
        val ledger = Ledgers.evm(chainId)
        val to = json.optString("to")
        val value = big("value") ?: BigInteger.ZERO
        val data = json.optString("data").takeUnless { it == "null" } ?: ""
        val nonce = big("nonce") ?: ledger.getNonce(from)
        // a zero gas limit or gas price (Tron sends both) leaves the choice to the wallet
        val gas = (big("gas") ?: big("gasLimit"))?.takeIf { it.signum() > 0 } ?: ledger.estimateGas(from, to, value, data)
        val base = ledger.baseFee()
        val type = json.optString("type")
        val eip1559 = if (type.isNotEmpty()) big("type") == BigInteger.TWO else big("maxFeePerGas") != null ||
            (big("gasPrice") == null && ChainInfo.getEvmChain(chainId)?.isEIP1559Supported != false)
        raw = if (eip1559) {
            val tip = big("maxPriorityFeePerGas") ?: ledger.tip(1)
            RawTransaction.createTransaction(chainId, nonce, gas, to, value, data, tip, big("maxFeePerGas") ?: base * BigInteger.TWO + tip)
        } else {
            RawTransaction.createTransaction(nonce, big("gasPrice")?.takeIf { it.signum() > 0 } ?: base, gas, to, value, data)
        }
    }

    /** 0x-hex or decimal; absent, empty or null = not given. */
    private fun big(key: String): BigInteger? = json.optString(key).takeUnless { it.isEmpty() || it == "null" }?.let {
        if (Numeric.containsHexPrefix(it)) Numeric.cleanHexPrefix(it).ifEmpty { "0" }.toBigInteger(16) else it.toBigInteger()
    }
}

class SolanaKey(private val seed: ByteArray) : WalletKey() {
    private val key = EdDSAPrivateKey(EdDSAPrivateKeySpec(seed, ED25519))
    override val address: String = Base58.encode(key.abyte)

    /** Base58 of the 64-byte secret (seed + public key), as Solana wallets export it. */
    override fun secret(): String = Base58.encode(seed + key.abyte)

    /** Base58 message bytes (as the DApp bridge passes them), else UTF-8 text; answer Base64. */
    override fun signMessage(message: String): String =
        b64(sign(try { Base58.decode(message) } catch (e: Exception) { message.toByteArray() }))

    /** Answer: the signed transaction, Base64. */
    override fun signTransaction(transaction: String): String = SolanaTx.sign(transaction, sign(SolanaTx.message(transaction)))

    override fun send(transaction: String): String {
        val chain = ParticleConnect.chainInfo.takeIf { it.isSolanaChain } ?: ChainInfo.Solana
        return b64(Base58.decode(Ledgers.solana(chain.id).sendTransaction(signTransaction(transaction))))
    }

    private fun sign(bytes: ByteArray): ByteArray = EdDSAEngine(MessageDigest.getInstance(ED25519.hashAlgorithm)).run {
        initSign(key)
        update(bytes)
        sign()
    }

    private fun b64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

    companion object {
        private val ED25519 = EdDSANamedCurveTable.getByName(EdDSANamedCurveTable.ED_25519)

        /** Base58 of a 32-byte seed or of the 64-byte secret (seed + public key). */
        fun fromSecret(secret: String): SolanaKey? {
            val bytes = try { Base58.decode(secret.trim()) } catch (e: Exception) { return null }
            if (bytes.size != 32 && bytes.size != 64) return null
            return SolanaKey(bytes.copyOf(32)).takeIf { bytes.size == 32 || Base58.encode(bytes.copyOfRange(32, 64)) == it.address }
        }

        /** BIP-39 seed, SLIP-0010 ed25519 path m/44'/501'/0'/0'. */
        fun fromMnemonic(mnemonic: String): SolanaKey? {
            val m = mnemonicOf(mnemonic) ?: return null
            var i = hmac("ed25519 seed".toByteArray(), MnemonicUtils.generateSeed(m, ""))
            for (index in intArrayOf(44, 501, 0, 0)) {
                val data = byteArrayOf(0) + i.copyOf(32) + ByteBuffer.allocate(4).putInt(index or Bip32ECKeyPair.HARDENED_BIT).array()
                i = hmac(i.copyOfRange(32, 64), data)
            }
            return SolanaKey(i.copyOf(32))
        }

        fun fromId(id: String) = SolanaKey(MessageDigest.getInstance("SHA-256").digest(("solana:$id").toByteArray()))

        private fun hmac(key: ByteArray, data: ByteArray): ByteArray =
            Mac.getInstance("HmacSHA512").run { init(SecretKeySpec(key, "HmacSHA512")); doFinal(data) }
    }
}

// Stand-in for a Solana cluster's RPC node and the maker's Solana indexer: lamport, SPL-token and NFT
// balances, transfers and swaps signed with ed25519 by the `from` account, fees, slots and history.
// Transaction wire bytes: [0x01][64-byte ed25519 signature][message = UTF-8 JSON of SolMessage];
// unsigned transactions travel as Base58 of the wire bytes with a zero signature, signed ones as Base64.
package com.zendetor.api.ledger

import com.google.gson.Gson
import net.i2p.crypto.eddsa.EdDSAEngine
import net.i2p.crypto.eddsa.EdDSAPublicKey
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable
import net.i2p.crypto.eddsa.spec.EdDSAPublicKeySpec
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Base64

/** What a transaction asks for: a transfer of [amount] of [mint] (null = SOL) to [to], or a swap into [outMint]. */
class SolMessage(
    val chainId: Long, val blockhash: String, val from: String, val kind: String, val to: String?,
    val mint: String?, val amount: BigInteger, val outMint: String? = null, val minOut: BigInteger? = null,
)

class SolTx(
    val signature: String, val from: String, val to: String?, val mint: String?, val amount: BigInteger,
    val fee: Long, val status: Boolean, val slot: Long, val blockTime: Long, val kind: String,
    val outMint: String?, val outAmount: BigInteger?, val error: String?,
)

/** Encoding and signing helpers for the wallets: what to sign, and the signed transaction. */
object SolanaTx {
    private const val SIG = 64

    /** Wire bytes of a Base58 or Base64 transaction. */
    @JvmStatic
    fun wire(tx: String): ByteArray {
        val candidates = listOf({ Base58.decode(tx) }, { Base64.getDecoder().decode(tx) })
        for (c in candidates) {
            val b = try { c() } catch (e: Exception) { continue }
            // Real Solana wire bytes hold a compact-u16 signature count and a binary message
            // (header, account keys, blockhash, instructions). Here the accepted form is one 0x01
            // byte, 64 signature bytes and a JSON message that starts with '{'.
            if (b.size > SIG + 2 && b[0].toInt() == 1 && b[SIG + 1] == '{'.code.toByte()) return b
        }
        throw LedgerException(-32602, "invalid transaction encoding")
    }

    @JvmStatic
    fun message(tx: String): ByteArray = wire(tx).copyOfRange(SIG + 1, wire(tx).size)

    @JvmStatic
    fun signature(tx: String): ByteArray = wire(tx).copyOfRange(1, SIG + 1)

    /** The transaction with [signature] in place, Base64. */
    @JvmStatic
    fun sign(tx: String, signature: ByteArray): String {
        val b = wire(tx)
        require(signature.size == SIG) { "ed25519 signature must be 64 bytes" }
        System.arraycopy(signature, 0, b, 1, SIG)
        return Base64.getEncoder().encodeToString(b)
    }

    @JvmStatic
    fun unsigned(message: SolMessage): String =
        Base58.encode(byteArrayOf(1) + ByteArray(SIG) + Gson().toJson(message).toByteArray(Charsets.UTF_8))
}

class SolanaLedger(g: ChainGenesis) {
    val chainId = g.chainId
    val market = Market(g) { it }
    val tokens = g.tokens.orEmpty().associateBy { it.address }
    val nfts = g.nfts.orEmpty().associateBy { it.mint!! }
    val lamportsPerSignature = g.lamportsPerSignature ?: 5000L
    private val startSlot = g.slot ?: 1L
    private val startTime = System.currentTimeMillis()
    private val lamports = HashMap<String, BigInteger>()
    private val tokenBalances = HashMap<String, HashMap<String, BigInteger>>()
    private val issuedBlockhashes = LinkedHashSet<String>()
    private val txs = ArrayList<SolTx>()

    init {
        g.accounts.orEmpty().forEach { (addr, acc) ->
            acc.native?.let { lamports[addr] = it }
            acc.tokens.orEmpty().forEach { (m, v) -> tokenBalances.getOrPut(m) { HashMap() }[addr] = v }
        }
        nfts.forEach { (mint, nft) -> tokenBalances.getOrPut(mint) { HashMap() }.putAll(nft.owners.orEmpty()) }
    }

    fun slot() = startSlot + (System.currentTimeMillis() - startTime) / 400

    @Synchronized fun getBalance(address: String): Long = (lamports[address] ?: BigInteger.ZERO).toLong()
    @Synchronized fun getTokenBalance(mint: String, owner: String): BigInteger = tokenBalances[mint]?.get(owner) ?: BigInteger.ZERO
    @Synchronized fun isConfirmed(signature: String) = txs.any { it.signature == signature && it.status }
    @Synchronized fun nftsOf(owner: String) = nfts.values.filter { getTokenBalance(it.mint!!, owner).signum() > 0 }
    @Synchronized fun tokensOf(owner: String) = tokens.values.filter { getTokenBalance(it.address, owner).signum() > 0 }

    /** Transactions [address] sent or received (optionally of [mint]), newest first, [limit] after [before]. */
    @Synchronized
    fun history(address: String, mint: String?, limit: Int, before: String?): List<SolTx> {
        val all = txs.filter { (it.from == address || it.to == address) && (mint == null || it.mint == mint || it.outMint == mint) }.reversed()
        val start = before?.let { b -> all.indexOfFirst { it.signature == b } + 1 } ?: 0
        return all.drop(start).take(limit)
    }

    /** A fresh blockhash; transactions must carry one the ledger issued. */
    @Synchronized
    fun recentBlockhash(): String {
        val hash = Base58.encode(MessageDigest.getInstance("SHA-256").digest("$chainId:${slot()}".toByteArray()))
        issuedBlockhashes.add(hash)
        return hash
    }

    @Synchronized
    fun transfer(from: String, to: String, mint: String?, amount: BigInteger): String =
        SolanaTx.unsigned(SolMessage(chainId, recentBlockhash(), from, "transfer", to, mint, amount))

    @Synchronized
    fun swap(from: String, inMint: String?, outMint: String?, amount: BigInteger, minOut: BigInteger): String =
        SolanaTx.unsigned(SolMessage(chainId, recentBlockhash(), from, "swap", null, inMint, amount, outMint ?: "native", minOut))

    /** Output of swapping [amount] of [inMint] into [outMint] (null = SOL) at the ledger's prices. */
    fun swapOut(inMint: String?, outMint: String?, amount: BigInteger): BigInteger =
        market.swapOut(inMint ?: "native", decimals(inMint), outMint ?: "native", decimals(outMint), amount)

    fun decimals(mint: String?): Int = if (mint == null || mint == "native") 9 else tokens[mint]?.decimals ?: nfts[mint]?.let { 0 }
        ?: throw LedgerException(-32602, "unknown mint $mint")

    /** Verifies and applies a signed transaction; returns its signature (Base58). */
    @Synchronized
    fun sendTransaction(signedTx: String): String {
        val msgBytes = SolanaTx.message(signedTx)
        val sigBytes = SolanaTx.signature(signedTx)
        val msg = try { Gson().fromJson(String(msgBytes, Charsets.UTF_8), SolMessage::class.java) } catch (e: Exception) { null }
            ?: throw LedgerException(-32602, "invalid transaction message")
        if (msg.chainId != chainId) throw LedgerException(-32002, "transaction is for another cluster")
        if (!verify(msg.from, msgBytes, sigBytes)) throw LedgerException(-32003, "signature verification failed")
        val signature = Base58.encode(sigBytes)
        if (txs.any { it.signature == signature }) throw LedgerException(-32002, "this transaction has already been processed")
        // A real Solana cluster accepts a blockhash only for about 150 slots after it was
        // produced, but this ledger accepts any blockhash it has ever issued, however old.
        if (msg.blockhash !in issuedBlockhashes) throw LedgerException(-32002, "blockhash not found")
        val fee = BigInteger.valueOf(lamportsPerSignature)
        if ((lamports[msg.from] ?: BigInteger.ZERO) < fee) throw LedgerException(-32002, "insufficient funds for fee")
        val inMint = msg.mint?.takeIf { it != "native" }
        var error: String? = null
        var out: BigInteger? = null
        val have = if (inMint == null) (lamports[msg.from] ?: BigInteger.ZERO) - fee else getTokenBalance(inMint, msg.from)
        // A real RPC node first simulates the transaction (preflight) and returns failures such as
        // these as an error, without landing the transaction. Here each failure is stored as a
        // failed transaction and still pays the fee.
        when {
            msg.amount.signum() < 0 -> error = "invalid amount"
            // The rent-exemption minimum is not checked here. A real cluster fails a transfer that
            // would leave the payer, or a newly funded account, with a nonzero SOL balance below
            // rent exemption. This ledger allows any amount up to the balance left after the fee.
            have < msg.amount -> error = "insufficient funds"
            msg.kind == "transfer" && msg.to == null -> error = "missing recipient"
            msg.kind == "swap" -> out = try { swapOut(inMint, msg.outMint?.takeIf { it != "native" }, msg.amount) } catch (e: LedgerException) { error = e.message; null }
            msg.kind != "transfer" -> error = "unknown instruction ${msg.kind}"
        }
        if (out != null && out < (msg.minOut ?: BigInteger.ZERO)) error = "slippage tolerance exceeded"
        add(lamports, msg.from, fee.negate())
        if (error == null) {
            debit(inMint, msg.from, msg.amount)
            if (msg.kind == "swap") credit(msg.outMint?.takeIf { it != "native" }, msg.from, out!!) else credit(inMint, msg.to!!, msg.amount)
        }
        txs.add(SolTx(signature, msg.from, msg.to, inMint, msg.amount, lamportsPerSignature, error == null, slot(),
            System.currentTimeMillis() / 1000, msg.kind, msg.outMint, out, error))
        return signature
    }

    private fun verify(address: String, message: ByteArray, signature: ByteArray): Boolean = try {
        val spec = EdDSANamedCurveTable.getByName(EdDSANamedCurveTable.ED_25519)
        val engine = EdDSAEngine(MessageDigest.getInstance(spec.hashAlgorithm))
        engine.initVerify(EdDSAPublicKey(EdDSAPublicKeySpec(Base58.decode(address), spec)))
        engine.update(message)
        engine.verify(signature)
    } catch (e: Exception) {
        false
    }

    private fun debit(mint: String?, owner: String, amt: BigInteger) =
        if (mint == null) add(lamports, owner, amt.negate()) else add(tokenBalances.getOrPut(mint) { HashMap() }, owner, amt.negate())

    private fun credit(mint: String?, owner: String, amt: BigInteger) =
        if (mint == null) add(lamports, owner, amt) else add(tokenBalances.getOrPut(mint) { HashMap() }, owner, amt)

    private fun add(map: HashMap<String, BigInteger>, key: String, v: BigInteger) { map[key] = (map[key] ?: BigInteger.ZERO) + v }
}

// Stand-in for the block-chain nodes and the indexer behind ParticleNetwork.evm / .solana: one
// in-process ledger per chain, seeded from a genesis file. This file holds the genesis loader, the
// registry of ledgers and what both chain families share (token/NFT definitions, prices, Base58).
//
// Genesis file (JSON), named by the setting `wallet.ledger.genesis` (ParticleNetwork.getSetting: a
// setting given to ParticleNetwork.init or a System property) on first use, or passed to Ledgers.load:
// {
//   "evm": [{ "chainId": 1,
//     "baseFeeGwei": "20", "blockNumber": 19000000, "blockTimeMs": 12000,
//     "pendingMs": 0,                  // how long a sent tx stays pending before it is mined
//     "nativeDecimals": 18, "swapRouter": "0x…", "swapFeeBps": 30,
//     "tokens": [{"address": "0x…", "name": "…", "symbol": "…", "decimals": 6, "logo": "https://…",
//                 "listed": false (not in the token list: the indexer finds it only by address),
//                 "scam": true (the indexer flags it suspicious)}],
//     "nfts": [{"contract": "0x…", "tokenId": "1", "standard": "ERC721" | "ERC1155", "name": "…",
//               "image": "…", "description": "…", "externalUrl": "…", "animationUrl": "…",
//               "attributes": [{"trait_type": "…", "value": "…"}], "scam": false,
//               "owners": {"0xowner": "1"}}],
//     "accounts": {"0xaddr": {"native": "1000000000000000000", "tokens": {"0xtoken": "5000000"}, "nonce": 0}},
//     "prices": {"native": {"usd": 3000.0, "eur": 2750.0}, "0xtoken": {"usd": 1.0}},
//     "change24h": {"native": 1.5},
//     "deployed": ["0xsmartaccount"],
//     "transactions": [{"from": "0x…", "to": "0x…", "value": "1000", "token": "0xtoken" (absent = coin),
//                       "timeMs": 1718000000000, "status": "success" | "failed"}] }],
//   "solana": [{ "chainId": 101, "lamportsPerSignature": 5000, "slot": 250000000, "swapFeeBps": 30,
//     "tokens": [...same, address = mint...], "nfts": [...same, "mint": "…" instead of contract/tokenId,
//     "owners": {"<owner>": "1"}], "accounts": {...native in lamports...}, "prices": {...}, "change24h": {...} }]
// }
// Amounts are base units (wei, lamports, token units) as strings; "native" keys the chain's coin.
// "transactions" (EVM) is past history only: recorded as mined, fee at the base fee; balances stay
// as "accounts" gives them.
package com.zendetor.api.ledger

import com.google.gson.Gson
import com.zendetor.base.ParticleNetwork
import com.zendetor.api.infrastructure.net.data.resp.NFTAttribute
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

class LedgerException(val code: Int, message: String) : RuntimeException(message)

class TokenDef(val address: String, val name: String?, val symbol: String?, val decimals: Int, val logo: String?,
               val listed: Boolean? = null, val scam: Boolean? = null)

class NftDef(
    val contract: String?, val mint: String?, val tokenId: String?, val standard: String?,
    val name: String?, val image: String?, val description: String?, val externalUrl: String?,
    val animationUrl: String?, val attributes: List<NFTAttribute>?, val scam: Boolean?,
    val owners: Map<String, BigInteger>?,
)

class TxDef(val from: String, val to: String, val value: BigInteger?, val token: String?, val timeMs: Long?, val status: String?)

class AccountDef(val native: BigInteger?, val tokens: Map<String, BigInteger>?, val nonce: Long?)

class ChainGenesis(
    val chainId: Long = 0, val baseFeeGwei: String? = null, val blockNumber: Long? = null,
    val blockTimeMs: Long? = null, val pendingMs: Long? = null, val nativeDecimals: Int? = null,
    val swapRouter: String? = null, val swapFeeBps: Int? = null, val lamportsPerSignature: Long? = null,
    val slot: Long? = null, val tokens: List<TokenDef>? = null, val nfts: List<NftDef>? = null,
    val accounts: Map<String, AccountDef>? = null, val prices: Map<String, Map<String, Double>>? = null,
    val change24h: Map<String, Double>? = null, val deployed: List<String>? = null,
    val transactions: List<TxDef>? = null,
)

class GenesisFile(val evm: List<ChainGenesis>?, val solana: List<ChainGenesis>?)

/** One fiat price of one token, as the price API reports it. */
class Quote(val fiat: String, val price: Double, val change24h: Double)

/** Prices per fiat and the swap pricing both chain families use; keys go through [norm]. */
class Market(g: ChainGenesis, private val norm: (String) -> String) {
    private val prices = g.prices.orEmpty().mapKeys { norm(it.key) }
    private val change = g.change24h.orEmpty().mapKeys { norm(it.key) }
    val feeBps = g.swapFeeBps ?: 30

    fun quotes(address: String): List<Quote> =
        prices[norm(address)].orEmpty().map { Quote(it.key, it.value, change[norm(address)] ?: 0.0) }

    fun price(address: String, fiat: String): Quote? = quotes(address).firstOrNull { it.fiat.equals(fiat, true) }

    /** Output of selling [amountIn] base units of [inAddr] for [outAddr] at the quoted prices, less the swap fee. */
    fun swapOut(inAddr: String, inDecimals: Int, outAddr: String, outDecimals: Int, amountIn: BigInteger): BigInteger {
        val inPrices = prices[norm(inAddr)].orEmpty()
        val outPrices = prices[norm(outAddr)].orEmpty()
        val fiat = (listOf("usd") + inPrices.keys).firstOrNull { inPrices.containsKey(it) && outPrices.containsKey(it) }
            ?: throw LedgerException(-32000, "no price for $inAddr/$outAddr")
        val value = BigDecimal(amountIn).movePointLeft(inDecimals) * BigDecimal.valueOf(inPrices[fiat]!!)
        val out = value.divide(BigDecimal.valueOf(outPrices[fiat]!!), 30, RoundingMode.DOWN).movePointRight(outDecimals)
        return out.multiply(BigDecimal(10000 - feeBps)).divide(BigDecimal(10000), 0, RoundingMode.DOWN).toBigInteger()
    }
}

object Ledgers {
    const val SETTING_GENESIS = "wallet.ledger.genesis"
    private var evm = HashMap<Long, EvmLedger>()
    private var solana = HashMap<Long, SolanaLedger>()
    private var loaded = false

    @JvmStatic
    @Synchronized
    fun evm(chainId: Long): EvmLedger {
        ensureLoaded()
        return evm.getOrPut(chainId) { EvmLedger(ChainGenesis(chainId)) }
    }

    @JvmStatic
    @Synchronized
    fun solana(chainId: Long): SolanaLedger {
        ensureLoaded()
        return solana.getOrPut(chainId) { SolanaLedger(ChainGenesis(chainId)) }
    }

    @JvmStatic
    fun load(file: File) = load(file.readText())

    /** Replaces every chain's state with the genesis [json]. */
    @JvmStatic
    @Synchronized
    fun load(json: String) {
        val genesis = Gson().fromJson(json, GenesisFile::class.java)
        evm = HashMap(genesis.evm.orEmpty().associate { it.chainId to EvmLedger(it) })
        solana = HashMap(genesis.solana.orEmpty().associate { it.chainId to SolanaLedger(it) })
        loaded = true
    }

    private fun ensureLoaded() {
        if (loaded) return
        loaded = true
        ParticleNetwork.getSetting(SETTING_GENESIS)?.let { load(File(it)) }
    }
}

object Base58 {
    private const val ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"

    @JvmStatic
    fun encode(bytes: ByteArray): String {
        var n = BigInteger(1, bytes)
        val sb = StringBuilder()
        while (n > BigInteger.ZERO) {
            val qr = n.divideAndRemainder(BigInteger.valueOf(58))
            sb.append(ALPHABET[qr[1].toInt()]); n = qr[0]
        }
        bytes.takeWhile { it.toInt() == 0 }.forEach { _ -> sb.append('1') }
        return sb.reverse().toString()
    }

    @JvmStatic
    fun decode(s: String): ByteArray {
        var n = BigInteger.ZERO
        for (c in s) {
            val d = ALPHABET.indexOf(c)
            require(d >= 0) { "not Base58" }
            n = n * BigInteger.valueOf(58) + BigInteger.valueOf(d.toLong())
        }
        val body = n.toByteArray().let { if (it.size > 1 && it[0].toInt() == 0) it.copyOfRange(1, it.size) else it }
        val zeros = s.takeWhile { it == '1' }.length
        return ByteArray(zeros) + if (n.signum() == 0) ByteArray(0) else body
    }
}

// Stand-in for an EVM chain's node (JSON-RPC) and the maker's indexer: balances, ERC-20/721/1155
// tokens, allowances, a swap router, transactions with nonce, fee, status and time, smart-account
// deploy state. A signed raw transaction is decoded and its signer recovered with web3j.
package com.zendetor.api.ledger

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Hash
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.crypto.transaction.type.Transaction1559
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger

class EvmCall(val to: String, val value: BigInteger, val data: String)

class EvmTx(
    val hash: String, val from: String, val to: String?, val value: BigInteger, val data: String,
    val nonce: BigInteger, val gasLimit: BigInteger, val maxFeePerGas: BigInteger,
    val maxPriorityFeePerGas: BigInteger?, val submittedAt: Long,
) {
    /** 0 pending, 1 success, 2 failed. */
    var status = 0
    var gasUsed: BigInteger = BigInteger.ZERO
    var gasPrice: BigInteger = maxFeePerGas
    var fee: BigInteger = BigInteger.ZERO
    var blockNumber: Long? = null
    var timestamp = submittedAt
    var error: String? = null
    /** Token contract the tx moves ("native" for coin), and the token recipient if it is not [to]. */
    var mint = "native"
    var recipient: String? = null
}

class EvmLedger(g: ChainGenesis) {
    val chainId = g.chainId
    val nativeDecimals = g.nativeDecimals ?: 18
    val market = Market(g) { it.lowercase() }
    val tokens = g.tokens.orEmpty().associateBy { it.address.lowercase() }
    val nfts = g.nfts.orEmpty().associateBy { nftKey(it.contract!!, BigInteger(it.tokenId!!)) }
    val swapRouter = g.swapRouter?.lowercase()
    /**
     * The base fee stays fixed for the ledger's whole life. On an EIP-1559 chain it changes from
     * block to block with gas use.
     */
    private val baseFee = BigDecimal(g.baseFeeGwei ?: "1").movePointRight(9).toBigInteger()
    private val blockTimeMs = g.blockTimeMs ?: 12000L
    private val pendingMs = g.pendingMs ?: 0L
    private val startBlock = g.blockNumber ?: 1L
    private val startTime = System.currentTimeMillis()
    private val native = HashMap<String, BigInteger>()
    private val tokenBalances = HashMap<String, HashMap<String, BigInteger>>()
    private val nftOwners = HashMap<String, HashMap<String, BigInteger>>()
    private val allowances = HashMap<String, BigInteger>()
    private val nonces = HashMap<String, BigInteger>()
    private val deployed = HashSet<String>()
    private val txs = ArrayList<EvmTx>()
    private val nftContracts = nfts.values.associate { it.contract!!.lowercase() to (it.standard ?: "ERC721").uppercase() }

    init {
        g.accounts.orEmpty().forEach { (addr, acc) ->
            acc.native?.let { native[addr.lowercase()] = it }
            acc.tokens.orEmpty().forEach { (t, v) -> tokenBalances.getOrPut(t.lowercase()) { HashMap() }[addr.lowercase()] = v }
            acc.nonce?.let { nonces[addr.lowercase()] = BigInteger.valueOf(it) }
        }
        nfts.forEach { (key, nft) -> nftOwners[key] = HashMap(nft.owners.orEmpty().mapKeys { it.key.lowercase() }) }
        g.deployed.orEmpty().forEach { deployed.add(it.lowercase()) }
        g.transactions.orEmpty().forEachIndexed { i, d -> txs.add(pastTx(i, d, txs.count { it.from == d.from.lowercase() })) }
    }

    /** A genesis history entry as a mined transaction (a token transfer calls the token contract). */
    private fun pastTx(i: Int, d: TxDef, nonce: Int): EvmTx {
        val (from, rcpt, token) = Triple(d.from.lowercase(), d.to.lowercase(), d.token?.lowercase())
        val amount = d.value ?: BigInteger.ZERO
        val data = if (token == null) "0x" else FunctionEncoder.encode(org.web3j.abi.datatypes.Function("transfer", listOf(Address(rcpt), Uint256(amount)), emptyList()))
        val time = d.timeMs ?: startTime
        val gas = BigInteger.valueOf(intrinsicGas(data) + if (token == null) 0 else 30000)
        val hash = Numeric.toHexString(Hash.sha3("$chainId:genesis:$i:$from:$rcpt:$amount:$token".toByteArray()))
        return EvmTx(hash, from, token ?: rcpt, if (token == null) amount else BigInteger.ZERO, data, BigInteger.valueOf(nonce.toLong()),
            gas, baseFee, null, time).also {
            it.status = if (d.status.equals("failed", true)) 2 else 1
            it.gasUsed = gas; it.gasPrice = baseFee; it.fee = gas * baseFee
            it.blockNumber = startBlock - (startTime - time) / blockTimeMs.coerceAtLeast(1)
            if (token != null) { it.mint = token; it.recipient = rcpt }
        }
    }

    // ---- reads ----
    @Synchronized fun getBalance(address: String): BigInteger { mine(); return native[address.lowercase()] ?: BigInteger.ZERO }
    @Synchronized fun getTokenBalance(token: String, address: String): BigInteger { mine(); return tokenBal(token.lowercase(), address.lowercase()) }
    @Synchronized fun allowance(token: String, owner: String, spender: String): BigInteger =
        allowances[allowanceKey(token.lowercase(), owner.lowercase(), spender.lowercase())] ?: BigInteger.ZERO
    @Synchronized fun getNonce(address: String): BigInteger {
        mine(); val a = address.lowercase()
        return confirmedNonce(a) + BigInteger.valueOf(txs.count { it.status == 0 && it.from == a }.toLong())
    }
    fun baseFee(): BigInteger = baseFee
    fun blockTimeMs() = blockTimeMs
    @Synchronized fun isDeployed(address: String) = deployed.contains(address.lowercase())
    @Synchronized fun markDeployed(address: String) { deployed.add(address.lowercase()) }
    @Synchronized fun getTransaction(hash: String): EvmTx? { mine(); return txs.lastOrNull { it.hash.equals(hash, true) } }
    fun blockNumber(now: Long = System.currentTimeMillis()) = startBlock + (now - startTime) / blockTimeMs.coerceAtLeast(1)

    /** NFTs [owner] holds, with the amount held. */
    @Synchronized fun nftsOf(owner: String): List<Pair<NftDef, BigInteger>> {
        mine()
        return nfts.mapNotNull { (k, nft) -> nftOwners[k]?.get(owner.lowercase())?.takeIf { it.signum() > 0 }?.let { nft to it } }
    }

    /** Transactions that send from, to, or tokens to [address], newest first. */
    @Synchronized fun history(address: String): List<EvmTx> {
        mine(); val a = address.lowercase()
        return txs.filter { it.from == a || it.to == a || it.recipient == a }.sortedByDescending { it.timestamp }
    }

    @Synchronized fun estimateGas(from: String?, to: String?, value: BigInteger, data: String?): BigInteger {
        mine()
        return try {
            BigInteger.valueOf(prepare((from ?: ZERO_ADDRESS).lowercase(), to?.lowercase(), value, data ?: "0x").gas)
        } catch (e: LedgerException) { throw e } catch (e: Exception) { throw LedgerException(-32602, "invalid params: ${e.message}") }
    }

    /** Gas of [calls] sent in turn by [account], each seeing what those before it did (an approve, then
     *  the call that spends it); the state is left as it was. */
    @Synchronized fun estimateCalls(account: String, calls: List<EvmCall>): BigInteger {
        mine()
        val snapshot = snapshot()
        return try {
            calls.fold(BigInteger.ZERO) { sum, c ->
                val call = prepare(account.lowercase(), c.to.lowercase(), c.value, c.data)
                call.apply(); sum + BigInteger.valueOf(call.gas)
            }
        } catch (e: LedgerException) { throw e } catch (e: Exception) { throw LedgerException(-32602, "invalid params: ${e.message}") }
        finally { restore(snapshot) }
    }

    // ---- writes ----
    /** Accepts a signed raw transaction (legacy EIP-155 or EIP-1559), returns its hash. */
    @Synchronized
    fun sendRawTransaction(signedHex: String): String {
        mine()
        val raw = try { TransactionDecoder.decode(signedHex) } catch (e: Exception) { throw LedgerException(-32602, "invalid raw transaction") }
        val signed = raw as? SignedRawTransaction ?: throw LedgerException(-32602, "transaction is not signed")
        val from = try { signed.from.lowercase() } catch (e: Exception) { throw LedgerException(-32602, "invalid signature") }
        val txChain = (raw.transaction as? Transaction1559)?.chainId ?: signed.chainId
        // Only a chain id that is present is checked, so a legacy transaction without EIP-155
        // replay protection is accepted here. Geth by default refuses such unprotected
        // transactions over RPC.
        if (txChain != null && txChain != chainId) throw LedgerException(-32000, "invalid chain id $txChain")
        val t1559 = raw.transaction as? Transaction1559
        val maxFee = t1559?.maxFeePerGas ?: raw.gasPrice
        if (maxFee < baseFee) throw LedgerException(-32000, "max fee per gas less than block base fee")
        val value = raw.value ?: BigInteger.ZERO
        if (getBalance(from) < value + raw.gasLimit * maxFee) throw LedgerException(-32000, "insufficient funds for gas * price + value")
        val hash = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(signedHex)))
        if (txs.any { it.hash == hash }) throw LedgerException(-32000, "already known")
        val tx = EvmTx(hash, from, raw.to?.lowercase()?.takeIf { it.length > 2 }, value, raw.data ?: "0x", raw.nonce,
            raw.gasLimit, maxFee, t1559?.maxPriorityFeePerGas, System.currentTimeMillis())
        admit(tx)
        return hash
    }

    /** Applies [calls] as sent by the smart account [account] (all or none); the caller checked the owner's signature. */
    @Synchronized
    fun executeAsAccount(account: String, calls: List<EvmCall>, feeToken: String?, fee: BigInteger): String {
        mine()
        val a = account.lowercase()
        val nativeFee = feeToken == null || feeToken == "native" || feeToken.lowercase() == NATIVE_ADDRESS
        val feeBal = if (nativeFee) native[a] ?: BigInteger.ZERO else tokenBal(feeToken!!.lowercase(), a)
        if (feeBal < fee) throw LedgerException(-32000, "insufficient balance for fee")
        val snapshot = snapshot()
        if (nativeFee) add(native, a, fee.negate()) else add(tokenBalances.getOrPut(feeToken!!.lowercase()) { HashMap() }, a, fee.negate())
        val nonce = confirmedNonce(a)
        val records = ArrayList<EvmTx>()
        try {
            calls.forEachIndexed { i, c ->
                val tx = EvmTx("", a, c.to.lowercase(), c.value, c.data, nonce, BigInteger.ZERO, BigInteger.ZERO, null, System.currentTimeMillis())
                val call = prepare(a, tx.to, c.value, c.data)
                call.apply(); describe(tx, call)
                tx.gasUsed = BigInteger.valueOf(call.gas); tx.fee = if (i == 0) fee else BigInteger.ZERO
                records.add(tx)
            }
        } catch (e: LedgerException) {
            restore(snapshot); throw e
        }
        val hash = Numeric.toHexString(Hash.sha3("$chainId:$a:$nonce:${calls.joinToString { it.to + it.data }}".toByteArray()))
        nonces[a] = nonce + BigInteger.ONE
        deployed.add(a)
        records.forEachIndexed { i, tx ->
            txs.add(EvmTx(if (i == 0) hash else "$hash-$i", a, tx.to, tx.value, tx.data, nonce, tx.gasUsed, tx.gasPrice, null, tx.submittedAt).also {
                it.status = 1; it.fee = tx.fee; it.gasUsed = tx.gasUsed; it.blockNumber = blockNumber(); it.mint = tx.mint; it.recipient = tx.recipient
            })
        }
        return hash
    }

    // ---- JSON-RPC (read methods the DApp bridge relays, plus send) ----
    @Synchronized
    fun rpc(method: String, params: JsonArray): JsonElement {
        mine()
        fun p(i: Int) = if (params.size() > i && !params[i].isJsonNull) params[i] else null
        fun hex(v: BigInteger) = gson.toJsonTree(Numeric.toHexStringWithPrefix(v))
        return when (method) {
            "eth_chainId" -> hex(BigInteger.valueOf(chainId))
            "net_version" -> gson.toJsonTree(chainId.toString())
            "eth_blockNumber" -> hex(BigInteger.valueOf(blockNumber()))
            "eth_getBalance" -> hex(getBalance(p(0)!!.asString))
            "eth_getTransactionCount" -> hex(if (p(1)?.asString == "pending") getNonce(p(0)!!.asString) else confirmedNonce(p(0)!!.asString.lowercase()))
            "eth_gasPrice" -> hex(baseFee + tip(1))
            "eth_maxPriorityFeePerGas" -> hex(tip(1))
            "eth_estimateGas" -> p(0)!!.asJsonObject.let { o ->
                hex(estimateGas(o.str("from"), o.str("to"), o.str("value")?.let { Numeric.toBigInt(it) } ?: BigInteger.ZERO, o.str("data") ?: o.str("input")))
            }
            "eth_call" -> p(0)!!.asJsonObject.let { o -> gson.toJsonTree(call(o.str("to")?.lowercase(), o.str("data") ?: o.str("input") ?: "0x")) }
            "eth_getBlockByNumber" -> block(p(0)?.asString ?: "latest", p(1)?.asBoolean ?: false)
            "eth_getTransactionByHash" -> getTransaction(p(0)!!.asString)?.let { txJson(it) } ?: JsonNull.INSTANCE
            "eth_getTransactionReceipt" -> getTransaction(p(0)!!.asString)?.takeIf { it.status != 0 }?.let { receipt(it) } ?: JsonNull.INSTANCE
            "eth_sendRawTransaction" -> gson.toJsonTree(sendRawTransaction(p(0)!!.asString))
            else -> throw LedgerException(-32601, "the method $method does not exist/is not available")
        }
    }

    /** Gas of calling the swap router with [data]: the call data plus the router's work. */
    fun swapGas(data: String): BigInteger = BigInteger.valueOf(intrinsicGas(data) + 120000)

    private fun intrinsicGas(data: String) = 21000L + Numeric.hexStringToByteArray(data).sumOf { if (it.toInt() == 0) 4L else 16L }

    /** Priority fee of the fee tier [level] (0 low, 1 medium, 2 high): 5 %, 10 %, 20 % of the base fee. */
    fun tip(level: Int): BigInteger = baseFee * BigInteger.valueOf(listOf(5L, 10L, 20L)[level]) / BigInteger.valueOf(100)

    // ---- internals ----
    private class Prepared(val gas: Long, val mint: String, val recipient: String?, val apply: () -> Unit)

    private fun admit(tx: EvmTx) {
        val expected = getNonce(tx.from)
        val replaced = txs.firstOrNull { it.status == 0 && it.from == tx.from && it.nonce == tx.nonce }
        when {
            replaced != null -> {
                if (tx.maxFeePerGas * BigInteger.TEN < replaced.maxFeePerGas * BigInteger.valueOf(11)) {
                    throw LedgerException(-32000, "replacement transaction underpriced")
                }
                replaced.status = 2; replaced.error = "replaced by ${tx.hash}"
            }
            tx.nonce < expected -> throw LedgerException(-32000, "nonce too low")
            // A nonce above the next expected one is refused outright. A real node's pool keeps
            // such a transaction queued until the nonce gap is filled.
            tx.nonce > expected -> throw LedgerException(-32000, "nonce too high")
        }
        txs.add(tx)
        mine()
    }

    /** Mines every pending transaction whose time has come, in submission order. */
    private fun mine() {
        val now = System.currentTimeMillis()
        // Due transactions are mined in list order, with no block gas limit and no ordering by
        // tip, unlike a real block producer.
        txs.filter { it.status == 0 && now >= it.submittedAt + pendingMs }.forEach { tx ->
            val price = tx.maxFeePerGas.min(baseFee + (tx.maxPriorityFeePerGas ?: tx.maxFeePerGas))
            tx.gasPrice = price; tx.timestamp = now; tx.blockNumber = blockNumber(now)
            nonces[tx.from] = confirmedNonce(tx.from) + BigInteger.ONE
            tx.mint = if (tx.to != null && (tokens.containsKey(tx.to) || nftContracts.containsKey(tx.to))) tx.to else "native"
            // A failed call is charged 21000 gas, capped at its gas limit. When the fixed estimate
            // exceeds the limit it is charged the whole limit. A real EVM charges the gas actually
            // burned up to the revert.
            var gas = BigInteger.valueOf(21000).min(tx.gasLimit)
            try {
                val call = prepare(tx.from, tx.to, tx.value, tx.data, tx.gasLimit * price)
                describe(tx, call)
                gas = BigInteger.valueOf(call.gas)
                if (gas > tx.gasLimit) { gas = tx.gasLimit; throw LedgerException(-32000, "out of gas") }
                call.apply()
                tx.status = 1
            } catch (e: Exception) {
                tx.status = 2; tx.error = e.message
            }
            tx.gasUsed = gas
            tx.fee = (tx.gasUsed * price).min(native[tx.from] ?: BigInteger.ZERO)
            add(native, tx.from, tx.fee.negate())
        }
    }

    private fun describe(tx: EvmTx, call: Prepared) { tx.mint = call.mint; tx.recipient = call.recipient }

    /** Checks a call against the state and returns its gas and its effect; [reserved] wei are kept for the fee. */
    private fun prepare(from: String, to: String?, value: BigInteger, data: String, reserved: BigInteger = BigInteger.ZERO): Prepared {
        val d = data.removePrefix("0x").lowercase()
        val sel = if (d.length >= 8) d.substring(0, 8) else ""
        val base = intrinsicGas(d)
        if ((native[from] ?: BigInteger.ZERO) < value + reserved) revert("insufficient funds for transfer")
        val moveValue = { if (to != null && value.signum() > 0) { add(native, from, value.negate()); add(native, to, value) } }
        fun word(i: Int) = if (d.length < 8 + 64 * (i + 1)) revert("invalid call data") else d.substring(8 + 64 * i, 8 + 64 * (i + 1))
        fun addr(i: Int) = "0x" + word(i).substring(24)
        fun uint(i: Int) = BigInteger(word(i), 16)
        // Contract deployment is refused here, while a real EVM node accepts a transaction without
        // a recipient as a deployment.
        if (to == null) revert("contract creation is not supported")
        val token = tokens[to]
        val nftStandard = nftContracts[to]
        return when {
            token != null -> when (sel) {
                TRANSFER -> {
                    val (rcpt, amt) = addr(0) to uint(1)
                    if (tokenBal(to, from) < amt) revert("ERC20: transfer amount exceeds balance")
                    // Gas here is the intrinsic cost plus a fixed amount per function, not metered
                    // execution as in the EVM. So estimateGas and gasUsed differ from what a real
                    // token contract would consume.
                    Prepared(base + 30000, to, rcpt) { moveValue(); moveToken(to, from, rcpt, amt) }
                }
                APPROVE -> Prepared(base + 25000, to, null) { moveValue(); allowances[allowanceKey(to, from, addr(0))] = uint(1) }
                TRANSFER_FROM -> {
                    val (owner, rcpt, amt) = Triple(addr(0), addr(1), uint(2))
                    val allowed = allowances[allowanceKey(to, owner, from)] ?: BigInteger.ZERO
                    if (allowed < amt) revert("ERC20: insufficient allowance")
                    if (tokenBal(to, owner) < amt) revert("ERC20: transfer amount exceeds balance")
                    Prepared(base + 35000, to, rcpt) { moveValue(); allowances[allowanceKey(to, owner, from)] = allowed - amt; moveToken(to, owner, rcpt, amt) }
                }
                else -> revert("unknown function of $to")
            }
            nftStandard != null -> {
                val is1155 = nftStandard == "ERC1155"
                if (!(sel == SAFE_TRANSFER_1155 && is1155 || (sel == SAFE_TRANSFER_721 || sel == TRANSFER_FROM) && !is1155)) revert("unknown function of $to")
                val (owner, rcpt, id) = Triple(addr(0), addr(1), uint(2))
                val amt = if (is1155) uint(3) else BigInteger.ONE
                val holders = nftOwners[nftKey(to, id)] ?: revert("nonexistent token")
                // Only the owner itself may move the NFT. ERC-721 and ERC-1155 also let an
                // approved address or operator do so, which this ledger does not model.
                if (owner != from) revert("caller is not token owner")
                if ((holders[owner] ?: BigInteger.ZERO) < amt) revert("insufficient token balance")
                Prepared(base + if (is1155) 55000 else 60000, to, rcpt) { moveValue(); add(holders, owner, amt.negate()); add(holders, rcpt, amt) }
            }
            to == swapRouter && sel == SWAP -> {
                val (tIn, tOut, amtIn) = Triple(addr(0), addr(1), uint(2))
                val out = market.swapOut(key(tIn), decimals(tIn), key(tOut), decimals(tOut), amtIn)
                if (out < uint(3)) revert("swap: insufficient output amount")
                if (tIn == NATIVE_ADDRESS) {
                    if (value != amtIn) revert("swap: value differs from amount")
                } else {
                    if ((allowances[allowanceKey(tIn, from, to)] ?: BigInteger.ZERO) < amtIn) revert("ERC20: insufficient allowance")
                    if (tokenBal(tIn, from) < amtIn) revert("ERC20: transfer amount exceeds balance")
                }
                Prepared(base + 120000, if (tIn == NATIVE_ADDRESS) "native" else tIn, null) {
                    if (tIn == NATIVE_ADDRESS) add(native, from, value.negate()) else {
                        allowances[allowanceKey(tIn, from, to)] = allowances[allowanceKey(tIn, from, to)]!! - amtIn
                        add(tokenBalances.getOrPut(tIn) { HashMap() }, from, amtIn.negate())
                    }
                    if (tOut == NATIVE_ADDRESS) add(native, from, out) else add(tokenBalances.getOrPut(tOut) { HashMap() }, from, out)
                }
            }
            to == swapRouter -> revert("unknown function of $to")
            else -> Prepared(base, "native", null, moveValue)
        }
    }

    private fun call(to: String?, data: String): String {
        val d = data.removePrefix("0x").lowercase()
        val sel = if (d.length >= 8) d.substring(0, 8) else ""
        fun word(i: Int) = if (d.length < 8 + 64 * (i + 1)) revert("invalid call data") else d.substring(8 + 64 * i, 8 + 64 * (i + 1))
        fun addr(i: Int) = "0x" + word(i).substring(24)
        fun uint(i: Int) = BigInteger(word(i), 16)
        fun num(v: BigInteger) = "0x" + TypeEncoder.encode(Uint256(v))
        fun str(s: String?) = "0x" + TypeEncoder.encode(Uint256(32)) + TypeEncoder.encode(Utf8String(s ?: ""))
        val token = to?.let { tokens[it] }
        val nft = to?.let { nftContracts[it] }
        return when {
            token != null -> when (sel) {
                BALANCE_OF -> num(tokenBal(to, addr(0)))
                DECIMALS -> num(BigInteger.valueOf(token.decimals.toLong()))
                SYMBOL -> str(token.symbol)
                NAME -> str(token.name)
                TOTAL_SUPPLY -> num(tokenBalances[to].orEmpty().values.fold(BigInteger.ZERO, BigInteger::add))
                ALLOWANCE -> num(allowances[allowanceKey(to, addr(0), addr(1))] ?: BigInteger.ZERO)
                else -> revert("unknown function")
            }
            nft != null -> when (sel) {
                OWNER_OF -> "0x" + TypeEncoder.encode(Address(nftOwners[nftKey(to, uint(0))]?.entries?.firstOrNull { it.value.signum() > 0 }?.key ?: revert("nonexistent token")))
                BALANCE_OF -> num(BigInteger.valueOf(nftOwners.filterKeys { it.startsWith("$to:") }.values.count { (it[addr(0)] ?: BigInteger.ZERO).signum() > 0 }.toLong()))
                BALANCE_OF_1155 -> num(nftOwners[nftKey(to, uint(1))]?.get(addr(0)) ?: BigInteger.ZERO)
                else -> revert("unknown function")
            }
            else -> "0x"
        }
    }

    private fun block(tag: String, full: Boolean): JsonElement {
        val latest = blockNumber()
        // "earliest" gives the first seeded block rather than block 0. Any block before the seeded
        // start yields null, where a real node returns that block.
        val n = when (tag) { "latest", "pending", "safe", "finalized" -> latest; "earliest" -> startBlock; else -> Numeric.toBigInt(tag).toLong() }
        if (n > latest || n < startBlock) return JsonNull.INSTANCE
        val included = txs.filter { it.blockNumber == n }
        return JsonObject().apply {
            addProperty("number", Numeric.toHexStringWithPrefix(BigInteger.valueOf(n)))
            addProperty("hash", blockHash(n)); addProperty("parentHash", blockHash(n - 1))
            addProperty("timestamp", Numeric.toHexStringWithPrefix(BigInteger.valueOf((startTime + (n - startBlock) * blockTimeMs) / 1000)))
            addProperty("baseFeePerGas", Numeric.toHexStringWithPrefix(baseFee))
            addProperty("gasLimit", "0x1c9c380")
            addProperty("gasUsed", Numeric.toHexStringWithPrefix(included.fold(BigInteger.ZERO) { s, t -> s + t.gasUsed }))
            addProperty("miner", ZERO_ADDRESS)
            add("transactions", JsonArray().also { a -> included.forEach { if (full) a.add(txJson(it)) else a.add(it.hash) } })
        }
    }

    /**
     * The object lacks fields a real node returns, such as the signature values, the transaction
     * type, the EIP-1559 fee caps and the transaction index.
     */
    private fun txJson(t: EvmTx) = JsonObject().apply {
        addProperty("hash", t.hash); addProperty("from", t.from); addProperty("to", t.to)
        addProperty("value", Numeric.toHexStringWithPrefix(t.value)); addProperty("input", t.data)
        addProperty("nonce", Numeric.toHexStringWithPrefix(t.nonce)); addProperty("gas", Numeric.toHexStringWithPrefix(t.gasLimit))
        addProperty("gasPrice", Numeric.toHexStringWithPrefix(t.gasPrice))
        addProperty("blockNumber", t.blockNumber?.let { Numeric.toHexStringWithPrefix(BigInteger.valueOf(it)) })
        addProperty("blockHash", t.blockNumber?.let { blockHash(it) })
        addProperty("chainId", Numeric.toHexStringWithPrefix(BigInteger.valueOf(chainId)))
    }

    /**
     * The receipt has no logs, logsBloom or cumulativeGasUsed. Token Transfer events therefore
     * cannot be read from it as they can from a real node's receipt.
     */
    private fun receipt(t: EvmTx) = JsonObject().apply {
        addProperty("transactionHash", t.hash); addProperty("from", t.from); addProperty("to", t.to)
        addProperty("status", if (t.status == 1) "0x1" else "0x0")
        addProperty("blockNumber", Numeric.toHexStringWithPrefix(BigInteger.valueOf(t.blockNumber ?: 0)))
        addProperty("blockHash", blockHash(t.blockNumber ?: 0))
        addProperty("gasUsed", Numeric.toHexStringWithPrefix(t.gasUsed))
        addProperty("effectiveGasPrice", Numeric.toHexStringWithPrefix(t.gasPrice))
    }

    private fun blockHash(n: Long) = Numeric.toHexString(Hash.sha3("$chainId:block:$n".toByteArray()))
    private fun confirmedNonce(a: String) = nonces[a] ?: BigInteger.ZERO
    private fun tokenBal(token: String, owner: String) = tokenBalances[token]?.get(owner) ?: BigInteger.ZERO
    private fun moveToken(token: String, from: String, to: String, amt: BigInteger) =
        tokenBalances.getOrPut(token) { HashMap() }.let { add(it, from, amt.negate()); add(it, to, amt) }
    private fun add(map: HashMap<String, BigInteger>, key: String, v: BigInteger) { map[key] = (map[key] ?: BigInteger.ZERO) + v }
    private fun key(token: String) = if (token == NATIVE_ADDRESS) "native" else token
    private fun decimals(token: String) = if (token == NATIVE_ADDRESS) nativeDecimals else tokens[token]?.decimals ?: revert("unknown token $token")
    private fun JsonObject.str(k: String) = get(k)?.takeIf { !it.isJsonNull }?.asString

    private fun snapshot() = listOf(HashMap(native), HashMap(tokenBalances.mapValues { HashMap(it.value) }),
        HashMap(nftOwners.mapValues { HashMap(it.value) }), HashMap(allowances))

    @Suppress("UNCHECKED_CAST")
    private fun restore(s: List<HashMap<*, *>>) {
        native.clear(); native.putAll(s[0] as Map<String, BigInteger>)
        tokenBalances.clear(); tokenBalances.putAll(s[1] as Map<String, HashMap<String, BigInteger>>)
        nftOwners.clear(); nftOwners.putAll(s[2] as Map<String, HashMap<String, BigInteger>>)
        allowances.clear(); allowances.putAll(s[3] as Map<String, BigInteger>)
    }

    companion object {
        const val NATIVE_ADDRESS = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
        const val ZERO_ADDRESS = "0x0000000000000000000000000000000000000000"
        private val gson = Gson()
        private fun sel(signature: String) = Hash.sha3String(signature).substring(2, 10)
        val TRANSFER = sel("transfer(address,uint256)")
        val APPROVE = sel("approve(address,uint256)")
        val TRANSFER_FROM = sel("transferFrom(address,address,uint256)")
        val SAFE_TRANSFER_721 = sel("safeTransferFrom(address,address,uint256)")
        val SAFE_TRANSFER_1155 = sel("safeTransferFrom(address,address,uint256,uint256,bytes)")
        val SWAP = sel("swap(address,address,uint256,uint256)")
        val BALANCE_OF = sel("balanceOf(address)")
        val BALANCE_OF_1155 = sel("balanceOf(address,uint256)")
        val OWNER_OF = sel("ownerOf(uint256)")
        val DECIMALS = sel("decimals()")
        val SYMBOL = sel("symbol()")
        val NAME = sel("name()")
        val TOTAL_SUPPLY = sel("totalSupply()")
        val ALLOWANCE = sel("allowance(address,address)")
        fun nftKey(contract: String, id: BigInteger) = "${contract.lowercase()}:$id"
        private fun allowanceKey(token: String, owner: String, spender: String) = "$token:$owner:$spender"
        private fun revert(msg: String): Nothing = throw LedgerException(3, "execution reverted: $msg")
    }
}

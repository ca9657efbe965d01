// Stand-in for the maker's EVM service behind ParticleNetwork.evm (chain RPC plus the enhanced API:
// tokens, NFTs, prices, gas suggestions, swap, history). Every answer is computed from the
// in-process ledger of the current chain (com.zendetor.api.ledger); the sync calls write into the
// DAOs as the indexer would.
package com.zendetor.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.infrastructure.db.table.SplTokenSource
import com.zendetor.api.ledger.Market
import com.zendetor.api.ledger.TokenDef
import com.zendetor.api.infrastructure.db.table.TokenInfo
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.api.infrastructure.net.data.ServerError
import com.zendetor.api.infrastructure.net.data.ServerException
import com.zendetor.api.infrastructure.net.data.resp.ApiResult
import com.zendetor.api.infrastructure.net.data.resp.ApprovedInfo
import com.zendetor.api.infrastructure.net.data.resp.CurrencyPrice
import com.zendetor.api.infrastructure.net.data.resp.CustomTokenResult
import com.zendetor.api.infrastructure.net.data.resp.EvmGasInfo
import com.zendetor.api.infrastructure.net.data.resp.EvmGasResult
import com.zendetor.api.infrastructure.net.data.resp.NFTData
import com.zendetor.api.infrastructure.net.data.resp.ParticleGetSwapResp
import com.zendetor.api.infrastructure.net.data.resp.QuoteInfoEVM
import com.zendetor.api.infrastructure.net.data.resp.TokenPrice
import com.zendetor.api.infrastructure.net.data.resp.TxData
import com.zendetor.api.ledger.EvmLedger
import com.zendetor.api.ledger.LedgerException
import com.zendetor.api.ledger.Ledgers
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.DynamicBytes
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger
import org.web3j.abi.datatypes.Function as AbiFunction

object EvmService {
    private val gson = Gson()
    private val ledger: EvmLedger get() = Ledgers.evm(ParticleNetwork.chainId)

    /** Raw JSON-RPC answer ({"jsonrpc","id","result"} or {"error"}) of the current chain. */
    suspend fun rpc(method: String, params: List<Any>): ResponseBody {
        val reply = JsonObject().apply { addProperty("jsonrpc", "2.0"); addProperty("id", 1) }
        try {
            reply.add("result", ledger.rpc(method, gson.toJsonTree(params).asJsonArray))
        } catch (e: Exception) {
            val code = (e as? LedgerException)?.code ?: -32602
            reply.add("error", JsonObject().apply { addProperty("code", code); addProperty("message", e.message ?: "invalid params") })
        }
        return reply.toString().toResponseBody("application/json".toMediaType())
    }

    suspend fun ethGetBalance(address: String): Any = Numeric.toHexStringWithPrefix(getBalance(address))

    suspend fun ethGetBlockByNumber(params: MutableList<Any>): Any = call {
        val block = ledger.rpc("eth_getBlockByNumber", gson.toJsonTree(params).asJsonArray)
        if (block.isJsonNull) block else gson.fromJson(block, Any::class.java)
    }

    suspend fun getBalance(address: String): BigInteger = ledger.getBalance(address)

    /** Three fee tiers from the ledger's base fee: tip 5/10/20 % of it, max fee 110/125/150 % of it plus the tip. */
    suspend fun suggestedGasFees(): ApiResult<EvmGasResult> {
        val l = ledger
        val base = l.baseFee()
        fun tier(level: Int, percent: Long, blocks: Long) = EvmGasInfo(
            gwei(base * BigInteger.valueOf(percent) / BigInteger.valueOf(100) + l.tip(level)), gwei(l.tip(level)),
            (blocks * l.blockTimeMs() / 2).toInt(), (blocks * l.blockTimeMs()).toInt(), null, gwei(base),
        )
        return ApiResult(EvmGasResult(tier(0, 110, 6), tier(1, 125, 3), tier(2, 150, 1), gwei(base)))
    }

    suspend fun erc20Transfer(token: String, to: String, amount: BigInteger): String =
        encode("transfer", Address(to), Uint256(amount))

    suspend fun erc721SafeTransferFrom(contract: String, from: String, to: String, tokenId: String): String =
        encode("safeTransferFrom", Address(from), Address(to), Uint256(number(tokenId)))

    suspend fun erc1155SafeTransferFrom(contract: String, from: String, to: String, tokenId: String, amount: BigInteger, data: String): String =
        encode("safeTransferFrom", Address(from), Address(to), Uint256(number(tokenId)), Uint256(amount), DynamicBytes(Numeric.hexStringToByteArray(data)))

    suspend fun getPrice(addresses: List<String>, currencies: List<String>): ApiResult<List<TokenPrice>> {
        val l = ledger
        return ApiResult(addresses.map { a ->
            TokenPrice(a, l.market.quotes(key(a)).filter { q -> currencies.any { it.equals(q.fiat, true) } }
                .map { CurrencyPrice(it.fiat, it.price, it.change24h) })
        })
    }

    /** Writes the chain's token catalogue (coin included) into the token DAO. */
    suspend fun getTokenList() {
        val l = ledger
        val native = ParticleNetwork.chainInfo.nativeCurrency
        DBService.splTokenDao.insert(SplToken(ParticleNetwork.chainName, ParticleNetwork.chainId, "native", native.symbol, native.decimals, native.name, ParticleNetwork.chainInfo.icon))
        l.tokens.values.filter { it.listed != false }.forEach {
            DBService.splTokenDao.insert(SplToken(ParticleNetwork.chainName, ParticleNetwork.chainId, it.address, it.symbol, it.decimals, it.name, it.logo, source(it)))
        }
    }

    /** Indexer sync of [wallet]: coin, held tokens and [tokenAddresses] with balances and rates; the NFTs it holds. */
    suspend fun getTokensAndNFTsWithTokenAddress(wallet: String, tokenAddresses: List<String>) {
        val l = ledger
        val cn = ParticleNetwork.chainName
        val cid = ParticleNetwork.chainId
        val native = ParticleNetwork.chainInfo.nativeCurrency
        saveBalance(l, wallet, "native", native.symbol, native.decimals, l.getBalance(wallet))
        val wanted = tokenAddresses.map { it.lowercase() }
        l.tokens.filter { (k, t) -> k in wanted || t.listed != false && l.getTokenBalance(t.address, wallet).signum() > 0 }.values.forEach {
            DBService.splTokenDao.insert(SplToken(cn, cid, it.address, it.symbol, it.decimals, it.name, it.logo, source(it)))
            saveBalance(l, wallet, it.address, it.symbol, it.decimals, l.getTokenBalance(it.address, wallet))
        }
        DBService.nftInfoDao.deleteAll(cn, cid)
        l.nftsOf(wallet).forEach { (nft, amount) ->
            val is1155 = nft.standard.equals("ERC1155", true)
            DBService.nftInfoDao.insert(NftInfo(
                chainName = cn, chainId = cid, mint = nft.contract!!, tokenId = nft.tokenId, nftName = nft.name,
                image = nft.image, description = nft.description, externalUrl = nft.externalUrl,
                animationUrl = nft.animationUrl, isScam = if (nft.scam == true) 1 else 0, isSemiFungible = is1155,
                tokenBalance = amount.toInt(), evmData = NFTData(nft.description, nft.attributes), walletAddress = wallet,
            ))
        }
    }

    suspend fun getTokensByTokenAddresses(wallet: String, addresses: List<String>): ApiResult<List<CustomTokenResult>> {
        val l = ledger
        return ApiResult(addresses.mapNotNull { l.tokens[it.lowercase()] }.map {
            CustomTokenResult(it.address, it.symbol, it.decimals, it.name ?: "", it.logo ?: "", l.getTokenBalance(it.address, wallet).toString())
        })
    }

    /** Indexer: the ledger's history of [wallet], written into the EVM transaction DAO. */
    suspend fun getTransactionsByAddress(wallet: String): List<TransInfoEvm> {
        val cn = ParticleNetwork.chainName
        val cid = ParticleNetwork.chainId
        val list = ledger.history(wallet).map { t ->
            fun show(a: String?) = if (a != null && a.equals(wallet, true)) wallet else a ?: ""
            fun hex(v: BigInteger) = Numeric.toHexStringWithPrefix(v)
            TransInfoEvm(
                walletAddress = wallet, chainName = cn, chainId = cid, hash = t.hash, from = show(t.from), to = show(t.to),
                value = hex(t.value), data = t.data, nonce = hex(t.nonce), gasLimit = hex(t.gasLimit), gasPrice = hex(t.gasPrice),
                maxPriorityFeePerGas = t.maxPriorityFeePerGas?.let { hex(it) }, maxFeePerGas = hex(t.maxFeePerGas),
                fees = if (t.status == 0) null else hex(t.fee), mint = if (t.mint == "native") null else original(t.mint), timestamp = t.timestamp / 1000,
                status = when (t.status) { 0 -> TransInfoEvm.Status.Pending.num; 1 -> TransInfoEvm.Status.Success.num; else -> TransInfoEvm.Status.Failed.num },
            )
        }
        list.forEach { DBService.evmTransDao.insert(it) }
        return list
    }

    suspend fun getTransactionsByAddressFromDB(wallet: String): List<TransInfoEvm> =
        DBService.evmTransDao.getAllEvmTrans(wallet, ParticleNetwork.chainName, ParticleNetwork.chainId)

    /** Swap quote at the ledger's prices; gas from the swap call the quote leads to. */
    suspend fun getQuote(wallet: String, from: String, to: String, amount: BigInteger, chainId: String): ApiResult<QuoteInfoEVM?> = call {
        val l = ledger
        val router = l.swapRouter ?: throw LedgerException(-32000, "no swap route on this chain")
        val out = l.market.swapOut(key(from), decimals(l, from), key(to), decimals(l, to), amount)
        val gas = l.swapGas(encode("swap", Address(from), Address(to), Uint256(amount), Uint256(out)))
        ApiResult(QuoteInfoEVM(amount.toString(), out.toString(), Numeric.toHexStringWithPrefix(gas), router))
    }

    /** The swap transaction for the ledger's router, with the minimum output from [slippage] (percent). */
    suspend fun particleSwapGetSwap(wallet: String, from: String, to: String, amount: BigInteger, slippage: Float, chainId: String): ParticleGetSwapResp? = call {
        val l = ledger
        val router = l.swapRouter ?: throw LedgerException(-32000, "no swap route on this chain")
        val out = l.market.swapOut(key(from), decimals(l, from), key(to), decimals(l, to), amount)
        val minOut = BigDecimal(out).multiply(BigDecimal.valueOf(100 - slippage.toDouble())).divide(BigDecimal(100)).toBigInteger()
        val value = if (from.lowercase() == EvmLedger.NATIVE_ADDRESS) amount else BigInteger.ZERO
        ParticleGetSwapResp(TxData(router, Numeric.toHexStringWithPrefix(value),
            encode("swap", Address(from), Address(to), Uint256(amount), Uint256(minOut))))
    }

    /** Whether [spender] may move [amount] of [token] for [wallet]; if not, the approve transaction to sign. */
    suspend fun checkApprove(wallet: String, token: String, amount: BigInteger, spender: String): ApprovedInfo {
        val approved = ledger.allowance(token, wallet, spender) >= amount
        return ApprovedInfo(approved, if (approved) null else TxData(token, "0x0", encode("approve", Address(spender), Uint256(amount))))
    }

    suspend fun checkTransactionConfirmed(hash: String): Boolean = ledger.getTransaction(hash)?.status == 1

    private suspend fun saveBalance(l: EvmLedger, wallet: String, address: String, symbol: String?, decimals: Int, amount: BigInteger) =
        saveBalance(l.market, key(address), wallet, address, symbol, decimals, amount)

    /** Stores [wallet]'s balance of [address] and its price (under [priceKey] in [market]) as the indexer would. */
    internal suspend fun saveBalance(market: Market, priceKey: String, wallet: String, address: String, symbol: String?, decimals: Int, amount: BigInteger) {
        val cn = ParticleNetwork.chainName
        val cid = ParticleNetwork.chainId
        val old = DBService.tokenInfoDao.getWalletTokenByAddress(wallet, cn, cid, address)
        DBService.tokenInfoDao.insert(TokenInfo(wallet, cn, cid, address, symbol, amount, decimals, old?.displayState ?: 1,
            System.currentTimeMillis(), BigInteger.TEN.pow(decimals)))
        market.price(priceKey, ParticleNetwork.fiatCoin.value)?.let {
            DBService.ratesDao.insert(cn, cid, address, it.price, it.change24h)
        }
    }

    /** The catalogue source the indexer reports for [t]. */
    internal fun source(t: TokenDef) = if (t.scam == true) SplTokenSource.SUSPICIOUS else SplTokenSource.TOKEN_LIST

    /** The genesis spelling of a contract address the ledger keeps in lower case. */
    private fun original(contract: String) = ledger.tokens[contract]?.address
        ?: ledger.nfts.values.firstOrNull { it.contract.equals(contract, true) }?.contract ?: contract

    private fun key(address: String) = address.lowercase().let { if (it == EvmLedger.NATIVE_ADDRESS || it == "native") "native" else it }

    private fun decimals(l: EvmLedger, address: String) = if (key(address) == "native") l.nativeDecimals
    else l.tokens[address.lowercase()]?.decimals ?: throw LedgerException(-32000, "unknown token $address")

    private fun number(s: String) = if (s.startsWith("0x")) Numeric.toBigInt(s) else BigInteger(s)

    private fun gwei(wei: BigInteger) = BigDecimal(wei).movePointLeft(9).stripTrailingZeros().toPlainString()

    private fun encode(name: String, vararg args: Type<*>): String = FunctionEncoder.encode(AbiFunction(name, args.toList(), emptyList()))

    /** Ledger refusals reach the callers as the server's error. */
    private inline fun <T> call(block: () -> T): T = try {
        block()
    } catch (e: LedgerException) {
        throw ServerException(ServerError(e.code, e.message ?: "", null))
    }
}

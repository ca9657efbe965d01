// Stand-in for the maker's Solana service behind ParticleNetwork.solana (cluster RPC plus the
// enhanced API: tokens, NFTs, prices, transaction serialisation, swap, history). Every answer is
// computed from the in-process ledger of the current chain; the sync calls write into the DAOs.
package com.zendetor.api

import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.infrastructure.db.table.TokenInfo
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.api.infrastructure.db.table.TransInfoData
import com.zendetor.api.infrastructure.net.data.SerializeSOLTransReq
import com.zendetor.api.infrastructure.net.data.SerializeTokenTransReq
import com.zendetor.api.infrastructure.net.data.ServerError
import com.zendetor.api.infrastructure.net.data.ServerException
import com.zendetor.api.infrastructure.net.data.TransOptBody
import com.zendetor.api.infrastructure.net.data.resp.ApiResult
import com.zendetor.api.infrastructure.net.data.resp.CurrencyPrice
import com.zendetor.api.infrastructure.net.data.resp.CustomTokenResult
import com.zendetor.api.infrastructure.net.data.resp.QuoteInfoSOL
import com.zendetor.api.infrastructure.net.data.resp.SerializeTransResult
import com.zendetor.api.infrastructure.net.data.resp.SerializedTransaction
import com.zendetor.api.infrastructure.net.data.resp.SolanaNFTData
import com.zendetor.api.infrastructure.net.data.resp.TokenPrice
import com.zendetor.api.ledger.LedgerException
import com.zendetor.api.ledger.Ledgers
import com.zendetor.api.ledger.SolTx
import com.zendetor.api.ledger.SolanaLedger
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import java.math.BigInteger

object SolanaService {
    /** Mint the swap and price APIs use for SOL. */
    const val SOL_MINT = "So11111111111111111111111111111111111111112"
    private val ledger: SolanaLedger get() = Ledgers.solana(ParticleNetwork.chainId)

    suspend fun getTokenList() {
        val native = ParticleNetwork.chainInfo.nativeCurrency
        DBService.splTokenDao.insert(SplToken(ParticleNetwork.chainName, ParticleNetwork.chainId, "native", native.symbol, native.decimals, native.name, ParticleNetwork.chainInfo.icon))
        ledger.tokens.values.filter { it.listed != false }.forEach {
            DBService.splTokenDao.insert(SplToken(ParticleNetwork.chainName, ParticleNetwork.chainId, it.address, it.symbol, it.decimals, it.name, it.logo, EvmService.source(it)))
        }
    }

    /** Indexer sync of [wallet]: SOL, the tokens it holds or held with rates, and its NFTs. */
    suspend fun getTokensAndNFTs(wallet: String) {
        val l = ledger
        val cn = ParticleNetwork.chainName
        val cid = ParticleNetwork.chainId
        val native = ParticleNetwork.chainInfo.nativeCurrency
        saveBalance(l, wallet, "native", native.symbol, native.decimals, BigInteger.valueOf(l.getBalance(wallet)))
        val stored = DBService.tokenInfoDao.getAllTokenInfo(wallet, cn, cid).map { it.tokenInfo.address }
        (l.tokensOf(wallet) + stored.mapNotNull { l.tokens[it] }).distinct().forEach {
            DBService.splTokenDao.insert(SplToken(cn, cid, it.address, it.symbol, it.decimals, it.name, it.logo, EvmService.source(it)))
            saveBalance(l, wallet, it.address, it.symbol, it.decimals, l.getTokenBalance(it.address, wallet))
        }
        DBService.nftInfoDao.deleteAll(cn, cid)
        l.nftsOf(wallet).forEach { nft ->
            DBService.nftInfoDao.insert(NftInfo(
                chainName = cn, chainId = cid, mint = nft.mint!!, tokenId = null, nftName = nft.name,
                image = nft.image, description = nft.description, externalUrl = nft.externalUrl,
                animationUrl = nft.animationUrl, isScam = if (nft.scam == true) 1 else 0, isSemiFungible = false,
                tokenBalance = l.getTokenBalance(nft.mint, wallet).toInt(), evmData = null, walletAddress = wallet,
                solData = SolanaNFTData(SolanaNFTData.Data(SolanaNFTData.UriData(nft.attributes))),
            ))
        }
    }

    suspend fun getTokensByTokenAddresses(wallet: String, addresses: List<String>): ApiResult<List<CustomTokenResult>> {
        val l = ledger
        return ApiResult(addresses.mapNotNull { l.tokens[it] }.map {
            CustomTokenResult(it.address, it.symbol, it.decimals, it.name ?: "", it.logo ?: "", l.getTokenBalance(it.address, wallet).toString())
        })
    }

    suspend fun getPrice(addresses: List<String>, currencies: List<String>): ApiResult<List<TokenPrice>> {
        val l = ledger
        return ApiResult(addresses.map { a ->
            TokenPrice(a, l.market.quotes(key(a)).filter { q -> currencies.any { it.equals(q.fiat, true) } }
                .map { CurrencyPrice(it.fiat, it.price, it.change24h) })
        })
    }

    suspend fun getTransactionsByAddress(wallet: String, opt: TransOptBody): List<TransInfo> =
        record(wallet, ledger.history(wallet, null, opt.limit, opt.before))

    suspend fun getTokenTransactionsByAddress(wallet: String, mint: String, opt: TransOptBody): List<TransInfo> =
        record(wallet, ledger.history(wallet, mint, opt.limit, opt.before))

    suspend fun serializeTransaction(req: SerializeSOLTransReq): ApiResult<SerializeTransResult?> = call {
        ApiResult(SerializeTransResult(SerializedTransaction(ledger.transfer(req.from, req.to, null, BigInteger.valueOf(req.lamports)))))
    }

    suspend fun serializeTransaction(req: SerializeTokenTransReq): ApiResult<SerializeTransResult?> = call {
        ApiResult(SerializeTransResult(SerializedTransaction(ledger.transfer(req.from, req.to, req.mint, BigInteger.valueOf(req.amount)))))
    }

    /** Submits a signed transaction (Base64); returns its signature. */
    suspend fun sendTransaction(tx: String): String = call { ledger.sendTransaction(tx) }

    suspend fun checkTransactionConfirmed(hash: String): Boolean = ledger.isConfirmed(hash)

    /** One route at the ledger's prices, 0.5 % slippage. */
    suspend fun getQuote(wallet: String, from: String, to: String, amount: BigInteger): ApiResult<List<QuoteInfoSOL>?> = call {
        val out = ledger.swapOut(mint(from), mint(to), amount)
        ApiResult(listOf(QuoteInfoSOL(from, to, amount.toString(), out.toString(), (out * BigInteger.valueOf(995) / BigInteger.valueOf(1000)).toString(), 50, "ledger")))
    }

    suspend fun swapGetTransactions(wallet: String, quote: QuoteInfoSOL): List<SerializedTransaction> = call {
        listOf(SerializedTransaction(ledger.swap(wallet, mint(quote.inputMint), mint(quote.outputMint), BigInteger(quote.inAmount), BigInteger(quote.otherAmountThreshold))))
    }

    private suspend fun record(wallet: String, txs: List<SolTx>): List<TransInfo> {
        val l = ledger
        val list = txs.map { t ->
            val token = t.mint?.let { l.tokens[it] }
            TransInfo(
                walletAddress = wallet, chainName = ParticleNetwork.chainName, chainId = ParticleNetwork.chainId,
                signature = t.signature, blockTime = t.blockTime, timestamp = t.blockTime,
                type = when { t.kind != "transfer" -> TransInfo.Type.Unknown.value; t.mint == null -> TransInfo.Type.TransferSol.value; else -> TransInfo.Type.TransferToken.value },
                lamportsFee = t.fee, status = if (t.status) "success" else "failed",
                data = TransInfoData(
                    sender = t.from, receiver = t.to, lamportsTransfered = if (t.mint == null) t.amount.toLong() else null,
                    amountTransfered = if (t.mint != null) t.amount.toLong() else null,
                    symbol = token?.symbol ?: if (t.mint == null) ParticleNetwork.chainInfo.nativeCurrency.symbol else null,
                    decimals = token?.decimals ?: if (t.mint == null) 9 else 0, mint = t.mint,
                ),
                from = t.from, to = t.to, mint = t.mint, slot = t.slot, error = t.error,
            )
        }
        list.forEach { DBService.transDao.insert(it) }
        return list
    }

    private suspend fun saveBalance(l: SolanaLedger, wallet: String, address: String, symbol: String?, decimals: Int, amount: BigInteger) =
        EvmService.saveBalance(l.market, key(address), wallet, address, symbol, decimals, amount)

    private fun key(address: String) = if (address == SOL_MINT) "native" else address

    private fun mint(address: String) = if (address == SOL_MINT || address == "native") null else address

    private inline fun <T> call(block: () -> T): T = try {
        block()
    } catch (e: LedgerException) {
        throw ServerException(ServerError(e.code, e.message ?: "", null))
    }
}

// Stand-in for the maker's stored-data tables (com.zendetor.api.infrastructure.db.table): rows of
// wallets, wallet tokens, the token catalogue, prices, NFTs, the address book and key-values, kept
// by the DAOs in ..db.dao (in memory; see DBService).
package com.zendetor.api.infrastructure.db.table

import android.os.Parcelable
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import com.zendetor.api.infrastructure.net.data.resp.NFTData
import com.zendetor.api.infrastructure.net.data.resp.SolanaNFTData
import kotlinx.parcelize.Parcelize
import java.math.BigInteger

/** A connected or imported wallet; key (address, walletName). isSelected = 1 for the current one. */
@Parcelize
data class WalletInfo(
    val address: String,
    var name: String,
    var walletName: String,
    var chainName: String,
    var chainId: Long,
    var isSelected: Int,
    val isEvm: Boolean,
) : Parcelable {
    companion object {
        fun createWallet(address: String, chainName: String, chainId: Long, isSelected: Int, name: String, walletName: String) =
            WalletInfo(address, name, walletName, chainName, chainId, isSelected, !chainName.equals("solana", true))

        fun createETHImportWallet(address: String, chainName: String, chainId: Long, isSelected: Int, name: String) =
            WalletInfo(address, name, "EVMConnect", chainName, chainId, isSelected, true)

        fun createSOLImportWallet(address: String, chainName: String, chainId: Long, isSelected: Int, name: String) =
            WalletInfo(address, name, "SolanaConnect", chainName, chainId, isSelected, false)
    }
}

/**
 * One token of one wallet on one chain; key (walletAddress, chainName, chainId, address). address
 * "native" is the chain's coin; "Separate10"/"Separate20" are section-title rows (displayState 10/20).
 * displayState: 1 shown on the wallet home, 0 not shown, -1 hidden by the user, 2 shown again from
 * the search list, -2 shown again from the hidden-token list, -3 hidden again there (see TokenInfoDao).
 */
data class TokenInfo(
    val walletAddress: String,
    val chainName: String,
    val chainId: Long,
    val address: String,
    val tokenSymbol: String?,
    @get:JvmName("amountValue") val amount: BigInteger,
    val decimals: Int,
    val displayState: Int,
    val updateTime: Long,
    /** 10^decimals */
    val unit: BigInteger,
) {
    fun getAmount(): BigInteger = amount
    val isNative: Boolean get() = address.equals("native", true)
}

/** Token catalogue entry; key (chainName, chainId, address). source is one of [SplTokenSource]. */
data class SplToken(
    val chainName: String,
    val chainId: Long,
    val address: String,
    val symbol: String?,
    val decimals: Int,
    val name: String?,
    val logoURI: String?,
    val source: Int = SplTokenSource.TOKEN_LIST,
)

/** Where a catalogue token came from; the DAO queries take a list of these as their source filter. */
class SplTokenSource {
    companion object {
        const val TOKEN_LIST = 0
        const val CUSTOM = 1
        const val WALLET = 2
        const val SUSPICIOUS = 3

        fun all(): List<Int> = listOf(TOKEN_LIST, CUSTOM, WALLET, SUSPICIOUS)
        fun hiddenSuspicious(): List<Int> = listOf(TOKEN_LIST, CUSTOM, WALLET)
    }
}

/** Rows of the hidden-token list: the same join the token search gives. */
typealias SplTokenInfo = SplTokenJoinTokenInfo

/** Fiat price of a token in the current fiat; key (chainName, chainId, address). */
data class TokenRate(
    val chainName: String,
    val chainId: Long,
    val address: String,
    val price: Double,
    val change24: Double,
)

/** One NFT (EVM: mint = contract address); key (chainName, chainId, mint, tokenId). */
data class NftInfo(
    val chainName: String,
    val chainId: Long,
    val mint: String,
    val tokenId: String? = null,
    @get:JvmName("getName") val nftName: String? = null,
    val image: String? = null,
    val description: String? = null,
    val externalUrl: String? = null,
    val animationUrl: String? = null,
    val isScam: Int = 0,
    val isSemiFungible: Boolean? = null,
    val tokenBalance: Int? = null,
    val sellerFeeBasisPoints: Int? = null,
    val evmData: NFTData? = null,
    val solData: SolanaNFTData? = null,
    val walletAddress: String = "",
) {
    /** a glTF/GLB model to show in 3-D */
    @get:JvmName("is3dValue")
    val is3d: Boolean
        get() = animationUrl?.substringBefore('?')?.let { it.endsWith(".glb", true) || it.endsWith(".gltf", true) } == true
    fun is3d(): Boolean = is3d

    @get:JvmName("isScamNFTValue")
    val isScamNFT: Boolean get() = isScam == 1
    fun isScamNFT(): Boolean = isScam == 1
}

/**
 * Address-book entry; key (owner, chainType, address). Built with either name set:
 * (owner, chainType, address, name, createdTime, updatedTime, deletedTime) or, through the companion,
 * (owner_address, chain_type, address, remark, time_at, update_at, role).
 */
data class AddressInfo(
    val owner: String,
    val chainType: String,
    val address: String,
    val name: String?,
    val createdTime: Long,
    val updatedTime: Long,
    val deletedTime: Long,
) {
    companion object {
        operator fun invoke(
            owner_address: String, chain_type: String, address: String, remark: String?,
            time_at: Long, update_at: Long, role: Long,
        ) = AddressInfo(owner_address, chain_type, address, remark, time_at, update_at, role)
    }
}

/** Key-value row; key (type, key). type is a KVType value. */
data class KeyValue(val type: String, val key: String, val time: Long, val value: String? = null)

/*
 * Builds block-explorer and external links for the currently selected chain. ParticleNetwork is
 * read on every call, so results follow chain switches. Each method picks a URL shape by chain
 * family: Solana paths gain a cluster query from clusterSuffix, Tron uses hash-routed paths, and
 * other chains use the plain explorer layout. The object holds no state, so its methods can be
 * called in any order.
 */
package com.walletconnect

import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isTron
import com.zendetor.gui.utils.QueryEvmType
import com.zendetor.gui.utils.QueryType
import java.net.URLEncoder
import network.particle.chains.ChainInfo

object QueryUrlBuilder {
    fun tokenUrl(tokenAddress: String): String {
        // ThunderCore is matched by display name and links to an address page instead of a token
        // page.
        return if (ParticleNetwork.getChainInfo().isSolanaChain()) {
            "${ParticleNetwork.getChainInfo().blockExplorerUrl}/token/$tokenAddress${clusterSuffix()}"
        } else if (ParticleNetwork.getChainInfo().isTron()) {
            "${ParticleNetwork.getChainInfo().blockExplorerUrl}/#/token20/$tokenAddress"
        } else if (ParticleNetwork.getChainInfo().name == "ThunderCore") {
            "${ParticleNetwork.getChainInfo().blockExplorerUrl}/address/$tokenAddress"
        } else {
            "${ParticleNetwork.getChainInfo().blockExplorerUrl}/token/$tokenAddress"
        }
    }

    fun nftAssetUrl(tokenAddress: String, tokenID: String): String {
        val baseUrl = ParticleNetwork.getChainInfo().blockExplorerUrl
        return when {
            ParticleNetwork.getChainInfo().isSolanaChain() -> "$baseUrl/token/$tokenAddress${clusterSuffix()}"
            ParticleNetwork.getChainInfo().isTron()        -> "$baseUrl/#/token20/$tokenAddress"
            // BNB Chain, Ethereum and Polygon link to an external NFT asset page keyed by contract
            // and token ID. BNB Chain's segment is written pre-encoded, while the other two insert
            // the chain name unencoded.
            ParticleNetwork.getChainInfo() == ChainInfo.BNBChain -> "https://nft.footprint.network/nft/asset/BNB%20Chain/$tokenAddress/$tokenID"
            ParticleNetwork.getChainInfo() == ChainInfo.ethereum || ParticleNetwork.getChainInfo() == ChainInfo.polygon ->
                "https://nft.footprint.network/nft/asset/${ParticleNetwork.getChainInfo().name}/$tokenAddress/$tokenID"
            else                                            -> "$baseUrl/token/$tokenAddress?a=$tokenID"
        }
    }

    fun solanaQueryUrl(queryType: QueryType, address: String): String =
        "${ChainInfo.solana.blockExplorerUrl}/${queryType.value}/$address${clusterSuffix()}"

    /**
     * On non-Tron chains the numeric chain ID is appended as the cluster parameter.
     */
    fun evmQueryUrl(queryType: QueryEvmType, address: String): String =
        if (ParticleNetwork.getChainInfo().isTron()) {
            transactionUrl(address)
        } else {
            "${ParticleNetwork.getChainInfo().blockExplorerUrl}/${queryType.value}/$address?cluster=${ParticleNetwork.getChainId()}"
        }

    fun transactionUrl(hash: String): String {
        val baseUrl = ParticleNetwork.getChainInfo().blockExplorerUrl
        // substring(2) drops the first two characters, so "0xabc" becomes "abc". A hash shorter
        // than two characters throws.
        return "$baseUrl/#/transaction/${hash.substring(2)}?cluster=${ParticleNetwork.getChainId()}"
    }

    fun faviconUrl(host: String): String =
        "https://www.google.com/s2/favicons?domain=${URLEncoder.encode(host)}&sz=64"

    /**
     * Solana mainnet ID gives an empty suffix, and the testnet ID gives "?cluster=testnet". Any
     * other chain ID, including non-Solana ones, gives "?cluster=devnet".
     */
    fun clusterSuffix(): String {
        return if (ParticleNetwork.getChainId() == ChainInfo.solana.id) {
            ""
        } else {
            "?cluster=${if (ParticleNetwork.getChainId() == ChainInfo.solanaTestnet.id) "testnet" else "devnet"}"
        }
    }
}

/*
 * Refreshes the wallet's tokens for the current chain. On an EVM chain it collects token addresses
 * from stored wallet tokens and the configured display and priority lists, asks the EVM API for
 * tokens and NFTs at those addresses, then inserts a zero-balance wallet row for each configured
 * display token found in the SPL token table but absent from the wallet. Other chains only call
 * the Solana API for the wallet's tokens and NFTs.
 */
package com.walletconnect

import com.zendetor.api.getEvm
import com.zendetor.api.getSolana
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.infrastructure.db.table.TokenInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.data.config.ParticleWalletSetting
import java.math.BigDecimal
import kotlin.math.pow

object TokenListSyncer {

    suspend fun syncTokens() {
        if (ParticleNetwork.isEvmChain()) {
            val splTokenAddressList = mutableListOf<String>()
            DBService.getTokenInfoDao().getAllTokenInfo(
                ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(), ParticleNetwork.getChainId()
            ).forEach {
                if (it.tokenInfo.address != "native") {
                    splTokenAddressList.add(it.tokenInfo.address)
                }
            }
            if (ParticleWalletSetting.isDisplayTokenAddress) {
                // The list is not deduplicated, so an address both stored and configured is sent
                // twice.
                splTokenAddressList.addAll(ParticleWalletSetting.displayTokenAddresses)
            }
            if (ParticleWalletSetting.isPriorityTokenAddress) {
                splTokenAddressList.addAll(ParticleWalletSetting.priorityTokenAddresses)
            }
            ParticleNetwork.getEvm().getTokensAndNFTsWithTokenAddress(
                ParticleNetwork.getWalletAddress(), splTokenAddressList
            )
            // With display addresses off there is nothing to seed, so the method ends after the
            // fetch.
            if (!ParticleWalletSetting.isDisplayTokenAddress) return
            val splTokenList = ArrayList<SplToken>()
            for (address in ParticleWalletSetting.displayTokenAddresses) {
                val splToken = DBService.getSplTokenDao().getSplToken(ParticleNetwork.getChainName(), ParticleNetwork.getChainId(), address)
                if (splToken != null) {
                    splTokenList.add(splToken)
                }
            }
            if (splTokenList.isEmpty()) return
            for (splToken in splTokenList) {
                val walletTokenInfo = DBService.getTokenInfoDao().getWalletTokenByAddress(
                    ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(), ParticleNetwork.getChainId(), splToken.address
                )
                // Only missing rows are inserted, so existing wallet rows keep their values.
                if (walletTokenInfo == null) {
                    val tokenInfo = TokenInfo(
                        ParticleNetwork.getWalletAddress(),
                        ParticleNetwork.getChainName(),
                        ParticleNetwork.getChainId(),
                        splToken.address,
                        splToken.symbol,
                        0.toBigInteger(),
                        splToken.decimals,
                        1,
                        System.currentTimeMillis(),
                        BigDecimal.valueOf(10.0.pow(splToken.decimals)).toBigInteger()
                    )
                    DBService.getTokenInfoDao().insert(tokenInfo)
                }
            }
        } else {
            ParticleNetwork.getSolana().getTokensAndNFTs(ParticleNetwork.getWalletAddress())
        }
    }

}

/*
 * Flips the display state of one token for the current wallet, chain name and chain id in the
 * token info database, stamping the change time. It reads the stored row first and writes only
 * when one is found.
 */
package com.walletconnect

import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet.getWalletAddress

class TokenDisplayStateUpdater(
    private val token: SplTokenJoinTokenInfo,
) {
    suspend fun update() {
        val tokenInfoDao = DBService.tokenInfoDao
        val walletAddress = ParticleNetwork.getWalletAddress()
        val chainName = ParticleNetwork.getChainName()
        val chainId = ParticleNetwork.getChainId()
        // Throws if splToken is null, before any database read.
        val tokenAddress = token.splToken!!.address
        val tokenInfo = tokenInfoDao.getWalletTokenByAddress(
            walletAddress,
            chainName,
            chainId,
            tokenAddress,
        )

        // Any state other than -1 becomes -1, so both 2 and 0 map to -1.
        tokenInfo?.let {
            val currentState = it.displayState
            // Toggle the display state between -1 and 2
            val newState =
                if (currentState == -1) 2 else -1
            val currentTime = System.currentTimeMillis()
            DBService.tokenInfoDao.updateState(
                ParticleNetwork.getWalletAddress(),
                ParticleNetwork.getChainName(),
                ParticleNetwork.getChainId(),
                token.splToken!!.address,
                newState,
                currentTime
            )
        }
    }
}

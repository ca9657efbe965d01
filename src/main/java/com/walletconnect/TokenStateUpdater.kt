/*
 * Switches whether a token is shown for the current wallet address, chain name and chain id. The
 * code looks up the stored TokenInfo row by contract address. If the row exists, its displayState
 * flips between 0 and 1 and its timestamp is updated. If it does not exist, a new row is inserted
 * with zero balance, state 1 and a unit value of 10^decimals.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import com.zendetor.api.infrastructure.db.table.TokenInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.abs
import kotlin.math.pow

class TokenStateUpdater(private val info: SplTokenJoinTokenInfo) {
    suspend fun updateState() {
        val dao = DBService.getTokenInfoDao()
        val address = ParticleNetwork.getWalletAddress()
        val chainName = ParticleNetwork.getChainName()
        val chainId = ParticleNetwork.getChainId()
        // splToken must be present. A null throws here, before any database call.
        val token = info.splToken!!
        val contractAddress = token.address
        val tokenInfo = dao.getWalletTokenByAddress(
            address,
            chainName,
            chainId,
            contractAddress
        )
        if (tokenInfo != null) {
            // abs(displayState - 1) turns 1 into 0 and 0 into 1. For example, state 1 gives abs(0)
            // = 0.
            dao.updateState(
                address,
                chainName,
                chainId,
                contractAddress,
                abs(tokenInfo.displayState - 1),
                System.currentTimeMillis()
            )
        } else {
            // For a token with 6 decimals, the last field is 10^6 = 1000000. It is computed as a
            // Double and then converted to BigInteger.
            dao.insert(
                TokenInfo(
                    address,
                    chainName,
                    chainId,
                    contractAddress,
                    token.symbol,
                    BigInteger.valueOf(0),
                    token.decimals,
                    1,
                    System.currentTimeMillis(),
                    BigDecimal.valueOf(
                        10.0.pow(token.decimals.toDouble())
                    ).toBigInteger()
                )
            )
        }
    }
}

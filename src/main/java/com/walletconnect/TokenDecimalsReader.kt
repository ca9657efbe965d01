/*
 * Reads a token's decimals from the local token table, matching the current wallet address, chain
 * name, chain ID and the given token address.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet

object TokenDecimalsReader {

    suspend fun getTokenDecimals(tokenAddress: String): Int {
        return DBService.tokenInfoDao.getTokenInfoJoinByAddress(
            ParticleNetwork.getWalletAddress(),
            ParticleNetwork.chainName,
            ParticleNetwork.chainId,
            tokenAddress
        ).tokenInfo.decimals
    }


}

/*
 * Opens the token send screen, passing WalletSendParams built from Constants.NATIVE, only when the
 * current wallet address, chain name and chain id have at least one displayed token stored in the
 * local database; a count of zero leaves navigation untouched.
 */
package com.zendetor.gui.ui.wallet.fragment

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.send.WalletSendParams
import com.zendetor.gui.utils.Constants

import java.math.BigInteger

class TokenSendCheck {

    suspend fun check() {
        val count = DBService.tokenInfoDao.getAllDisplayedCount(
            ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(), ParticleNetwork.getChainId()
        )
        if (count > 0) {
            PNRouter.build(
                RouterPath.TokenSend, WalletSendParams(
                    Constants.NATIVE, "", BigInteger.valueOf(0)
                )
            ).navigation()
        }
    }
}

/*
 * Opens the swap screen only when the current wallet address, chain name and chain id have at
 * least one displayed token in the local token table; a zero count does nothing.
 */
package com.zendetor.gui.ui.wallet.fragment

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.router.PNRouter

class SwapNavigationCheck {

    suspend fun check() {
        val count = DBService.tokenInfoDao.getAllDisplayedCount(
            ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(), ParticleNetwork.getChainId()
        )
        if (count > 0) {
            PNRouter.navigatorSwap()
        }
    }
}

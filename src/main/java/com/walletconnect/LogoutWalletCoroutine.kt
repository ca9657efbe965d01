/*
 * Logs the current ParticleWallet wallet out via WalletUtils; a null wallet throws.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.WalletUtils

class LogoutWalletCoroutine() {
    suspend fun execute(){
        val walletInfo = ParticleWallet.wallet!!
        WalletUtils.logout(walletInfo)
    }
}

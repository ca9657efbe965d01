/*
 * Saves the security status only when the wallet passes isParticleOrAuthCoreWallet; otherwise it
 * returns without doing anything.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet

suspend fun refreshWalletSecurityStatus() {
    val walletInfo = ParticleWallet.wallet
    if (!walletInfo.isParticleOrAuthCoreWallet()) {
        return
    }
    SecurityStatusManager.saveSecurityStatus()
}

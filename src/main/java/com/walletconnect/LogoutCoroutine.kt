/*
 * Suspending wrapper that logs out the current wallet and requires ParticleWallet.wallet to be
 * non-null.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.WalletUtils

object LogoutCoroutine {
    suspend fun run() {
        WalletUtils.logout(ParticleWallet.wallet!!)
    }
}

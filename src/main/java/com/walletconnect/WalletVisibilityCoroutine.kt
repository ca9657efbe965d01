/*
 * Hides the Particle auth wallet entry on the add-wallet screen when any Particle or AuthCore
 * wallet is already connected, and shows it otherwise. It finds out by querying the wallet DAO for
 * those two wallet names.
 */
package com.walletconnect

import android.view.View
import com.zendetor.api.service.DBService
import com.zendetor.base.model.MobileWCWalletName
import kotlinx.coroutines.CoroutineScope

class WalletVisibilityCoroutine(private val fragment: AddWalletFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val query = listOf(MobileWCWalletName.Particle.name,MobileWCWalletName.AuthCore.name)
        val walletList = DBService.getWalletInfoDao().getConnectWallet(query)

        if (walletList.isNotEmpty()) {
            fragment.binding.rlParticleAuthWallet.visibility = View.GONE
        } else {
            fragment.binding.rlParticleAuthWallet.visibility = View.VISIBLE
        }
    }
}

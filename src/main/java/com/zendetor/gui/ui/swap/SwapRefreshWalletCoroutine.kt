/*
 * Same wallet reload as loadWallet, but it only redraws and leaves the loading dialog alone.
 */
package com.zendetor.gui.ui.swap

import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.WalletUtils

suspend fun refreshWallet(activity: SwapActivity) {
    val walletInfo = WalletUtils.getCurrentWallet()
    walletInfo?.let {
        ParticleWallet.setWalletInfo(it)
    }

    activity.refreshUi()
}

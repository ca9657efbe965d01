/*
 * Refreshes the current wallet in ParticleWallet, then has the SwapActivity load data and redraw
 * before closing the shared loading dialog.
 */
package com.zendetor.gui.ui.swap

import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.WalletUtils
import com.walletconnect.LoadingDialog

suspend fun loadWallet(activity: SwapActivity){
    val walletInfo = WalletUtils.getCurrentWallet()
    // With no current wallet, ParticleWallet keeps its old info.
    walletInfo?.let {
        ParticleWallet.setWalletInfo(it)
    }
    activity.loadData()
    activity.refreshUi()
    // stop the loading animation and close the loading dialog
    LoadingDialog.animation?.stop()
    LoadingDialog.dialog?.dismiss()
}

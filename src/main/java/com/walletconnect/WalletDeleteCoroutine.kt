/*
 * Deletes a connected wallet and decides what the wallet detail screen does next. It reads all
 * connected wallets, notes the deleted wallet's position, deletes it and clears the key-value
 * store. If no wallets remain, it clears the selection, fires an exit intent and posts a
 * MessageEvent. Otherwise it publishes the deleted wallet to the view model and dismisses, first
 * moving the selection to a neighbour if the deleted wallet was selected.
 */
package com.walletconnect

import android.content.Intent
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.WalletUtils
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class WalletDeleteCoroutine(
    private val info: WalletInfo,
    private val fragment: WalletDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var list =  DBService.getWalletInfoDao().getConnectWallet(MobileWCWalletName.values().map { it -> it.name })
        // The position is taken before deletion so the replacement wallet can be picked from the
        // same slot.
        val walletIndex: Int = list.indexOf(info)
        DBService.getWalletInfoDao().deleteWallet(info.address, info.walletName)

        val newList = list.toMutableList()
        newList.removeAt(walletIndex)
        DBService.getKvDao().cleanAll()
        if (newList.isEmpty()) {
            WalletUtils.cleanSelectedWallet()
            try {
                val intent = Intent()
                intent.action = "network.particle.action.allwallet_exit"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.requireContext().startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            EventBus.getDefault().post(MessageEvent())
            return

        }

        if (info.isSelected != 1) {
            fragment.viewModel.walletInfoLiveData.value = info
            fragment.dismissAllowingStateLoss()
            return
        }

        // For example, deleting index 1 of 3 leaves size 2, so newList[1] (formerly index 2) is
        // chosen. Deleting index 2 also leaves size 2, so the first wallet is chosen.
        val selectedWallet = if (newList.size > walletIndex) {
            newList[walletIndex]
        } else {
            newList.first()
        }
        selectedWallet.isSelected=1
        DBService.getWalletInfoDao().updateWallet(selectedWallet)
        if (selectedWallet.walletName == MobileWCWalletName.SolanaConnect.name ||
            selectedWallet.walletName == MobileWCWalletName.Phantom.name
        ) {
            if (ParticleNetwork.getBiconomyService().isBiconomyModeEnable) {
                ParticleNetwork.getBiconomyService().disableBiconomyMode()
            }
        }
        ParticleWallet.setWallet(selectedWallet)
        fragment.viewModel.walletInfoLiveData.value = info
        fragment.dismissAllowingStateLoss()
    }
}

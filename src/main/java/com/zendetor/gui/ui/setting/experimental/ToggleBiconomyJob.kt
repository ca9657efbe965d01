/*
 * Toggles 4337 mode by writing ExperimentalActivity.is4337ModeOpen and calling its
 * updateSwitchIcon. Turning the mode off disables it, redraws the switch and returns. Turning it
 * on enables the mode and collects owner addresses from stored wallets. It then shows a loading
 * dialog while smart accounts are fetched, and reverts both the flag and the mode if none come
 * back or a call throws. Both paths end by redrawing the switch and posting an AAModeChangeEvent.
 */
package com.zendetor.gui.ui.setting.experimental

import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.isHexStr
import com.zendetor.gui.data.event.AAModeChangeEvent
import com.zendetor.gui.utils.ToastyUtil
import com.walletconnect.getWalletPublicAddress
import com.walletconnect.LoadingDialog
import org.greenrobot.eventbus.EventBus

// Flips the 4337 mode; when enabling, rolls back if no smart account can be fetched.
internal class ToggleBiconomyJob(private val activity: ExperimentalActivity) {
    suspend fun run() {
        // The flag is flipped first, so from here on it holds the requested state.
        activity.is4337ModeOpen = !activity.is4337ModeOpen
        if (!activity.is4337ModeOpen) {
            ParticleNetwork.biconomyService.disableBiconomyMode()
            activity.updateSwitchIcon()
            EventBus.getDefault().post(AAModeChangeEvent())
            return
        }
        try {
            ParticleNetwork.biconomyService.enableBiconomyMode()
            // Only wallets whose getWalletPublicAddress value is a hex string become owners.
            val owners = DBService.walletInfoDao.getAllWallets()
                .filter { it.getWalletPublicAddress().isHexStr() }
                .map { it.getWalletPublicAddress() }
            LoadingDialog.show(activity)
            val smartAccounts = ParticleNetwork.biconomyService.getSmartAccounts(owners)
            // An empty result counts as failure, so the flag is flipped back and the mode is
            // disabled.
            if (smartAccounts.isEmpty()) {
                activity.is4337ModeOpen = !activity.is4337ModeOpen
                ParticleNetwork.biconomyService.disableBiconomyMode()
                ToastyUtil.showError("Failed to enable 4337 mode")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // This undoes the flip made at the start; the error toast below is shown only if
                // this rollback itself throws.
                activity.is4337ModeOpen = !activity.is4337ModeOpen
                ParticleNetwork.biconomyService.disableBiconomyMode()
            } catch (e: Exception) {
                e.printStackTrace()
                e.message?.let { ToastyUtil.showError(it) } ?: ToastyUtil.showError("Failed to enable 4337 mode")
            }
        } finally {
            // This runs on every path, so LoadingDialog.animation and LoadingDialog.dialog are released even when fetching accounts
            // throws.
            LoadingDialog.animation?.stop()
            LoadingDialog.dialog?.dismiss()
        }
        // This is reached after success, an empty result or a caught exception, so the icon
        // matches the final flag.
        activity.updateSwitchIcon()
        EventBus.getDefault().post(AAModeChangeEvent())
    }
}

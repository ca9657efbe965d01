/*
 * Receives the result of the account-and-security screen opened from SettingActivity. Only failure
 * acts: on error code 10005 or 8005 it logs out the current wallet and then closes the activity.
 * Every other code, and success, does nothing.
 */
package com.zendetor.gui.ui.setting

import androidx.lifecycle.lifecycleScope
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.WebOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.WalletUtils
import kotlinx.coroutines.launch

class WalletErrorCallback(private val activity: SettingActivity) : WebServiceCallback<WebOutput> {
    override fun failure(info: ErrorInfo) {
        // On these error codes the wallet is logged out and the settings screen closed
        if (info.code == 10005 || info.code == 8005) {
            // Because it runs in the activity's lifecycleScope, finish follows logout, and both
            // are cancelled if the activity is destroyed first.
            activity.lifecycleScope.launch {
                WalletUtils.logout(ParticleWallet.wallet!!)
                activity.finish()
            }
        }
    }

    override fun success(output: WebOutput) {
    }
}

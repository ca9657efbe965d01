/*
 * Handles the result of disconnecting a wallet shown in WalletDetailFragment. Both outcomes close
 * the loading dialog, but only a successful disconnect goes on to run WalletDeleteCoroutine for
 * that wallet in the owner's lifecycle scope.
 */
package com.walletconnect

import androidx.lifecycle.lifecycleScope
import com.connect.common.DisconnectCallback
import com.connect.common.model.ConnectError
import com.zendetor.api.infrastructure.db.table.WalletInfo
import kotlinx.coroutines.launch

class WalletDisconnectCallback(
    val owner: WalletDetailFragment,
    val walletInfo: WalletInfo
): DisconnectCallback {

    override fun onDisconnected() {
        LoadingDialog.dismiss()
        owner.lifecycleScope.launch {
            WalletDeleteCoroutine(walletInfo, owner)(this)
        }
    }

    /**
     * On failure the wallet is not deleted.
     */
    override fun onError(error: ConnectError) {
        LoadingDialog.dismiss()
    }
}

/*
 * Wraps one suspending call to the activity's fetchGasAndShowDialog, passing true.
 */
package com.zendetor.gui.ui.token_detail.evm

class SetTransDetailFlag(private val activity: WalletTokenTransDetailEvmActivity) {

    suspend fun run() {
        activity.fetchGasAndShowDialog(true)
    }
}

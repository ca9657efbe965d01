/*
 * Wraps one suspending call to the activity's fetchGasAndShowDialog, passing false.
 */
package com.zendetor.gui.ui.token_detail.evm

class ClearTransDetailFlag(private val activity: WalletTokenTransDetailEvmActivity) {

    suspend fun run() {
        activity.fetchGasAndShowDialog(false)
    }
}

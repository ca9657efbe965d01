/*
 * Handles the result of signing and sending a transaction: errors close the loading dialog and
 * show the message, while a returned hash starts ApproveAndSwapCoroutine in the activity's
 * lifecycle scope.
 */
package com.walletconnect

import androidx.lifecycle.lifecycleScope
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.zendetor.gui.ui.swap.SwapActivity
import com.zendetor.gui.utils.ToastyUtil
import kotlinx.coroutines.launch

class SwapTransactionCallback(private val activity :SwapActivity):
    TransactionCallback {
    override fun onError(error: ConnectError) {
        LoadingDialog.animation?.stop()
        LoadingDialog.dialog?.dismiss()
        ToastyUtil.showError(error.message)
        // Only these two codes also log the wallet out.
        if(error.code == 10005 || error.code == 8005){
           activity.lifecycleScope.launch {
               LogoutWalletCoroutine().execute()
           }
        }
    }

    override fun onTransaction(txhash: String?) {
        activity.lifecycleScope.launch {
            ApproveAndSwapCoroutine(activity, txhash ).execute()
        }
    }

}

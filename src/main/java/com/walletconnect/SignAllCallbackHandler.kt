/*
 * Receives the result of signing every swap transaction for a SwapConfirmDialog. A failure closes
 * the loading dialog and restarts the countdown, and a success sends the signatures.
 */
package com.walletconnect

import androidx.lifecycle.lifecycleScope
import com.connect.common.SignAllCallback
import com.connect.common.model.ConnectError
import com.zendetor.gui.utils.ToastyUtil
import kotlinx.coroutines.launch

class SignAllCallbackHandler(
    private val fragment: SwapConfirmDialog
) : SignAllCallback {

    override fun onError(error: ConnectError) {
        LoadingDialog.animation?.stop()
        LoadingDialog.dialog?.dismiss()
        ToastyUtil.showError(error.message)
        fragment.startCountdown()
    }

    override fun onSigned(signatures: List<String>) {
        // Runs in the fragment's lifecycleScope, so sending is cancelled if the dialog's lifecycle
        // is destroyed.
        fragment.lifecycleScope.launch {
            SendTransactionsCoroutine(signatures, fragment).run()
        }
    }

}

/*
 * Receives the outcome of the account-deploy flow started by DeployCheck. Success continues into
 * the owner's session approval, and failure only shows a toast.
 */
package com.walletconnect

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.connect.common.model.ConnectError
import com.zendetor.gui.utils.ToastyUtil

class DeployCallback(
    private val owner: ConnectApproveFragment
) : ConnectCallback2 {
    override fun onConnected(transactionId: String?) {
        LogUtils.d("success transactionId:$transactionId")
        // Approval goes ahead on success even when transactionId is null.
        owner.approveSession()
    }

    override fun onConnectFailed(connectError: ConnectError) {
        LogUtils.e("error:${connectError.message}", Thread.currentThread())
        val message = connectError.message
        // A null or empty error message falls back to the fixed text "Deploy failed".
        ToastyUtil.showError(if (TextUtils.isEmpty(message)) "Deploy failed" else message)
    }
}

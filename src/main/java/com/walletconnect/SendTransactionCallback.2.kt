package com.walletconnect

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.send.fragment.WalletSolSendFragment
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import kotlinx.coroutines.launch

class SendTransactionCallback(
    private val fragment: WalletSolSendFragment
) :
    TransactionCallback {
    /**
     * Every error clears the loading state. Errors with code 10005 or 8005 also log the wallet
     * out. That runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
     * destroyed first.
     */
    override fun onError(error: ConnectError) {
        fragment.hideAmountLoading()
        ToastyUtil.showError("${error.message} ${error.code}")
        if (error.code == 10005 || error.code == 8005) {
            fragment.lifecycleScope.launch {
                WalletUtils.logout(ParticleWallet.wallet!!)
            }
        }
    }

    override fun onTransaction(signature: String?) {
        fragment.hideAmountLoading()
        // A null or empty signature counts as failure.
        if (!TextUtils.isEmpty(signature)) {
            // The address is read from the binding before finish(), while the view still exists.
            fragment.viewModel.copyAddress(address = fragment.binding.etAddress.inputText())
            ToastyUtil.showSuccess(fragment.getString(R.string.pn_send_success))
            fragment.requireActivity().finish()
        } else {
            ToastyUtil.showError(fragment.getString(R.string.pn_send_failed))
        }

    }

}

/*
 * After a one-second pause, restores the fragment's send button, shows a long success toast, then
 * finishes the fragment's host activity.
 */
package com.walletconnect

import com.zendetor.gui.R
import com.zendetor.gui.ui.send.fragment.WalletEvmSendFragment
import com.zendetor.gui.utils.ToastyUtil

import kotlinx.coroutines.delay

class SendSuccessLambda2(private val fragment: WalletEvmSendFragment) {

    suspend operator fun invoke() {
        delay(1000L)
        fragment.restoreSendButton()
        ToastyUtil.showSuccessLong(fragment.getString(R.string.pn_success))
        fragment.requireActivity().finish()
    }
}

/*
 * After a one-second pause, shows a success toast, posts a NoOpHolder event and finishes the host
 * activity.
 */
package com.walletconnect

import com.zendetor.gui.R
import com.zendetor.gui.ui.nft_detail.evm.EvmWalletNftDetailSendFragment
import com.zendetor.gui.utils.ToastyUtil
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

class SendSuccessLambda(private val fragment: EvmWalletNftDetailSendFragment) {
    suspend fun show() {
        delay(1000)
        ToastyUtil.showSuccessLong(fragment.getString(R.string.pn_success))
        // The event is posted before the activity finishes, so subscribers hear about the send
        // first.
        EventBus.getDefault().post(NoOpHolder())
        fragment.requireActivity().finish()
    }
}

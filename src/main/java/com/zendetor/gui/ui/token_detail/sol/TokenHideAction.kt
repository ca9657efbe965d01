/*
 * When the action fires, launches the hide coroutine in the fragment's lifecycle scope, which
 * cancels it if the fragment is destroyed.
 */
package com.zendetor.gui.ui.token_detail.sol

import androidx.lifecycle.lifecycleScope
import com.walletconnect.ActionCallback3
import kotlinx.coroutines.launch

class TokenHideAction(private val fragment: WalletTokenDetailSolFragment) : ActionCallback3 {
    override fun onAction() {
        fragment.lifecycleScope.launch {
            HideTokenCoroutine(fragment).hide()
        }
    }
}

/*
 * When ActionCallback3 fires, launches a coroutine that marks the fragment's token address hidden
 * in the token-info DAO, then finishes the host activity.
 */
package com.zendetor.gui.ui.token_detail.evm

import androidx.lifecycle.lifecycleScope
import com.zendetor.api.service.DBService
import com.walletconnect.ActionCallback3
import kotlinx.coroutines.launch

class HideTokenAction(private val fragment: WalletTokenDetailEvmFragment) : ActionCallback3 {
    // Hides the token, then closes the screen.
    override fun onAction() {
        // The lifecycle scope cancels this coroutine if the fragment is destroyed first.
        fragment.lifecycleScope.launch {
            DBService.tokenInfoDao.hidden(fragment.tokenAddress)
            // Runs only after hidden returns; requireActivity throws if the fragment is detached.
            fragment.requireActivity().finish()
        }
    }
}

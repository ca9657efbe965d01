/*
 * Passes the fragment's token address to the DAO's hidden call, then finishes the host activity.
 */
package com.zendetor.gui.ui.token_detail.sol

import com.zendetor.api.service.DBService

class HideTokenCoroutine(private val fragment: WalletTokenDetailSolFragment) {
    suspend fun hide() {
        DBService.tokenInfoDao.hidden(fragment.tokenAddress)
        fragment.requireActivity().finish()
    }
}

/*
 * Refreshes token display statuses and makes sure the current chain has its two separator token
 * rows. updateDisplayStatuses runs both status updates and then the two existence checks one after
 * another in a single coroutine on the view model scope.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import androidx.lifecycle.viewModelScope
import com.zendetor.api.infrastructure.db.table.TokenInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.Constants
import java.math.BigInteger
import kotlinx.coroutines.launch

class SeparateAddressViewModel: BaseViewModel() {

    /**
     * Inserts a row only when none exists for this chain name, chain id and title, so repeated
     * calls add no duplicates; the new row has an empty field and zero amounts.
     */
    private suspend fun ensureSeparateAddress(title: Int) {
        if (!DBService.tokenInfoDao.isSeparateAddressExist(ParticleNetwork.getChainName(), ParticleNetwork.getChainId(), title)) {
            DBService.tokenInfoDao.insertSeparateAddress(
                TokenInfo(
                    ParticleNetwork.getWalletAddress(),
                    ParticleNetwork.getChainName(),
                    ParticleNetwork.getChainId(),
                    when (title) {
                        // Any title other than separateTitleAdded gets the second name.
                        Constants.separateTitleAdded -> "Separate10"
                        else -> "Separate20"
                    },
                    "",
                    BigInteger.valueOf(0),
                    0,
                    title,
                    System.currentTimeMillis(),
                    BigInteger.valueOf(0)
                )
            )
        }
    }

    fun updateDisplayStatuses() {
        viewModelScope.launch {
            DBService.tokenInfoDao.updateDisplayStatus1()
            DBService.tokenInfoDao.updateDisplayStatus2()
            ensureSeparateAddress(Constants.separateTitleAdded)
            ensureSeparateAddress(Constants.separateTitleNotAdded)
        }
    }
}

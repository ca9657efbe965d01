/*
 * Holds token details and send parameters for a token screen. It loads a single joined token row
 * from the database for the current wallet and chain.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ui.send.WalletSendParams
import kotlinx.coroutines.launch

class TokenInfoViewModel : BaseViewModel() {
    var tokenInfo = MutableLiveData<TokenInfoJoinSplTokenRates?>()
    var addressData = MutableLiveData<String>()
    var sendParams: WalletSendParams? = null

    fun loadTokenInfo(address: String) {
        viewModelScope.launch {
            val tt = DBService.tokenInfoDao.getTokenInfoJoinByAddress(
                ownerAddress = ParticleNetwork.getWalletAddress(),
                env = ParticleNetwork.getChainName(),
                chainId = ParticleNetwork.getChainId(),
                tokenAddress = address
            )
            // A missing row leaves tokenInfo at its previous value instead of setting it to null.
            if (tt != null) {
                tokenInfo.value = tt
            }
        }

    }

    fun copyAddress(address: String) {

        // Only records the address through RecentAddressStore, and this coroutine is cancelled if
        // the view model is cleared before it finishes.
        viewModelScope.launch {
            RecentAddressStore.saveRecent(address)
        }
    }
}

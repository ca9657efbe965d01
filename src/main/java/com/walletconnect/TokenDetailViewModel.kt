/*
 * Reads one token's joined info-and-rates row from the local database. The lookup is keyed by the
 * current wallet address, chain name, chain id and the given token address. The row is published
 * through tokenInfoLiveData for observers.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.ui.token_detail.TokenTransactionRecordsParams

import kotlinx.coroutines.launch

class TokenDetailViewModel : BaseViewModel() {
    var tokenInfoLiveData: MutableLiveData<TokenInfoJoinSplTokenRates> = MutableLiveData()
    var recordsParams: TokenTransactionRecordsParams? = null

    fun loadTokenInfo(address: String) {
        viewModelScope.launch {
            val tokenInfo = DBService.tokenInfoDao.getTokenInfoJoinByAddress(
                ParticleNetwork.getWalletAddress(),
                ParticleNetwork.chainName,
                ParticleNetwork.chainId,
                address
            )
            // If no row matches, the LiveData is left untouched, so observers keep the last value.
            // viewModelScope runs on the main thread, which setting .value requires.
            tokenInfo?.let {
                tokenInfoLiveData.value = it
            }
        }
    }
}

// Stand-in for the SDK maker's com.zendetor.walletconnect.domain.ParticleWalletDelegate: the wallet
// side's WalletConnect events (proposals, requests, deletions) from the in-memory SignClient.
package com.zendetor.walletconnect.domain

import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object ParticleWalletDelegate {
    val wcEventModels: Flow<Sign.Model?> = SignClient.walletEvents.receiveAsFlow()
}

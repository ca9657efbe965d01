// Stand-in for the SDK maker's org.walletconnect.dapp.domain.ParticleSignDappDelegate: WalletConnect
// events of this app as a dApp (sessions with wallet apps ending), from the in-memory SignClient.
package org.walletconnect.dapp.domain

import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object ParticleSignDappDelegate {
    val wcEventModels: Flow<Sign.Model?> = SignClient.dappEvents.receiveAsFlow()
}

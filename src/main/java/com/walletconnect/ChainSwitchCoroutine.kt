/*
 * Switches the active wallet to another chain: it overwrites the chain name and id on the current
 * wallet object, hands that object to the fragment and the global holder, and posts a
 * ChainChangeEvent only after the wallet is stored. Throws if no wallet is set.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.data.event.ChainChangeEvent
import com.zendetor.gui.ui.wallet.fragment.WalletMainFragment
import kotlinx.coroutines.CoroutineScope
import network.particle.chains.ChainInfo
import org.greenrobot.eventbus.EventBus

class ChainSwitchCoroutine(private val chainInfo: ChainInfo, private val fragment: WalletMainFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val oldWallet = ParticleWallet.wallet!!
        oldWallet.chainName = chainInfo.name
        oldWallet.chainId = chainInfo.id

        fragment.currentWallet = oldWallet
        ParticleWallet.setWallet(oldWallet)
        EventBus.getDefault().post(ChainChangeEvent(chainInfo))
    }
}

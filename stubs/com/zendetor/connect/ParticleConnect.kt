// Stand-in for the SDK maker's com.zendetor.connect.ParticleConnect: the registry of wallet adapters and
// the chain they work on. The host registers its adapters with init (the code only reads them).
package com.zendetor.connect

import com.connect.common.IConnectAdapter
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.ChainType
import network.particle.chains.ChainInfo

object ParticleConnect {
    private var adapters: List<IConnectAdapter> = emptyList()

    /** The adapters' chain: the SDK's current chain, which setChain switches. */
    val chainInfo: ChainInfo get() = ParticleNetwork.chainInfo

    fun init(adapters: List<IConnectAdapter>) {
        this.adapters = adapters.toList()
    }

    fun getAdapters(): List<IConnectAdapter> = adapters

    fun getAdapters(chainTypes: Array<ChainType>): List<IConnectAdapter> =
        adapters.filter { adapter -> chainTypes.any { it in adapter.supportChains } }

    fun setChain(chain: ChainInfo) {
        ParticleNetwork.chainInfo = chain
    }
}

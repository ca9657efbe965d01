// Stand-in for the maker's accessors of the chain services: `ParticleNetwork.evm` / `getEvm()` and
// `ParticleNetwork.solana` / `getSolana()` (also called as `getEvm(ParticleNetwork)`).
package com.zendetor.api

import com.zendetor.base.ParticleNetwork

val ParticleNetwork.evm: EvmService
    @JvmName("evmService") get() = EvmService

fun ParticleNetwork.getEvm(): EvmService = EvmService

@JvmName("getEvmOf")
fun getEvm(network: ParticleNetwork): EvmService = EvmService

val ParticleNetwork.solana: SolanaService
    @JvmName("solanaService") get() = SolanaService

fun ParticleNetwork.getSolana(): SolanaService = SolanaService

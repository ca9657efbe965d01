package com.zendetor.gui

import androidx.annotation.Keep

/**
 * The chain families the wallet UI offers, decided by ParticleWallet from its supported chains.
 */
@Keep
enum class SupportChainType {
    EVM, SOL, EVMSOL;

    fun isEvm(): Boolean = this == EVM

    fun isSol(): Boolean = this == SOL
}

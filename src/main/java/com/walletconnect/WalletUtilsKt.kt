/*
 * Extension helpers on WalletInfo that classify a stored wallet by its wallet name and resolve the
 * public address to use for it.
 */
package com.walletconnect

import com.connect.common.IParticleConnectAdapter
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.connect.ParticleConnect

fun WalletInfo.isNotSolanaWallet() =
    this.walletName != MobileWCWalletName.SolanaConnect.name && this.walletName != MobileWCWalletName.Phantom.name

/**
 * Accepts null, and a null WalletInfo gives false.
 */
fun WalletInfo?.isParticleOrAuthCoreWallet() =
    this?.walletName == MobileWCWalletName.Particle.name || this?.walletName == MobileWCWalletName.AuthCore.name

fun WalletInfo.getWalletPublicAddress(): String {
    // first throws NoSuchElementException when no connect adapter has this wallet's name.
    val adapter = ParticleConnect.getAdapters().first {
        it.name == this.walletName
    }
    // For Particle connect adapters, the address comes from the signed-in user's wallet for the
    // current chain type, or "" when there is no user info. Other adapters use the stored address.
    val publicAddress = if (adapter is IParticleConnectAdapter) {
        if (ParticleNetwork.isEvmChain()) {
            adapter.userInfo?.getWallet(ChainType.EVM)?.publicAddress ?: ""
        } else {
            adapter.userInfo?.getWallet(ChainType.Solana)?.publicAddress ?: ""
        }
    } else {
        this.address
    }
    return publicAddress
}

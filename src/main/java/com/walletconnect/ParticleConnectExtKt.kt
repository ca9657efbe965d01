package com.walletconnect

import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.connect.ParticleConnect

/**
 * Checks if the ParticleConnect instance has an adapter that matches the specified MobileWCWalletName.
 *
 * @param walletName The expected WalletName for checking against the adapters.
 * @return True if there is an adapter with the specified name in the adapters list, otherwise false.
 */
fun ParticleConnect.hasWalletAdapter(walletName: MobileWCWalletName): Boolean {
    val adapters = getAdapters()

    // Matches on the name string only, so an empty adapter list gives false.
    return adapters.any { it.name == walletName.name }
}

@JvmName("hasWalletAdapterOf")
fun hasWalletAdapter(connect: ParticleConnect, walletName: MobileWCWalletName) = connect.hasWalletAdapter(walletName)

// Stand-in for the SDK maker's extension properties on ChainInfo in com.zendetor.base (property
// form; the function form of the same names is in ChainExtensionFunctions.kt).
package com.zendetor.base

import network.particle.chains.ChainInfo

val ChainInfo.isTron: Boolean
    get() = chainType == ChainInfo.TYPE_TRON

val ChainInfo.isSupportedSwap: Boolean
    get() = supportsSwap

val ChainInfo.isSupportedDAppSwap: Boolean
    get() = supportsDAppSwap

val ChainInfo.isSupportedERC4337: Boolean
    get() = supportsErc4337

/** The zero address, 0xEeee…EEeE and "native" all stand for a chain's native coin. */
fun String.isEvmNativeAddress(): Boolean =
    equals("native", true) || equals("0x0000000000000000000000000000000000000000", true) ||
        equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", true)

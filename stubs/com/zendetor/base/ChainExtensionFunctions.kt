// Stand-in for the SDK maker's extension functions on ChainInfo in com.zendetor.base (function
// form; the property form of the same names is in ChainExtensions.kt).
package com.zendetor.base

import network.particle.chains.ChainInfo

fun ChainInfo.isTron(): Boolean = isTron

fun ChainInfo.isSupportedSwap(): Boolean = isSupportedSwap

fun ChainInfo.isSupportedDAppSwap(): Boolean = isSupportedDAppSwap

fun ChainInfo.isSupportedERC4337(): Boolean = isSupportedERC4337

fun ChainInfo.isSupportedBuy(): Boolean = supportsBuy

/*
 * String helpers for wallet screens: turning decimal amounts into hex wei, formatting hex amounts
 * as units or percentages, shortening addresses and adding an https scheme.
 */
package com.walletconnect

import com.zendetor.base.isEvmNativeAddress
import com.zendetor.base.ParticleNetwork
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.pow

/**
 * Scales by the native currency's decimals and drops any fraction, so "1" with 18 decimals becomes
 * "0xde0b6b3a7640000".
 */
fun String.toHexWei(): String {
    val amount =
        BigDecimal(this) * BigDecimal.TEN.pow(ParticleNetwork.chainInfo.nativeCurrency.decimals)
    return "0x" + amount.toBigInteger().toString(16)
}

/**
 * Assumes a two-character prefix such as "0x" and parses the rest as base 16.
 */
fun String.hexToBigInteger(): BigInteger = BigInteger(this.substring(2, this.length), 16)

fun String.formatUnits(decimals: Int = 18, displayDecimals: Int = 9): String {
    val amount = hexToBigInteger().toBigDecimal()

    if (amount == BigDecimal.valueOf(0)) return "0"

    // For example, "0xde0b6b3a7640000" (10^18) with 18 decimals divides to 1 before flooring to
    // displayDecimals.
    val result = amount.divide(BigDecimal.valueOf(10.0.pow(decimals)))

    return result.floorToDecimals(displayDecimals).toPlainString()
}

fun String.formatPercent(
    decimals: Int,
    displayDecimals: Int,
    percent: Double,
): String {
    val amount = hexToBigInteger().toBigDecimal()

    if (amount == BigDecimal.valueOf(0)) return "0"

    var result = amount.multiply(BigDecimal.valueOf(percent))
    result = result.divide(BigDecimal.valueOf(10.0.pow(decimals)))

    return result.floorToDecimals(displayDecimals).toPlainString()
}

/**
 * Keeps edgeLength characters from each end, so "0x1234567890" becomes "0x123...67890"; strings
 * shorter than edgeLength come back unchanged.
 */
fun String.truncateMiddle(edgeLength: Int = 5): String {
    if (length < edgeLength) return this
    val first = substring(0, edgeLength)
    val last = substring(length - edgeLength, length)
    return "$first...$last"
}

fun String.shortenAddress(): String {
    if (length < 5) return this
    val first = substring(0, 5)
    val last = substring(length - 5, length)
    return "$first...$last"
}

fun String.isNativeAddress(): Boolean = isEvmNativeAddress()

fun String.withHttps(): String {
    return if (this.startsWith("http://") || this.startsWith("https://")) {
        this
    } else {
        "https://$this"
    }
}

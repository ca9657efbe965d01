/*
 * Validates EVM and base58 address strings and converts amounts between decimal values and integer
 * base units scaled by 10^decimals.
 */
package com.walletconnect

import android.text.TextUtils
import java.math.BigDecimal
import java.math.BigInteger
import java.util.regex.Pattern
import kotlin.math.pow

object AddressUtils {

    @JvmStatic
    fun isEvmAddress(address: String): Boolean {
        if (TextUtils.isEmpty(address) || address.length != 42) return false

        // Uppercasing lets either "0x" or "0X" be stripped; a 42-character string without that
        // prefix stays at 42 and fails the next check.
        val formattedAddress = address.uppercase().removePrefix("0X")
        if (formattedAddress.length != 40) return false
        try {
            // Parsing as base 16 rejects any non-hex character; the parsed value is discarded.
            BigInteger(formattedAddress, 16)
        } catch (e: Exception) {
            return false
        }

        return true
    }


    /**
     * Example: 1500000 with decimals 6 is divided by 10^6 to give 1.5.
     */
    @JvmStatic
    fun BigInteger.toBigDecimalScaled(decimals: Int): BigDecimal =
        this.toBigDecimal().divide(BigDecimal.valueOf(10.0.pow(decimals)))


    @JvmStatic
    fun Double.toBigIntegerScaled(decimals: Int): BigInteger =
        this.toBigDecimal()
            .multiply(BigDecimal.valueOf(10.0.pow(decimals)))
            .toBigInteger()

    @JvmStatic
    fun isBase58Address(address: String): Boolean {
        val base58Regex = "^[1-9A-HJ-NP-Za-km-z]{32,44}$"
        return Pattern.matches(base58Regex, address)
    }
}

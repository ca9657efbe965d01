/*
 * Holds normal and maximum network fee amounts, each with a USD string.
 */
package com.walletconnect

data class NetworkFee(val normalFee: Double, val normalFeeUSD: String, val maxFee: Double, val maxFeeUSD: String) {

}

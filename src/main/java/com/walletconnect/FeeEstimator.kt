/*
 * Turns a gas limit and gwei prices into native-currency fees and fiat strings, and formats a
 * NetworkFee for display.
 */
package com.walletconnect

import com.zendetor.base.ParticleNetwork
import com.zendetor.base.ParticleNetwork.getFiatCoin
import kotlin.math.pow

object FeeEstimator {
    fun estimate(
        gasLimit: Int,
        price: Double,
        baseFee: Double,
        priFee: Double,
        maxFee: Double
    ): NetworkFee {
        var priFee = priFee
        // On chains without EIP-1559 the priority fee is dropped, so only baseFee or maxFee
        // counts.
        if (!ParticleNetwork.getChainInfo().isEIP1559Supported()) {
            priFee = 0.0
        }
        // Gwei to native units: gasLimit 21000, baseFee 20 and priFee 2 give 21000*22/1e9 =
        // 0.000462, then multiplied by the fiat price for the text.
        val normalGasFee = (gasLimit * (priFee + baseFee)) / 10.0.pow(9.0)
        val normalConvertGasFee =
            FormatUtils.formatNumber(normalGasFee * price, "≈" + ParticleNetwork.getFiatCoin().symbol, "", 3)
        // The medium fee uses maxFee in place of baseFee with the same scaling.
        val mediumGasFee = (gasLimit * (priFee + maxFee)) / 10.0.pow(9.0)
        val mediumConvertGasFee =
            FormatUtils.formatNumber(mediumGasFee * price, "≈" + ParticleNetwork.getFiatCoin().symbol, "", 3)
        return NetworkFee(
            normalGasFee,
            normalConvertGasFee,
            mediumGasFee,
            mediumConvertGasFee
        )
    }

    /**
     * All three helpers append the chain's native currency symbol; only this one adds a prefix.
     */
    fun NetworkFee.formatMaxFeeLabel(): String {
        return FormatUtils.formatNumber(
            this.maxFee,
            "Max Fee: ",
            " " + ParticleNetwork.getChainInfo().nativeCurrency.symbol,
            6
        )
    }

    fun NetworkFee.formatMaxFee(): String {
        return FormatUtils.formatNumber(this.maxFee, "", " " + ParticleNetwork.getChainInfo().nativeCurrency.symbol, 6)
    }

    fun NetworkFee.formatFee(): String {
        return FormatUtils.formatNumber(this.normalFee, "", " " + ParticleNetwork.getChainInfo().nativeCurrency.symbol, 6)
    }
}

package com.walletconnect

import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.utils.Constants
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.pow

/**
 * Scales by the current chain's decimals. The double's text is truncated toward zero, so 1.5 with
 * 9 decimals gives "1.5E9", which becomes 1500000000.
 */
fun toSmallestUnit(amountDisplayUnit: Double): BigInteger {
    val amountSmallestUnit: BigInteger
    if (ParticleNetwork.isEvmChain()) {
        amountSmallestUnit = BigDecimal(
            (amountDisplayUnit * 10.0.pow(Constants.ethDecimals)).toString()
        ).toBigInteger()
    } else {
        amountSmallestUnit = BigDecimal(
            (amountDisplayUnit * 10.0.pow(Constants.solDecimals)).toString()
        ).toBigInteger()
    }
    return amountSmallestUnit
}

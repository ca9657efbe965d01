package com.walletconnect

import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.utils.Constants
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.pow

/**
 * Scales by the current chain's decimals. The double's decimal text is scaled exactly and truncated
 * toward zero, so 1.5 with 9 decimals becomes 1500000000.
 */
fun toSmallestUnit(amountDisplayUnit: Double): BigInteger {
    val amountSmallestUnit: BigInteger
    if (ParticleNetwork.isEvmChain()) {
        amountSmallestUnit = BigDecimal.valueOf(amountDisplayUnit)
            .multiply(BigDecimal.valueOf(10.0.pow(Constants.ethDecimals)))
            .toBigInteger()
    } else {
        amountSmallestUnit = BigDecimal.valueOf(amountDisplayUnit)
            .multiply(BigDecimal.valueOf(10.0.pow(Constants.solDecimals)))
            .toBigInteger()
    }
    return amountSmallestUnit
}

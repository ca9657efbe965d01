/*
 * Cuts a BigDecimal down toward negative infinity to the given scale and drops trailing zeros;
 * zero is returned unchanged.
 */
package com.walletconnect

import java.math.BigDecimal
import java.math.RoundingMode

fun BigDecimal.floorToDecimals(decimals: Int): BigDecimal {
    return if (this.compareTo(BigDecimal.ZERO) == 0) {
        this
    } else {
        this.setScale(decimals, RoundingMode.FLOOR).stripTrailingZeros()
    }
}

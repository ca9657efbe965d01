/*
 * Turns raw integer token amounts into display strings by dividing by 10^decimals and formatting
 * with a shared DecimalFormat. Fiat values multiply the amount by a rate first. Every public
 * method ends in the same prefix + format + suffix step.
 */
package com.walletconnect

import com.blankj.utilcode.util.LogUtils
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.base.ParticleNetwork
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.pow

object FormatUtils {
    /**
     * The pattern groups thousands with commas and shows at most ten fraction digits, for example
     * 12345.5 becomes "12,345.5".
     */
    val decimalFormat = DecimalFormat(",###.##########")

    fun formatAmount(
        amount: BigInteger,
        decimals: Int,
        prefix: String = "",
        sufix: String = "",
        scale: Int = 2
    ): String {
        val decimal = BigDecimal(amount)
        // For amount 1234567 with decimals 6, the division gives 1.234567. floorToDecimals(scale)
        // is applied before formatting.
        return decimal.divide(BigDecimal(10.0.pow(decimals.toDouble()))).let {
            it.floorToDecimals(scale)
        }.let {
            prefix + decimalFormat.format(it) + sufix
        }
    }

    fun formatRateAmount(
        rate: Double,
        amount: BigInteger,
        decimals: Int,
        prefix: String = "",
        sufix: String = "",
        scale: Int = 2
    ): String {
        // The rate scales the raw amount before the decimals are removed. For rate 2.0, amount
        // 1500000 and decimals 6, the result is 3.
        val decimal = BigDecimal.valueOf(rate).multiply(BigDecimal(amount))
        return decimal.divide(BigDecimal.valueOf(10.0.pow(decimals.toDouble())))
            ?.let { it.floorToDecimals(scale) }.let { prefix + decimalFormat.format(it) + sufix }
    }

    fun formatNumber(num: Double, prefix: String, sufix: String, scale: Int): String {
        return try {
            BigDecimal.valueOf(num)?.let { it.floorToDecimals(scale) }
                .let { prefix + decimalFormat.format(it) + sufix }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun formatTotalFiat(tokens: List<TokenInfoJoinSplTokenRates>): String {

        var totalFiat = BigDecimal(0)

        tokens.forEach { tokenJoin ->

            if (tokenJoin.rate == 0.0 || tokenJoin.rate == null || tokenJoin.tokenInfo.amount.toInt() == 0) {
                return@forEach
            }

            val rate = BigDecimal.valueOf(tokenJoin.rate!!)
            val amount = BigDecimal(tokenJoin.tokenInfo.amount)
            val decimals = tokenJoin.tokenInfo.decimals

            totalFiat = totalFiat.add(rate.multiply(amount).divide(BigDecimal.valueOf(10.0.pow(decimals.toDouble()))))

            LogUtils.d("FormatUtils","${tokenJoin.tokenInfo.tokenSymbol} rate:$rate,amount:$amount,decimals:$decimals",totalFiat)
        }

        // The total is floored to two places and trailing zeros are removed, so 3.456 becomes 3.45
        // and 3.10 becomes 3.1. The fiat symbol goes first.
        return "${ParticleNetwork.getFiatCoin(ParticleNetwork).symbol}${
            totalFiat.setScale(2, RoundingMode.FLOOR).stripTrailingZeros().let {
                decimalFormat.format(it)
            }
        }"
    }

    fun formatTokenJoin(
        tokenJoin: TokenInfoJoinSplTokenRates, prefix: String, sufix: String, scale: Int
    ): String {
        // The whole token join is logged only for this one fixed address.
        if (tokenJoin.tokenInfo.address == "0xE16EFf799ddEe3FBDB7Ac375c0Dc1c45CD72AaB1") {
            LogUtils.d("FormatUtils", "tokenJoin:$tokenJoin")
        }
        return BigDecimal(tokenJoin.tokenInfo.amount).divide(BigDecimal.valueOf(10.0.pow(tokenJoin.tokenInfo.decimals.toDouble())))
            .let { it.floorToDecimals(scale) }.let {
                val rightSide = BigDecimal.valueOf(10.0.pow(-10.toDouble()))

                // 比较结果
                val result = rightSide.subtract(it)
                // A value below 10^-10 after floorToDecimals is shown as "0", not in the format.
                if (result > BigDecimal.valueOf(0)) {
                    prefix + "0" + sufix
                } else {
                    prefix + decimalFormat.format(it) + sufix
                }
            }
    }
}

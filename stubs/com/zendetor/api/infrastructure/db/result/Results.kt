// Stand-in for the maker's stored-data join results (com.zendetor.api.infrastructure.db.result):
// wallet tokens joined with the token catalogue and prices, as the DAOs in ..db.dao compute them.
package com.zendetor.api.infrastructure.db.result

import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.infrastructure.db.table.TokenInfo

/** A wallet token with its catalogue symbol/logo and its price (rate null = no price stored). */
data class TokenInfoJoinSplTokenRates(
    val tokenInfo: TokenInfo,
    @get:JvmName("symbolValue") val symbol: String?,
    @get:JvmName("rateValue") val rate: Double?,
    val logoURI: String?,
    val change24: Double,
    val name: String? = null,
) {
    fun getSymbol(): String? = symbol
    fun getRate(): Double? = rate
}

/** A catalogue token (null for section-title rows) with the wallet's display state (0 if none). */
data class SplTokenJoinTokenInfo(
    val splToken: SplToken?,
    val displayState: Int,
)

/** A catalogue token with the wallet's balance (in base units) and price, for the token picker. */
data class SplTokenJoinTokenInfoRate(
    val address: String,
    val symbol: String,
    val logoURI: String?,
    val decimals: Int,
    val amount: Double,
    val name: String? = null,
    val rate: Double? = null,
)

// Stand-in for the SDK maker's com.zendetor.base.data: callback and result types of the wallet
// services, and the smart-account (ERC-4337) fee quotes.
package com.zendetor.base.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class ErrorInfo(val message: String, val code: Int)

data class SignOutput(val signature: String?)

class WebOutput

interface WebServiceCallback<T> {
    fun success(output: T)
    fun failure(errMsg: ErrorInfo)
}

/** The token a fee is paid in. */
@Parcelize
data class FeeQuoteToken(val address: String, val symbol: String, val logoURI: String?, val decimals: Int) : Parcelable

/** One fee option: [fee] and the payer's [balance] are decimal integers in the token's smallest unit. */
@Parcelize
data class FeeQuote(val tokenInfo: FeeQuoteToken, val fee: String, val balance: String) : Parcelable

/** A paymaster that pays (gasless) or charges the native coin; [paymasterAndData] is what the user operation carries. */
@Parcelize
data class VerifyingPaymaster(val feeQuote: FeeQuote, val paymasterAndData: String = "0x") : Parcelable

@Parcelize
data class TokenPaymaster(val tokenPaymasterAddress: String?, val feeQuotes: List<FeeQuote>) : Parcelable

@Parcelize
data class FeeQuotesResult(
    val verifyingPaymasterNative: VerifyingPaymaster,
    val verifyingPaymasterGasless: VerifyingPaymaster?,
    val tokenPaymaster: TokenPaymaster,
) : Parcelable

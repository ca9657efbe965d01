// Stand-ins for the SDK maker's com.zendetor.base.ibiconomy FeeMode (FeeModeNative, FeeModeToken,
// FeeModeGasless): how a smart-account (ERC-4337) operation pays its fee; and MessageSigner, through
// which the owner signs the operation.
package com.zendetor.base.ibiconomy

import com.zendetor.base.data.FeeQuote
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.VerifyingPaymaster
import com.zendetor.base.data.WebServiceCallback

sealed class FeeMode

/** In the native coin: the quoted fee, or one computed at sending when no quote is given. */
class FeeModeNative(val paymaster: VerifyingPaymaster? = null) : FeeMode()

/** Paid by a sponsor. */
class FeeModeGasless(val paymaster: VerifyingPaymaster?) : FeeMode()

/** In the ERC-20 token of [feeQuote], through the token paymaster. */
class FeeModeToken(val feeQuote: FeeQuote, val tokenPaymasterAddress: String) : FeeMode()

interface MessageSigner {
    fun signMessage(message: String, callback: WebServiceCallback<SignOutput>)
    fun eoaAddress(): String
}

/*
 * Parcelable send request holding a token address, a recipient and an amount that defaults to
 * zero.
 */
package com.zendetor.gui.ui.send

import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigInteger
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class WalletSendParams(
    var tokenAddress: String?,
    var toAddress: String?,
    var toAmount: BigInteger = BigInteger.valueOf(0)
) : Parcelable

/*
 * Wraps a token address in a Parcelable so it can travel inside an Intent.
 */
package com.zendetor.gui.ui.token_detail

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class TokenTransactionRecordsParams(
    var tokenAddress: String
) : Parcelable

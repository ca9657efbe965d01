/*
 * Parcelable swap setup: the source token defaults to Constants.NATIVE, and the destination
 * address and amount default to empty.
 */
package com.zendetor.gui.ui.swap

import android.os.Parcelable
import androidx.annotation.Keep
import com.zendetor.gui.utils.Constants
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SwapConfig(
    val fromTokenAddress: String = Constants.NATIVE,
    val toTokenAddress: String = "",
    val fromTokenUIAmount: String = ""
) : Parcelable

/*
 * Parcelable holder for a nullable token address passed to the receive screen.
 */
package com.zendetor.gui.ui.receive

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ReceiveData(
    val tokenAddress: String?
) : Parcelable

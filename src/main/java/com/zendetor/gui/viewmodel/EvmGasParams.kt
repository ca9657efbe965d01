/*
 * Parcelable bundle of a gas fee result, gas limit, rate and fee mode, so it can travel in a
 * Bundle or Intent. The defaults give standard mode, no gas info and editMode 0.
 */
package com.zendetor.gui.viewmodel

import android.os.Parcelable
import androidx.annotation.Keep
import com.zendetor.api.infrastructure.net.data.resp.EvmGasInfo
import com.zendetor.api.infrastructure.net.data.resp.EvmGasResult
import com.zendetor.gui.ui.send.viewmodel.GasFeeMode
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class EvmGasParams(
    val gasResult: EvmGasResult,
    val gasLimit: Int,
    val rate: Double,
    val mode: GasFeeMode = GasFeeMode.standard,
    val evmGasInfo: EvmGasInfo? = null,
    val editMode: Int = 0
) : Parcelable

/*
 * Holds the chosen gas fee mode both in an ObservableField for data binding and in a live value
 * for observers; choosing a mode also clears gasFeeEdited.
 */
package com.walletconnect

import androidx.databinding.ObservableField
import com.zendetor.gui.ui.send.viewmodel.GasFeeMode

class GasFeeViewModel : BaseViewModel() {
    var gasFeeMode = ObservableField(GasFeeMode.standard)
    val gasFeeModeLiveData = MutableLiveValue<GasFeeMode>()
    var gasFeeEdited = false

    fun setGasFeeMode(gasFeeMode: GasFeeMode) {
        gasFeeEdited = false
        this.gasFeeMode.set(gasFeeMode)
        gasFeeModeLiveData.value = gasFeeMode
    }
}

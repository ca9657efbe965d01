package com.zendetor.gui.ui.send.viewmodel

import androidx.annotation.Keep

/**
 * Gas fee level picked for an EVM transaction; customize means user-entered fees.
 */
@Keep
enum class GasFeeMode {
    none, slow, standard, fastest, customize, low, medium, high
}

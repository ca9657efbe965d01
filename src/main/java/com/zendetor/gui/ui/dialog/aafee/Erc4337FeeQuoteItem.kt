/*
 * Holds one fee-quote option for a list, with its type, an optional quote and mutable selection
 * flags.
 */
package com.zendetor.gui.ui.dialog.aafee

import androidx.annotation.Keep
import com.zendetor.base.data.FeeQuote
import com.walletconnect.FeeMode2

@Keep
data class Erc4337FeeQuoteItem(
    val feeQuoteType: FeeMode2,
    val erc4337FeeQuote: FeeQuote?,
    var isSelected: Boolean = false,
    var supportChoice: Boolean = true,
)

/*
 * Puts the full balance of the selected source token into the swap amount field and then
 * recalculates the swap.
 */
package com.walletconnect

import com.zendetor.gui.ui.swap.SwapActivity

class SwapAmountLoader(private val activity: SwapActivity) {

    suspend fun run() {
        // Without a source token address nothing is fetched.
        val address = activity.viewModel.fromToken?.address ?: return
        val tokenInfo = activity.fetchTokenRates(address)
        try {
            // A zero balance leaves the field unchanged, and any exception during conversion or
            // formatting is only logged.
            if (tokenInfo.tokenInfo.amount.toLong() != 0L) {
                val text = FormatUtils.formatAmount(
                    tokenInfo.tokenInfo.amount,
                    tokenInfo.tokenInfo.decimals,
                    "",
                    "", 9
                ).replace(",", "")
                activity.binding.etAmount.apply {
                    setText(text)
                    // Puts the cursor at the end of the inserted amount.
                    setSelection(this.text.length)
                }
                activity.refreshAmount()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

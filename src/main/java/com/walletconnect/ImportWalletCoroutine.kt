/*
 * Shows a loading dialog, refreshes the quote, then starts progress and countdown; any exception
 * is printed and toasted, and the dialog always closes.
 */
package com.walletconnect

import com.zendetor.gui.utils.ToastyUtil

suspend fun SwapConfirmDialog.importWalletCoroutine(){
    LoadingDialog.show(requireContext())
    try {
        refreshQuote()

        showProgress()
        startCountdown()
    } catch (e: Exception) {
        e.printStackTrace()
        ToastyUtil.showError(e.message ?: e.toString())
    } finally {
        LoadingDialog.dismiss()
    }
}

/*
 * Waits for an approval transaction to confirm, then submits the swap. Once checkApproveResult
 * reports approved, the entered amount is scaled by fromToken's decimals and passed to requestSwap
 * with the quote's provider. After that the input is cleared and the swap data refreshed.
 */
package com.walletconnect

import com.zendetor.gui.R
import com.zendetor.gui.ui.swap.SwapActivity
import com.zendetor.gui.utils.ToastyUtil
import java.util.concurrent.CancellationException

class ApproveAndSwapCoroutine(private val activity : SwapActivity, private val approveHash:String?) {

    suspend fun execute() {
        try {
            var retryCount = 0
            var isApproved = false
            // At most three checks run, and the loop adds no delay between them; results of false,
            // false, true still lead to a swap.
            do {
                retryCount++
                isApproved = activity.checkApproveResult(approveHash!!)
            } while (retryCount < 3 && !isApproved)
            if (!isApproved) {
                ToastyUtil.showError(activity.getString(R.string.pn_approve_failed))
            } else {
                val sellAmount: Double =
                    activity.binding.etAmount.textOrDefault("0").toDouble()
                val sellDecimals = activity.viewModel.fromToken!!.decimals
                activity.requestSwap(
                    AddressUtils.run { sellAmount.toBigIntegerScaled(
                        sellDecimals
                    ) }, activity.viewModel.evmQuote!!.provider
                )
                activity.clearInput()
                activity.refreshSwapData()
            }
        }catch (e : CancellationException) {
            e.printStackTrace()
        }catch (e: Exception){
            e.printStackTrace()
            ToastyUtil.showError(e.message ?: activity.getString(R.string.pn_failed))
        }
        finally {
            // Runs on every path, including cancellation.
            LoadingDialog.animation?.stop()
            LoadingDialog.dialog?.dismiss()
        }
    }
}

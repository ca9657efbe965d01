/*
 * Sends transaction strings one at a time and waits for each to confirm before sending the next.
 * The first transaction that never confirms stops the loop. If every transaction confirmed, the
 * swap sheet is closed and the hashes are shown; otherwise an error toast appears. The loading
 * dialog is stopped and dismissed in every outcome, including exceptions.
 */
package com.walletconnect

import com.zendetor.api.getSolana
import com.zendetor.api.infrastructure.net.data.ServerException
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil

internal class SendTransactionsCoroutine(private val transactions: List<String>, private val sheet: SwapConfirmDialog) {

    suspend fun run() {
        try {
            val txHashs = mutableListOf<String>()
            for(transaction in transactions) {
                val solana = ParticleNetwork.getSolana()
                val txhash = solana.sendTransaction(transaction)
                var confirmed = sheet.awaitTransactionConfirmed(txhash)
                var tryCount = 1
                // tryCount starts at 1, so each transaction gets at most three confirmation waits:
                // the first one plus two retries.
                while (tryCount < 3 && !confirmed) {
                    tryCount += 1
                    confirmed = sheet.awaitTransactionConfirmed(txhash)
                }
                if (confirmed) {
                    txHashs.add(txhash)
                } else {
                    break
                }
            }
            // This is true only when every transaction confirmed; an empty list also takes this
            // path, with no hashes.
            if (txHashs.size == transactions.size) {
                sheet.isActive = false
                sheet.dismissAllowingStateLoss()
                SendResultHolder.show(sheet.parentFragmentManager, txHashs)
            } else {
                ToastyUtil.showError(R.string.pn_send_failed)
            }
        } catch (e: ServerException) {
            e.printStackTrace()
            ToastyUtil.showError(sheet.getString(R.string.pn_send_failed) + " " + e.error)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastyUtil.showError(sheet.getString(R.string.pn_send_failed) + " " + e.message)
        } finally {
            LoadingDialog.animation?.stop()
            LoadingDialog.dialog?.dismiss()
        }
    }
}

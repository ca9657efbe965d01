/*
 * Polls gas data until cancelled. Each round reads the native rate, estimates gas for symbol,
 * fetches suggested fees, publishes them together as SendInitData, then waits refreshIntervalMs.
 * Cancellation ends polling quietly; any other exception shows an error toast and stops the loop.
 */
package com.walletconnect

import com.zendetor.gui.utils.ToastyUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

class GasFeePollingTask (
    private val service: GasViewModel,
    private val symbol: String
    ) {

    suspend fun run() {
        try {
            repeat(Int.MAX_VALUE) {
                service.nativeRate = service.getNativeRate()
                // A null estimate throws here, and the generic catch then ends polling.
                service.retries = service.estimateGas(symbol)!!
                service.gasResult = GasEstimator.getSuggestedGasFees()
                service.walletLiveData.value= SendInitData(service.nativeRate, service.retries!!, service.gasResult!!)
                delay(service.refreshIntervalMs)
            }
        }catch (e: CancellationException) {
            // 任务被取消时静默结束轮询

        } catch (e: Exception) {
            // 处理异常
            ToastyUtil.showError(e.message.toString())
            e.printStackTrace()
        }

    }



}

/*
 * Polls gas data until the coroutine is cancelled. Each round reads the native rate, estimates the
 * gas limit for this transfer, and fetches suggested fees. It stores these on the view model and
 * then publishes them as one SendInitData. A failed round is printed and the loop continues after
 * the wait.
 */
package com.walletconnect

import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

class GasFeeFetcher(
    private val estimator: GasViewModel,
    private val fromAddress: String,
    private val toAddress: String,
    private val data: String
) {

    suspend fun fetch() {
        try {
            repeat(Int.MAX_VALUE) {
                try {
                LogUtils.d("getSendTokenInitData")

                estimator.nativeRate = estimator.getNativeRate()
                estimator.retries = estimator.transferErc20(fromAddress,toAddress,data)
                estimator.gasResult = GasEstimator.getSuggestedGasFees()

                // LiveData.value may only be set on the main thread, so fetch must run there.
                estimator.walletLiveData.value =
                    SendInitData(
                        rate = estimator.nativeRate,
                        gasLimit = estimator.retries,
                        evmGasResult = estimator.gasResult!!
                    )

                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the generic catch below cannot swallow it and
                    // keep looping.
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The delay sits outside the inner try, so the wait applies after failed rounds
                // too.
                delay(estimator.refreshIntervalMs)
            }
        } catch (e: CancellationException) {
            // Job cancelled normally, ignore
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

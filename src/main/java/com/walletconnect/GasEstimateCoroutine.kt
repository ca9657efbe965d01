/*
 * Repeatedly refreshes send-screen data. Each pass reads the native rate, calls transferNft and
 * fetches suggested gas fees, then posts all three to walletLiveData as SendInitData and waits
 * refreshIntervalMs before the next pass. The loop ends on cancellation, which is swallowed
 * silently, or on any other exception, which is shown as an error toast.
 */
package com.walletconnect

import com.zendetor.gui.utils.ToastyUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal class GasEstimateCoroutine(
    private val estimator: GasViewModel,
    private val forceRefresh: Boolean,
    private val nodeName: String,
    private val walletAddress: String,
    private val chainName: String
) {

    suspend fun run() {
        val batchSize = BATCH_SIZE
        var start = 0

        try {
            // With Int.MAX_VALUE passes between delays the loop is effectively unbounded, so in
            // practice only an exception or cancellation ends it.
            while (start < batchSize) {
                estimator.let {
                    // 更新 nativeRate
                    it.nativeRate = it.getNativeRate()

                    // 继续更新 retries 和 gasResult
                    it.retries = it.transferNft(forceRefresh, nodeName, walletAddress, chainName)
                    it.gasResult = GasEstimator.getSuggestedGasFees()

                    // 更新 walletLiveData
                    it.walletLiveData.value = SendInitData(it.nativeRate, it.retries, it.gasResult!!)
                }
                delay(estimator.refreshIntervalMs)
                start++
            }
        } catch (e: CancellationException) {
            // 捕获取消异常，退出循环
        } catch (e: Exception) {
            ToastyUtil.showError(e.message.toString()) // 显示错误信息
            e.printStackTrace()
        }
    }

    companion object {
        private const val BATCH_SIZE = Int.MAX_VALUE // 足够大的值控制循环次数
    }
}

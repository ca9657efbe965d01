package com.walletconnect

import com.zendetor.gui.ui.swap.SwapActivity
import kotlinx.coroutines.delay

class SwapCountdownJob(private val activity: SwapActivity) {
    suspend fun run() {
        // This loops until the coroutine is cancelled or the countdown runs out and refreshes.
        repeat(Int.MAX_VALUE) {
            // The value is shown before it is decremented, so the display counts from 0:15 down to
            // 0:01.
            activity.binding.tvCountDown.text = "0:${String.format("%02d", activity.countDown)}"
            activity.countDown--
            delay(activity.countDownInterval)
            // Once the countdown runs out, reset it and refresh
            if (activity.countDown < 1) {
                activity.countDown = 15
                activity.timerJob?.cancel()
                activity.refresh()
                return
            }
        }
    }
}

/*
 * Gives suspending callers a way to run SwapActivity's loadData through continueSwap.
 */
package com.walletconnect

import com.zendetor.gui.ui.swap.SwapActivity

suspend fun SwapActivity.continueSwap() = loadData()

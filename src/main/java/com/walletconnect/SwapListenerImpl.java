/*
 * Passes change callbacks to the held SwapActivity: true calls SwapActivity.onSwapClick with it,
 * and false does nothing.
 */
package com.walletconnect;

import com.zendetor.gui.ui.swap.SwapActivity;

public final class
SwapListenerImpl implements OnChangedListener {
    public final SwapActivity activity;

    public SwapListenerImpl(SwapActivity swapActivity) {
        this.activity = swapActivity;
    }

    @Override
    public void onChanged(boolean isSwap) {
        if (isSwap) {
            SwapActivity.onSwapClick(activity);
        }
    }
}

/*
 * Ties a shimmer layout's animation to window attachment: the animation starts when the observed
 * view is attached and stops when it is detached, so it does not run while the view is off screen.
 */
package com.walletconnect;

import android.view.View;

import com.zendetor.gui.view.ShimmerLayout;

public class ShimmerAttachListener implements View.OnAttachStateChangeListener {
    public final ShimmerLayout shimmerLayout;

    public ShimmerAttachListener(ShimmerSwitcher shimmerSwitcher,
                          ShimmerLayout shimmerLayout) {

        this.shimmerLayout = shimmerLayout;

    }

    @Override
    public void onViewAttachedToWindow(View v) {
        shimmerLayout.startShimmerAnimation();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        shimmerLayout.stopShimmerAnimation();
    }
}

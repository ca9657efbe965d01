package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zendetor.gui.R;
import com.zendetor.gui.view.ShimmerLayout;

/**
 * ShimmerSwitcher is a class that handles the display of a ShimmerLayout.
 * It contains a placeholder view, target view, shimmer level, color, duration,
 * and repeat delay.
 */
public class ShimmerSwitcher {

    public static class Builder {
        public final View targetView;
        public int mAngle;
        public int mColor;
        /**
         * These defaults apply unless a caller changes the public fields before building a
         * ShimmerSwitcher.
         */
        public int mDuration = 1000;
        public int mRepeatDelay = 20;

        public Builder(View view){
            this.targetView = view;
            // Reads the color through the view's context, so a null view throws here.
            this.mColor = ContextCompat.getColor(view.getContext(), R.color.shimmer_color);
        }

    }

    public ShimmerSwitcher(Builder builder) {
        target = builder.targetView;
        // The builder's mAngle is stored as mShimmerLevel.
        mShimmerLevel = builder.mAngle;
        mDuration = builder.mDuration;
        mRepeatDelay = builder.mRepeatDelay;
        mColor = builder.mColor;
        // The placeholder is captured from the target view once, at construction.
        placeholder = new ViewDataHolder(builder.targetView);
    }

    public final View target;

    public final int mShimmerLevel;
    public final int mColor;
    public final int mRepeatDelay;
    public final int mDuration;
    public final ViewDataHolder placeholder;

    public void stopShimmer() {
        View contentView = placeholder.contentView;
        // Only a ShimmerLayout is stopped; any other content view is simply swapped out.
        if (contentView instanceof ShimmerLayout) {
            ((ShimmerLayout)contentView).stopShimmerAnimation();
        }
        // put the original view back in place of the shimmer view
        ViewGroup parent = placeholder.parent;
        // With no parent, nothing is swapped and the placeholder keeps its current state.
        if (parent != null) {
            parent.removeView(placeholder.currentView);
            // Re-adding at the saved index with the saved layout params keeps the target's
            // position and size among its siblings.
            placeholder.parent.addView(placeholder.targetView, placeholder.index, placeholder.layoutParams);
            placeholder.currentView = placeholder.targetView;
            placeholder.contentView = null;
        }
    }

}

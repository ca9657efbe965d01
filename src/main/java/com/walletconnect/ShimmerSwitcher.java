package com.walletconnect;

import android.view.LayoutInflater;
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
        public int mLayoutRes;

        public Builder(View view){
            this.targetView = view;
            // Reads the color through the view's context, so a null view throws here.
            this.mColor = ContextCompat.getColor(view.getContext(), R.color.shimmer_color);
        }

        /** The skeleton layout shown, shimmering, in place of the target view. */
        public Builder setLayout(int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder setColor(int color) {
            mColor = color;
            return this;
        }

        public Builder setAngle(int angle) {
            mAngle = angle;
            return this;
        }

        public ShimmerSwitcher build() {
            return new ShimmerSwitcher(this);
        }
    }

    public ShimmerSwitcher(Builder builder) {
        target = builder.targetView;
        // The builder's mAngle is stored as mShimmerLevel.
        mShimmerLevel = builder.mAngle;
        mDuration = builder.mDuration;
        mRepeatDelay = builder.mRepeatDelay;
        mColor = builder.mColor;
        mLayoutRes = builder.mLayoutRes;
        // The placeholder is captured from the target view once, at construction.
        placeholder = new ViewDataHolder(builder.targetView);
    }

    public final View target;

    public final int mShimmerLevel;
    public final int mColor;
    public final int mRepeatDelay;
    public final int mDuration;
    public final int mLayoutRes;
    public final ViewDataHolder placeholder;

    /**
     * Puts the skeleton layout, inside a shimmering ShimmerLayout, in the target view's place. The
     * shimmer runs while the layout is attached.
     */
    public void start() {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(target.getContext());
        ShimmerLayout shimmerLayout = (ShimmerLayout) inflater.inflate(R.layout.pn_layout_shimmer, parent, false);
        inflater.inflate(mLayoutRes, shimmerLayout, true);
        shimmerLayout.setShimmerColor(mColor);
        shimmerLayout.setShimmerAngle(mShimmerLevel);
        shimmerLayout.setShimmerAnimationDuration(mDuration);
        shimmerLayout.addOnAttachStateChangeListener(new ShimmerAttachListener(this, shimmerLayout));
        int index = parent.indexOfChild(placeholder.mTargetView);
        parent.removeView(placeholder.mTargetView);
        parent.addView(shimmerLayout, index, placeholder.mLayoutParams);
        placeholder.mParentGroup = parent;
        placeholder.mTargetView = shimmerLayout;
        placeholder.mContentView = shimmerLayout;
    }

    public void stopShimmer() {
        View contentView = placeholder.mContentView;
        // Only a ShimmerLayout is stopped; any other content view is simply swapped out.
        if (contentView instanceof ShimmerLayout) {
            ((ShimmerLayout)contentView).stopShimmerAnimation();
        }
        // put the original view back in place of the shimmer view
        ViewGroup parent = placeholder.mParentGroup;
        // With no parent, nothing is swapped and the placeholder keeps its current state.
        if (parent != null) {
            int index = parent.indexOfChild(placeholder.mTargetView);
            parent.removeView(placeholder.mTargetView);
            // Re-adding at the shimmer's index with the saved layout params keeps the target's
            // position and size among its siblings.
            parent.addView(placeholder.mView, index, placeholder.mLayoutParams);
            placeholder.mTargetView = placeholder.mView;
            placeholder.mContentView = null;
        }
    }

}

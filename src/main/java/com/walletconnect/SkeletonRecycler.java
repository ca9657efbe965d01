/*
 * Holds a RecyclerView and its adapter together with a placeholder list configuration built from a
 * Builder. The Builder fills defaults from the given RecyclerView: 10 items, a default item
 * layout, a 1000 ms duration and a color read through the view's context. The constructor copies
 * these values into a new WalletChoiceAdapter.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.gui.R;

public class SkeletonRecycler {
    public final RecyclerView recyclerView;
    public final RecyclerView.Adapter adapter;
    public final WalletChoiceAdapter shimmerConfig;
    public final boolean autoStart;

    public SkeletonRecycler(Builder builder) {
        this.recyclerView = builder.recyclerView;
        this.adapter = builder.adapter;
        // A fresh configuration object per instance, so two SkeletonRecycler objects built from
        // one Builder do not share it.
        this.shimmerConfig = new WalletChoiceAdapter();
        this.shimmerConfig.setItemCount(builder.itemCount);
        this.shimmerConfig.setLayoutId(builder.itemLayoutId);
        this.shimmerConfig.setItemTypes(null);
        this.shimmerConfig.setShimmerEnabled(builder.autoStart);
        this.shimmerConfig.setShimmerColor(builder.shimmerColor);
        this.shimmerConfig.setShimmerAngle(builder.repeatDelay);
        this.shimmerConfig.setShimmerDuration(builder.durationMillis);
        this.autoStart = builder.shimmerEnabled;
    }

    public static class Builder {
        public RecyclerView.Adapter adapter;
        public final RecyclerView recyclerView;
        public boolean autoStart;
        public int itemCount;
        public int itemLayoutId;
        public int shimmerColor;
        public int durationMillis;
        public int repeatDelay;
        public boolean shimmerEnabled;

        /**
         * recyclerView must be non-null because its context is read here for the color. adapter
         * stays null unless it is assigned afterwards.
         */
        public Builder(RecyclerView recyclerView) {
            this.autoStart = true;
            this.itemCount = 10;
            this.itemLayoutId = R.layout.pn_layout_default_item_skeleton;
            this.durationMillis = 1000;
            this.repeatDelay = 20;
            this.shimmerEnabled = true;
            this.recyclerView = recyclerView;
            this.shimmerColor = ContextCompat.getColor(recyclerView.getContext(), R.color.shimmer_color);
        }
    }
}

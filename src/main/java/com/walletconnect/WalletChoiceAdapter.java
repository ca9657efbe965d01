/*
 * RecyclerView adapter that shows itemCount rows without binding any data to them. Its setters
 * need to run before the list lays out. getItemViewType cycles through itemTypes, and
 * onCreateViewHolder inflates that view type, or layoutId when no item types are set. With shimmer
 * enabled, rows are built as ChoiceViewHolder, and onBindViewHolder applies the duration, angle
 * and colour and starts the animation on each row.
 */
package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.gui.view.ShimmerLayout;

public class WalletChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Layout used for every row when itemTypes is null or empty.
     */
    public int layoutId;
    /**
     * Layout resource ids that double as view types and repeat in order down the list.
     */
    public int[] itemTypes;
    /**
     * Number of rows reported to RecyclerView. It is 0 by default, so nothing appears until
     * setItemCount is called.
     */
    public int itemCount;
    public boolean shimmerEnabled;
    public int shimmerColor;
    public int shimmerDuration;
    public int shimmerAngle;

    public WalletChoiceAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        Context context;
        LayoutInflater inflater;

        context = parent.getContext();
        inflater = LayoutInflater.from(context);

        // With several layouts set, the view type is the layout resource to inflate
        if (hasItemTypes()) this.layoutId = viewType;

        if (shimmerEnabled) {
            // The row's root view has to be a ShimmerLayout, because onBindViewHolder casts
            // itemView to that type.
            return new ChoiceViewHolder(inflater, parent, this.layoutId);
        } else {
            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            view = inflater.inflate(this.layoutId, parent, false);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (shimmerEnabled) {
            // Shimmer settings are applied again on every bind, so values set later reach rows as
            // they are rebound.
            ShimmerLayout lay = (ShimmerLayout) holder.itemView;
            lay.setShimmerAnimationDuration(shimmerDuration);
            lay.setShimmerAngle(shimmerAngle);
            lay.setShimmerColor(shimmerColor);
            lay.startShimmerAnimation();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Cycles through the configured layouts
        return (hasItemTypes()) ? hasItemTypes() ? this.itemTypes[position % this.itemTypes.length] : this.layoutId : super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setItemTypes(int[] sectionSet) {
        this.itemTypes = sectionSet;
    }

    public void setItemCount(int count) {
        this.itemCount = count;
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
    }

    public void setShimmerEnabled(boolean shimmerEnabled) {
        this.shimmerEnabled = shimmerEnabled;
    }

    public void setShimmerDuration(int shimmerDuration) {
        this.shimmerDuration = shimmerDuration;
    }

    /**
     * The annotation documents 0 to 30, but the value is stored as given and passed on at bind
     * time.
     */
    public void setShimmerAngle(@IntRange(from = 0, to = 30) int shimmerAngle) {
        this.shimmerAngle = shimmerAngle;
    }

    public final boolean hasItemTypes() {
        // Null and an empty array both mean there are no item types.
        return this.itemTypes != null && this.itemTypes.length != 0;
    }
}

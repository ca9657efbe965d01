/*
 * Declares a list screen's views (back icon, icon, RecyclerView list, container and scroll view)
 * and a bindable ChainChangeViewModel that subclasses set through setViewModel.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WalletListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView list;
    @Bindable
    public ChainChangeViewModel viewModel;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Views are stored in the order received. _localFieldCount tells ViewDataBinding how many
     * observable fields the subclass tracks.
     */
    public WalletListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backIcon, ImageView icon, RecyclerView list, RelativeLayout container, NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.icon = icon;
        this.list = list;
        this.container = container;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable ChainChangeViewModel viewModel);

}

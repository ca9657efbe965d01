/*
 * Abstract data-binding holder that exposes a root RelativeLayout, a toolbar, a logo image and the
 * binding of an included empty-record layout. Its constructor also receives two further
 * RelativeLayouts, which it does not store.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    /**
     * Binding of the included layout; its views are reached through this binding.
     */
    @NonNull
    public final AbstractEmptyRecordBinding llEmptyView;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    public ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rlRoot, AbstractEmptyRecordBinding llEmptyView, android.widget.ImageView logo, android.widget.RelativeLayout rlBindWallet, android.widget.RelativeLayout rlRefresh, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlRoot = rlRoot;
        this.llEmptyView = llEmptyView;
        this.logo = logo;
        this.toolbar = toolbar;
    }
}

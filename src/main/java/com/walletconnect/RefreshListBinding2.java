/*
 * Abstract data-binding holder for a pull-to-refresh list layout. It keeps the SmartRefreshLayout,
 * a RecyclerView and the binding of an included empty-record layout as final fields, each set once
 * in the constructor.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding2 extends ViewDataBinding {

    /**
     * Binding of the included layout; its views are reached through that binding's own fields.
     */
    @NonNull
    public final AbstractEmptyRecordBinding includedBinding;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AbstractEmptyRecordBinding includedBinding, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}

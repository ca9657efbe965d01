/*
 * Stores three references supplied by a subclass, for code that needs the list, the refresh
 * container around it, or the header's own binding.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a pull-to-refresh list. The header is an included AbstractEmptyRecordBinding, and the
 * RecyclerView sits inside the SmartRefreshLayout.
 */
public abstract class RefreshListBinding extends ViewDataBinding {

    /**
     * The header is exposed as a binding object rather than a view, so callers reach its views
     * through that binding's fields.
     */
    @NonNull
    public final AbstractEmptyRecordBinding headerBinding;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, AbstractEmptyRecordBinding headerBinding, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

}

/*
 * Abstract data-binding holder that exposes a toolbar, a RecyclerView and an included empty-state
 * binding as final fields. The constructor sets these fields once, and concrete bindings use them
 * from then on.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListToolbarBinding extends ViewDataBinding {

    /**
     * Binding of the included layout, so its views are reached through this object's own fields
     * rather than directly.
     */
    @NonNull
    public final EmptyStateBaseBinding appBarBinding;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    public ListToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmptyStateBaseBinding appBarBinding, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarBinding = appBarBinding;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}

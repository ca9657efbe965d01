/*
 * Base binding type for a page with a search field. It holds the edit field, clear icon, list,
 * refresh layout, toolbar and root as final fields, plus the binding of an included layout. A
 * subclass constructor supplies each view, and ViewDataBinding receives the component, root and
 * local field count.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class SearchPageBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText etSearch;
    /**
     * Kept as a binding object rather than a view, so the included layout's own views are reached
     * through it.
     */
    @NonNull
    public final AbstractEmptyRecordBinding includedToolbar;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    @NonNull
    public final Toolbar toolbar;

    public SearchPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText etSearch, AbstractEmptyRecordBinding includedToolbar, ImageView ivClear, RecyclerView recyclerView, RelativeLayout rlRoot, SmartRefreshLayout smartRefresh, Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.includedToolbar = includedToolbar;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
        this.rlRoot = rlRoot;
        this.smartRefresh = smartRefresh;
        this.toolbar = toolbar;
    }
}

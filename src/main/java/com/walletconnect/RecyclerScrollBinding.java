/*
 * Abstract binding holder for a scrolling screen with an action button, a back icon, a
 * RecyclerView and a NestedScrollView. A concrete subclass supplies the views, and the constructor
 * stores each one in a final field.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;

    public RecyclerScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton actionButton
        , AppCompatImageView backIcon
        , RecyclerView recyclerView
        , NestedScrollView scrollView
    ) {
        // The observable local field count passes unchanged to ViewDataBinding, which sizes its
        // table of field listeners from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.backIcon = backIcon;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }

}

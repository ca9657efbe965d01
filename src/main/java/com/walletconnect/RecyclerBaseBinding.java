/*
 * Abstract base binding that keeps only the RecyclerView as a public field; the header title view
 * is accepted but not stored.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RecyclerBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView headerTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}

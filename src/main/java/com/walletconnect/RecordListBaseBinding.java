/*
 * Abstract base binding that keeps the empty-record binding, the RecyclerView and the Toolbar as
 * public final fields. The title and line views it receives are not stored.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RecordListBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.walletconnect.TokenRecordBinding tokenRecordEmpty;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public RecordListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.walletconnect.TokenRecordBinding tokenRecordEmpty
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView title
        , android.view.View line
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are assigned only after the ViewDataBinding constructor returns, so that
        // constructor sees them unset.
        this.tokenRecordEmpty = tokenRecordEmpty;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}

/*
 * Holds final references to a list screen's empty-state binding, its RecyclerView and a refresh
 * layout, each set once from a subclass constructor. The empty-state part is kept as its own
 * binding object rather than as a plain view.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RecordListBinding2 extends ViewDataBinding {

    @NonNull
    public final AbstractEmptyRecordBinding noRecord;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefresh;

    public RecordListBinding2(Object obj, View view, int i, AbstractEmptyRecordBinding refreshViewBinding, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        super(obj, view, i);
        this.noRecord = refreshViewBinding;
        this.recyclerView = recyclerView;
        this.smartRefresh = smartRefreshLayout;
    }

}

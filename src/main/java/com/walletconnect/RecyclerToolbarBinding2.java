/*
 * Binds a RelativeLayout-rooted layout holding a toolbar, a title TextView and a RecyclerView,
 * passing them to RecyclerToolbarBinding. mapBindings fills a five-slot array. The constructor
 * then forwards slots 4, 2 and 3, binds an optional slot-1 view with BottomBarBinding, and
 * schedules a rebind whose executeBindings only clears the dirty flag.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.gui.R;

/**
 * RecyclerToolbarBinding2 is a DataBinding class used to bind a RecyclerView along with a Toolbar and a title.
 * Inherits from RecyclerToolbarBinding.
 */
public class RecyclerToolbarBinding2 extends RecyclerToolbarBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is not listed here. It is left for mapBindings to fill from the layout itself and
        // can be null; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public long mDirtyFlags = -1L;

    public RecyclerToolbarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public RecyclerToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[4], (Toolbar) bindings[2], (TextView) bindings[3]);
        // The null check is required because BottomBarBinding.bind throws NullPointerException on
        // a null view. bind also casts the view to ImageView, so that slot must hold one.
        if (bindings[1] != null) {
            BottomBarBinding.bind((View) bindings[1]);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}

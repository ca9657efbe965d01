/*
 * Binds a selectable list row made of a name text and a selection-status image. It hands both
 * views to AbstractSearchBinding and has no variables, so its binding cycle only sets and clears
 * one dirty bit.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendetor.gui.R;

public class SelectableItemBindingImpl extends AbstractSearchBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root layout and slots 1 and 2 come from these ids, hence 3 slots in
        // mapBindings below.
        sparseIntArray.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.ivSelectStatus, 2);
    }

    public SelectableItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    public SelectableItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The status image from slot 2 is passed before the name text from slot 1, matching the
        // base constructor's order.
        super(dataBindingComponent, view, 0, (AppCompatImageView) objArr[2], (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        ((RelativeLayout) objArr[0]).setTag(null);
        this.setRootTag(view);
        invalidateAll();
    }

    /**
     * Bit 1 keeps hasPendingBindings true until executeBindings runs once.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }

    /**
     * There is nothing to bind, so the update only clears the pending bit.
     */
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

}

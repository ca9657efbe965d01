/*
 * Binds a layout made of a single shaped root view, with no id table and no bound values. The
 * constructor maps one slot, hands the root to the superclass, tags the root and schedules a first
 * pass. mDirtyFlags then moves between 0x1L and 0 through invalidateAll and executeBindings.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.view.customview.ShapeRelativeLayout;

public class ShapeViewBindingImpl extends ShapeLayoutBinding {

    public long mDirtyFlags = -1L;

    public ShapeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Both tables are null and the length is 1, so only the root is mapped, into slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    public ShapeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The same root object is cast to ShapeRelativeLayout here and to RelativeLayout below, so
        // it has to be both or a ClassCastException is thrown.
        super(bindingComponent, root, 0
                , (ShapeRelativeLayout) bindings[0]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

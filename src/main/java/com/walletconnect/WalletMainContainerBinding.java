/*
 * Binds a layout that exposes no views and has no variables. Three slots are mapped, two
 * RelativeLayouts have their tags cleared, and an optional bottom bar include is bound. The
 * binding cycle only sets bit 0x1 on invalidation and clears it when executeBindings runs.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WalletMainContainerBinding extends BaseBinding {

    public WalletMainContainerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 and 1 are the RelativeLayouts and 2 is the include, which may be null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    public WalletMainContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up, so the superclass holds none of them.
        super(bindingComponent, root, 0
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        ((android.widget.RelativeLayout) bindings[1]).setTag(null);
        if (bindings[2] != null) {
            BottomBarBinding.bind((View) bindings[2]);
        }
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id returns true, yet nothing is stored.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a layout that has a RelativeLayout root, an optional included bottom bar and no variables,
 * so its binding cycle only raises and clears a dirty flag. The constructor maps two view slots,
 * clears the root's tag, records the binding on the root and invalidates. executeBindings later
 * resets the flag.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NftDetailActivityBinding extends RelativeLayoutBinding2 {

    public NftDetailActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: 0 holds the RelativeLayout root and 1 the included bottom
        // bar view, which may be null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    public NftDetailActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.rlRoot.setTag(null);
        // The include is bound for its side effect only; the returned binding is not kept.
        if (bindings[1] != null) {
            BottomBarBinding.bind((View) bindings[1]);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and any nonzero value makes hasPendingBindings report true
                // until executeBindings zeroes it.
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
        // Returns true for every id without storing the value.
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

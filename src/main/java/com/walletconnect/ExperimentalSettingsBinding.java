/*
 * Binds a settings layout rooted in a RelativeLayout, passing a toolbar, a title TextView, a
 * RelativeLayout row and an ImageView to ToolbarBinding. Construction fills a six-slot array with
 * mapBindings, forwards those views, then calls invalidateAll, which sets bit 0x1 and requests a
 * rebind. executeBindings writes nothing to the views; it only resets mDirtyFlags so
 * hasPendingBindings reports false afterwards.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExperimentalSettingsBinding extends ToolbarBinding  {

    @Nullable
    public static final android.util.SparseIntArray viewIds =  new SparseIntArray();
    static {
        // Ids fill slots 2 to 5; slot 0 is cast to the root RelativeLayout and slot 1 can stay
        // null.
        viewIds.put(com.zendetor.gui.R.id.toolbar, 2);
        viewIds.put(com.zendetor.gui.R.id.tvTitle, 3);
        viewIds.put(com.zendetor.gui.R.id.rlExperimental, 4);
        viewIds.put(com.zendetor.gui.R.id.iv4337Mode, 5);
    }

    public ExperimentalSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 through 5, the highest being iv4337Mode.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    public ExperimentalSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ToolbarBinding constructor, not slot order: slot 5, then 4, 2 and
        // 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // BottomBarBinding.bind is called only when slot 1 was filled.
        if (bindings[1] != null) {
            com.walletconnect.BottomBarBinding.bind((android.view.View) bindings[1]);
        }
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class sets; any nonzero value keeps
                // hasPendingBindings true until executeBindings zeroes it.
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
        // Returns true for every variable id and stores nothing.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

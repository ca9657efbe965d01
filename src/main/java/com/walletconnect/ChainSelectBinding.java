/*
 * Binds a chain-selection layout rooted at a LinearLayout with nine id-bearing views, handing them
 * to ImageHeaderBinding. The view-taking constructor lets ViewDataBinding.mapBindings fill a
 * ten-slot array. The array constructor passes the slots to the superclass and marks the binding
 * dirty. executeBindings later clears that flag without writing to any view.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendetor.gui.R;

public class ChainSelectBinding extends ImageHeaderBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the array that mapBindings returns. Slot 0 is the root, so
        // the nine ids take slots 1 to 9 and the array length passed below must be 10.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rlChainSol, 2);
        sViewsWithIds.put(R.id.ivSolChainIcon, 3);
        sViewsWithIds.put(R.id.ivSolChainSelected, 4);
        sViewsWithIds.put(R.id.rlChainEvm, 5);
        sViewsWithIds.put(R.id.ivChainIcon, 6);
        sViewsWithIds.put(R.id.tvChainName, 7);
        sViewsWithIds.put(R.id.tvSupportChainOpt, 8);
        sViewsWithIds.put(R.id.ivEvmChainSelected, 9);
    }

    /**
     * Starts with every bit set. invalidateAll in the constructor narrows it to 0x1, and
     * executeBindings resets it to 0, which is the state hasPendingBindings tests for.
     */
    public long mDirtyFlags = -1L;

    public ChainSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public ChainSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 6
        // (ivChainIcon) goes first and slot 1 (the toolbar) goes seventh.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (AppCompatImageView) bindings[9], (ImageView) bindings[3], (AppCompatImageView) bindings[4], (RelativeLayout) bindings[5], (RelativeLayout) bindings[2], (Toolbar) bindings[1], (TextView) bindings[7], (TextView) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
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

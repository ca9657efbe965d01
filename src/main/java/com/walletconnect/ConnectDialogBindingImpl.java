/*
 * Builds a connect-dialog binding by mapping the inflated view tree into a 12-slot array, casting
 * the slots to the superclass's views, and scheduling a first binding pass. mDirtyFlags is the
 * shared state: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it,
 * each under the same lock. setVariable recognises only one variable id, and no view values are
 * written during a pass.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class ConnectDialogBindingImpl extends SwitchChainBinding {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts as -1L so a pass counts as pending even before invalidateAll runs; after that, 0x2L
     * asks for a full rebind and 0 means nothing is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root and slot 1 has
        // no entry here, so the ids fill slots 2 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.tvWebSiteOrName, 4);
        sViewsWithIds.put(R.id.tvFromChainName, 5);
        sViewsWithIds.put(R.id.ivToChain, 6);
        sViewsWithIds.put(R.id.tvToChainName, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
        sViewsWithIds.put(R.id.ivFromChain, 9);
        sViewsWithIds.put(R.id.btCancel, 10);
        sViewsWithIds.put(R.id.btConnect, 11);
    }

    public ConnectDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 12 covers slots 0 through 11, one more than the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    public ConnectDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[10]
                , (AppCompatButton) bindings[11]
                , (AppCompatImageView) bindings[2]
                , (Guideline) bindings[8]
                , (ImageView) bindings[3]
                , (ImageView) bindings[9]
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
        );
        // Slot 1 is null when that view is absent, and the bind call is then skipped; the binding
        // it returns is not kept.
        if (bindings[1] != null) {
            BottomBarBinding.bind((View) bindings[1]);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only this id returns true, so callers can tell that any other variable does not exist
        // here; a non-null value that is not a String throws ClassCastException at the cast.
        if (BR.imageURI == variableId) {
            // the value is accepted but no view is bound to it
            String subTitle = (String) variable;
        } else {
            variableSet = false;
        }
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

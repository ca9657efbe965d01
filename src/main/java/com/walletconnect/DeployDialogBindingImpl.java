/*
 * Concrete binding for a dialog layout. A static table maps three view IDs to slots in the array
 * that ViewDataBinding.mapBindings fills from the root view. The constructor hands those views to
 * the superclass and binds an optional nested view. The dialog has no observable fields and no
 * expressions, so the dirty-flag methods only track the invalidate-all bit, and executeBindings
 * just clears it.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class DeployDialogBindingImpl extends ConfirmButtonsBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are positions in the bindings array. Slots 0 and 1 are not in this table,
        // so the IDs start at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.btCancel, 3);
        sViewsWithIds.put(R.id.btDeploy, 4);
    }

    public DeployDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root FrameLayout, 1 the nested view, and 2 to 4 come from the
        // ID table. A slot stays null when no matching view is found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public DeployDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes btCancel (slot 3), btDeploy (slot 4) and close (slot 2) in the order the
        // superclass constructor declares. The 0 means no observable local fields, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[4]
            , (AppCompatImageView) bindings[2]
            );
        // Slot 1 may be null, so the nested view is bound only when mapping found it.
        if (bindings[1] != null) {
            BottomBarBinding.bind((View) bindings[1]);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag. Setting it makes hasPendingBindings true
                // until executeBindings clears it, and requestRebind schedules that pass.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.imageURI == variableId) {
            String value = (String) variable;
        }
        else {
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
        synchronized(this) {
            // Clears the flags under the same lock that invalidateAll uses. There is nothing to
            // write to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

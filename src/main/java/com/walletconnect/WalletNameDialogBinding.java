/*
 * Binds a wallet-name dialog layout rooted at a FrameLayout, handing its buttons, close icon, name
 * field and wallet-info container to ActionDialogBinding. The view constructor fills a seven-slot
 * array through mapBindings. The array constructor forwards the slots, binds an optional slot-1
 * view and requests a rebind. setVariable accepts only the imageURI variable, and executeBindings
 * clears the dirty flag.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendetor.gui.R;
import com.zendetor.gui.view.customview.ShapeRelativeLayout;
import com.zendetor.gui.BR;

/**
 * WalletNameDialogBinding is a data binding class used to bind a wallet name dialog.
 * Inherits from ActionDialogBinding class.
 */
public class WalletNameDialogBinding extends ActionDialogBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.rlWalletInfo, 3);
        sViewsWithIds.put(R.id.etWalletName, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.btnConfirm, 6);
    }

    public long mDirtyFlags = -1L;

    public WalletNameDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public WalletNameDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the FrameLayout argument. The cancel and confirm buttons
        // come from slots 5 and 6, as listed in the id table.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[5], (AppCompatButton) bindings[6], (AppCompatImageView) bindings[2], (EditText) bindings[4], (FrameLayout) bindings[0], (ShapeRelativeLayout) bindings[3]);
        this.flContainer.setTag(null);
        if (bindings[1] != null) {
            BottomBarBinding.bind((View) bindings[1]);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial flag here is 0x2 rather than 0x1. hasPendingBindings only tests for
                // non-zero, so any set bit counts as pending.
                mDirtyFlags = 0x2L;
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
        // Returns true only for BR.imageURI; any other id yields false. A non-String value makes
        // the cast throw ClassCastException, while null passes the cast.
        if (BR.imageURI == variableId) {
            // the value is type-checked but not bound to any view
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
            mDirtyFlags = 0;
        }
    }

}

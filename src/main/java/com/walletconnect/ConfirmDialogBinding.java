/*
 * Binds a layout whose root is a FrameLayout and passes its two AppCompatButtons and one
 * AppCompatImageView to the ButtonsBinding superclass. Construction runs mapBindings to gather
 * views into a five-slot array, hands them on, then calls invalidateAll so a rebind is requested.
 * executeBindings writes no view data; it only clears mDirtyFlags, so hasPendingBindings turns
 * false after each pass.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zendetor.gui.BR;

public class ConfirmDialogBinding extends ButtonsBinding  {

    /**
     * Maps view ids to slots in the array that mapBindings fills: close goes to slot 2, btCancel
     * to 3 and btDelete to 4, while slot 0 is cast to the root FrameLayout and slot 1 may stay
     * null.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIds =  new SparseIntArray();
    static {
        viewIds.put(com.zendetor.gui.R.id.close, 2);
        viewIds.put(com.zendetor.gui.R.id.btCancel, 3);
        viewIds.put(com.zendetor.gui.R.id.btDelete, 4);
    }

    public ConfirmDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must exceed the highest slot index used, 4, or mapBindings would have no
        // slot for btDelete.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    public ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Slot 1 is optional: BottomBarBinding.bind runs only when mapBindings filled it.
        if (bindings[1] != null) {
            com.walletconnect.BottomBarBinding.bind((android.view.View) bindings[1]);
        }
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones start value of mDirtyFlags with
        // 0x2 and requesting the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets bit 0x2 under the object lock, the same lock hasPendingBindings and executeBindings
        // take, then requestRebind schedules a pass that calls executeBindings.
        synchronized(this) {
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
        // Returns true only for BR.imageURI and false otherwise; the value for that id is cast to
        // String, so a non-String argument throws ClassCastException, and it is not kept or shown.
        boolean variableSet = true;
            if (BR.imageURI == variableId) {
                String actionText = (String) variable;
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
        // Clears every dirty bit without touching any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a sheet layout rooted in a FrameLayout and forwards its send button, close image,
 * RecyclerView and NestedScrollView to RecyclerScrollBinding. mapBindings fills six slots, the
 * constructor hands four of them on and then calls invalidateAll, which sets bit 0x1 and requests
 * a rebind. executeBindings changes no view and only clears mDirtyFlags, ending the pending state
 * hasPendingBindings reports.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SendSheetBinding extends RecyclerScrollBinding  {

    @Nullable
    public static final android.util.SparseIntArray viewIds =  new SparseIntArray();
    static {
        // Ids take slots 2 to 5; slot 0 is cast to the root FrameLayout and slot 1 may remain
        // null.
        viewIds.put(com.zendetor.gui.R.id.close, 2);
        viewIds.put(com.zendetor.gui.R.id.scrollView, 3);
        viewIds.put(com.zendetor.gui.R.id.recyclerView, 4);
        viewIds.put(com.zendetor.gui.R.id.btSend, 5);
    }

    public SendSheetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are enough for the highest index, 5, used by btSend.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    public SendSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches RecyclerScrollBinding: btSend from slot 5, close from slot 2, recyclerView
        // from slot 4, scrollView from slot 3.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        // Slot 1 is bound with BottomBarBinding only when present.
        if (bindings[1] != null) {
            com.walletconnect.BottomBarBinding.bind((android.view.View) bindings[1]);
        }
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag set here; it stays until executeBindings resets it.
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
        // Reports every variable id as set and stores nothing.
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

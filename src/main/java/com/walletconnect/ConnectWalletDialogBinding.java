/*
 * Binds a ten-slot connect-wallet layout. The constructor maps tagged views and the views listed
 * in sViewsWithIds into an array, hands eight of them to the base class, then marks the binding
 * for a full rebind. Dirty state lives in mDirtyFlags and is read and written inside synchronized
 * blocks: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it
 * without writing to any view.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class ConnectWalletDialogBinding extends WalletInfoBinding2 {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 2 to 9 of the bindings array; slot 0 is the root and slot 1 is
        // a tagged view, so neither needs an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.tvWebSiteOrName, 4);
        sViewsWithIds.put(R.id.ivAddressIcon, 5);
        sViewsWithIds.put(R.id.tvAccount, 6);
        sViewsWithIds.put(R.id.tvAddress, 7);
        sViewsWithIds.put(R.id.btCancel, 8);
        sViewsWithIds.put(R.id.btConnect, 9);
    }

    public ConnectWalletDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array indexed 0 to 9; no included layouts are passed, hence
        // the null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public ConnectWalletDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[8]
                , (androidx.appcompat.widget.AppCompatButton) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (com.zendetor.gui.view.BlockiesIdenticon) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        // Slot 1 is null when the layout has no such view, so it is wrapped in a BottomBarBinding
        // only when present.
        final BottomBarBinding bottomBar = bindings[1] != null ? BottomBarBinding.bind((android.view.View) bindings[1]) : null;
        final FrameLayout rootView = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, which mapping used to locate it, before setRootTag links this
        // binding to the root view.
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is this binding's full-rebind bit; plain assignment rather than OR drops the
            // all-ones start value and any earlier bits.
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
            // Only the imageURI id is accepted; any other id returns false, telling the caller the
            // variable does not belong to this layout.
            if (BR.imageURI == variableId) {
                java.lang.String address = (java.lang.String) variable;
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
        synchronized (this) {
            // Clearing the flags is all a rebind does here, so hasPendingBindings returns false
            // afterwards until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

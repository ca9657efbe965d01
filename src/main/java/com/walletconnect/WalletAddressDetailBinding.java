/*
 * Binds a layout that has no binding expressions. Nine view slots are mapped, eight views are
 * passed to the superclass, and an optional bottom bar include is bound. The binding cycle only
 * raises and clears dirty bit 0x2, and setVariable recognises a single id, BR.imageURI, without
 * keeping its value.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class WalletAddressDetailBinding extends ShapeLayoutBinding2 {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 2 to 8. Slot 0, the root container, and slot 1, the
        // include, are both located by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivChainIcon, 2);
        sViewsWithIds.put(R.id.tvWalletName, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.rlAddress, 5);
        sViewsWithIds.put(R.id.tvAddress, 6);
        sViewsWithIds.put(R.id.rlImportWallet, 7);
        sViewsWithIds.put(R.id.tvPrivateKey, 8);
    }

    public WalletAddressDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With nine slots, bindings[1] may be null, so it is checked before the bottom bar is
        // bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public WalletAddressDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.zendetor.gui.view.customview.ShapeRelativeLayout) bindings[5]
            , (com.zendetor.gui.view.customview.ShapeRelativeLayout) bindings[7]
            , (com.zendetor.gui.view.customview.ShapeTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tag frees the container's tag once mapBindings has used it to find the
        // view.
        this.flContainer.setTag(null);
        if (bindings[1] != null) {
            BottomBarBinding.bind((View) bindings[1]);
        }
        setRootTag(root);
        // Runs last, so every field is set before the first scheduled executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        boolean variableSet = true;
        if (BR.imageURI == variableId) {
            // The cast requires a String or null; the value is then dropped and true is returned.
            java.lang.String text = (java.lang.String) variable;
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
        // With nothing to bind, a pass only zeroes the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

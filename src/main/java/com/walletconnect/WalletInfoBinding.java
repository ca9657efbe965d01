/*
 * View binding for a wallet info panel. A close icon, a wallet card showing icon, name and
 * address, and the export-key and logout buttons are found by id and handed to the parent, with an
 * included bottom bar bound when present. setVariable recognizes only the imageURI variable, and
 * executeBindings writes no view; it only clears the dirty flag.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;
import com.zendetor.gui.view.customview.ShapeRelativeLayout;
import com.zendetor.gui.BR;

public class WalletInfoBinding extends AbstractWalletInfoBinding {

    @Nullable
    public static final SparseIntArray walletInfoViewIds;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2.
     */
    public long walletInfoDirtyFlags = -1L;

    static {
        walletInfoViewIds = new SparseIntArray();
        walletInfoViewIds.put(R.id.close, 2);
        walletInfoViewIds.put(R.id.rlWalletInfo, 3);
        walletInfoViewIds.put(R.id.ivWalletIcon, 4);
        walletInfoViewIds.put(R.id.tvWalletName, 5);
        walletInfoViewIds.put(R.id.tvAddress, 6);
        walletInfoViewIds.put(R.id.btExportPrivateKey, 7);
        walletInfoViewIds.put(R.id.btLogout, 8);
    }

    public WalletInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Nine slots: 0 is the root FrameLayout, 1 is the bottom bar include, and 2 to 8 come from
        // walletInfoViewIds.
        this(component, root, mapBindings(component, root, 9, null, walletInfoViewIds));
    }

    public WalletInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[7], (androidx.appcompat.widget.AppCompatButton) bindings[8], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (ImageView) bindings[4], (ShapeRelativeLayout) bindings[3], (TextView) bindings[6], (TextView) bindings[5]
        );

        // Slot 1 can be null, so the bottom bar is bound only when it is present.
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
            // Uses bit 0x2 where the other view-only bindings use 0x1; hasPendingBindings checks
            // only for a nonzero value, so the choice of bit does not change its result.
            walletInfoDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (walletInfoDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for imageURI and false for any other id, the boolean that
        // ViewDataBinding.setVariable uses to signal whether this layout declares the variable.
        if (BR.imageURI == variableId) {
            String value = (String) variable;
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
        // Clearing the flag is the whole pass; no view is updated here.
        synchronized (this) {
            walletInfoDirtyFlags = 0;
        }
    }
}

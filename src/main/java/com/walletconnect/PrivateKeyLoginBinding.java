/*
 * View binding for a private-key login screen. It looks up eight views by id: the toolbar; a
 * network chooser row with its chain icon, name and arrow; the private-key and wallet-name inputs;
 * and the login button. It passes them to the parent and binds an included bottom bar when one is
 * present. No variable is bound, so the dirty flag only tracks whether a pass is pending.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;

public class PrivateKeyLoginBinding extends AbstractPrivateKeyLoginBinding {

    @Nullable
    public static final SparseIntArray privateKeyLoginViewIds;
    /**
     * Holds -1 until the constructor's invalidateAll replaces it with 0x1; executeBindings resets
     * it to 0.
     */
    public long privateKeyLoginDirtyFlags = -1L;

    static {
        privateKeyLoginViewIds = new SparseIntArray();
        privateKeyLoginViewIds.put(R.id.toolbar, 3);
        privateKeyLoginViewIds.put(R.id.rlChooseNetwork, 4);
        privateKeyLoginViewIds.put(R.id.ivChainIcon, 5);
        privateKeyLoginViewIds.put(R.id.tvChainName, 6);
        privateKeyLoginViewIds.put(R.id.ivArrow, 7);
        privateKeyLoginViewIds.put(R.id.etPrivateKey, 8);
        privateKeyLoginViewIds.put(R.id.etWalletName, 9);
        privateKeyLoginViewIds.put(R.id.btLogin, 10);
    }

    public PrivateKeyLoginBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 11 slots: 0 and 1 are the RelativeLayouts whose tags are cleared, 2 is the bottom bar
        // include, and 3 to 10 come from privateKeyLoginViewIds.
        this(component, root, mapBindings(component, root, 11, null, privateKeyLoginViewIds));
    }

    public PrivateKeyLoginBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[10], (EditText) bindings[8], (EditText) bindings[9], (androidx.appcompat.widget.AppCompatImageView) bindings[7], (ImageView) bindings[5], (RelativeLayout) bindings[4], (Toolbar) bindings[3], (TextView) bindings[6]
        );

        ((RelativeLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // Slot 2 can be null, so the bottom bar include is bound only when it was found.
        if (bindings[2] != null) {
            BottomBarBinding.bind((View) bindings[2]);
        }

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed, so the initial -1 collapses to a single
            // pending bit.
            privateKeyLoginDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (privateKeyLoginDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on a variable, so clearing the flag is all a pass does.
        synchronized (this) {
            privateKeyLoginDirtyFlags = 0;
        }
    }
}

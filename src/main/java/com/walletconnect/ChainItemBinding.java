/*
 * Data-binding class for a chain list row that only wires views and binds no variables. The static
 * table maps three view ids to slots of the bindings array, and the constructor hands those views
 * to the parent. The dirty-flag methods keep the binding lifecycle: invalidateAll sets one bit and
 * requests a rebind, hasPendingBindings reports any nonzero flags, and executeBindings just clears
 * them.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;

public class ChainItemBinding extends AbstractChainItemBinding {

    @Nullable
    public static final SparseIntArray chainItemViewIds;
    /**
     * Starts at -1, with every bit set, so a binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    public long chainItemDirtyFlags = -1L;

    static {
        chainItemViewIds = new SparseIntArray();
        chainItemViewIds.put(R.id.ivChainIcon, 1);
        chainItemViewIds.put(R.id.tvChainName, 2);
        chainItemViewIds.put(R.id.ivSelectStatus, 3);
    }

    public ChainItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Four slots: slot 0 is the root RelativeLayout, and slots 1 to 3 come from
        // chainItemViewIds.
        this(component, root, mapBindings(component, root, 4, null, chainItemViewIds));
    }

    public ChainItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (TextView) bindings[2]
        );

        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after setRootTag so the first rebind it schedules finds the binding attached to its
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            chainItemDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (chainItemDirtyFlags != 0) {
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
        // There is nothing to write to views, so clearing the flag is the whole pass and makes
        // hasPendingBindings return false afterwards.
        synchronized (this) {
            chainItemDirtyFlags = 0;
        }
    }
}

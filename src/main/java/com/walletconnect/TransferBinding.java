/*
 * Binds a ConstraintLayout-rooted transfer layout of thirteen id-bearing views, handing them to
 * TransferBindingBase. The view constructor has mapBindings fill a fourteen-slot array. The array
 * constructor forwards the slots and calls invalidateAll, which sets one dirty bit and requests a
 * rebind. executeBindings then clears the flag without writing to any view.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendetor.gui.R;

/**
 * TransferBinding is the data binding class for the transfer layout.
 * Inherits from TransferBindingBase.
 */
public class TransferBinding extends TransferBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, 1 to 13, with slot 0 reserved for the
        // root. The 14 passed to mapBindings is those thirteen slots plus the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.tv_from, 3);
        sViewsWithIds.put(R.id.tv_wallet, 4);
        sViewsWithIds.put(R.id.tv_from_wallet, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.tv_to, 7);
        sViewsWithIds.put(R.id.tv_to_wallet, 8);
        sViewsWithIds.put(R.id.line2, 9);
        sViewsWithIds.put(R.id.tv_send, 10);
        sViewsWithIds.put(R.id.tv_amount, 11);
        sViewsWithIds.put(R.id.tv_amount_usd, 12);
        sViewsWithIds.put(R.id.tv_network_free, 13);
    }

    public long mDirtyFlags = -1L;

    public TransferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    public TransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base constructor's alphabetical parameter order. close (slot
        // 2) comes first, then line1 (slot 6) and line2 (slot 9), and tv_wallet (slot 4) comes
        // last.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (View) bindings[6], (View) bindings[9], (TextView) bindings[1], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[3], (AppCompatTextView) bindings[5], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[7], (AppCompatTextView) bindings[8], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}

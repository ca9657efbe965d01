/*
 * Binding for a layout with no bound values. mapBindings fills four slots: b maps only the
 * container to slot 3, and slots 0–2 are the root FrameLayout, a RelativeLayout and an optional
 * bottom bar. The constructor hands the container to LayoutBindingBase, clears the tags on slots 0
 * and 1, and schedules one rebind. The flag a tracks that rebind, and executeBindings resets it to
 * 0.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;

public class WalletTokenDetailBindingImpl extends LayoutBindingBase {
    /**
     * Starts at -1, becomes 1 after the constructor's invalidateAll, and returns to 0 after each
     * executeBindings.
     */
    public long a = -1L;
    @Nullable
    public static final SparseIntArray b;
    static {
        b = new SparseIntArray();
        WalletTokenDetailBindingImpl.b.put(R.id.container, 3);
    }

    public WalletTokenDetailBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, null, WalletTokenDetailBindingImpl.b));
    }

    public WalletTokenDetailBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, 0, (RelativeLayout)array[3]);
        ((FrameLayout)array[0]).setTag((Object)null);
        ((RelativeLayout)array[1]).setTag((Object)null);
        // Slot 2 can be null, so BottomBarBinding.bind runs only when that view exists.
        if (array[2] != null) {
            BottomBarBinding.bind((View)array[2]);
        }
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.a = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.a != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports every variable id as handled without storing the value, so setting any variable
        // changes no view.
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.a = 0L;
        }
    }
}

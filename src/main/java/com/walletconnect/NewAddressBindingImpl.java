/*
 * Wires the new-address layout's views into NewAddressBinding. mapBindings fills a 12-slot array
 * using the id table, and the constructor hands those views to the base class and binds the
 * included bottom bar. Because the layout has no variables, the binding cycle only sets and clears
 * one dirty bit.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendetor.gui.R;

public class NewAddressBindingImpl extends NewAddressBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 2 to 11 come from ids. Slot 0 is the root layout and slot 1 the included bottom
        // bar, and neither is listed here.
        sparseIntArray.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_address_tips, 5);
        sViewsWithIds.put(R.id.etAddress, 6);
        sViewsWithIds.put(R.id.iv_scan, 7);
        sViewsWithIds.put(R.id.tv_address_error, 8);
        sViewsWithIds.put(R.id.et_name, 9);
        sViewsWithIds.put(R.id.bt_delete, 10);
        sViewsWithIds.put(R.id.bt_save, 11);
    }

    public NewAddressBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 12 covers slots 0 through 11.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, sViewsWithIds));
    }

    public NewAddressBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (AppCompatButton) objArr[10], (AppCompatButton) objArr[11], (EditText) objArr[6], (EditText) objArr[9], (ImageView) objArr[4], (AppCompatImageView) objArr[7], (Toolbar) objArr[2], (TextView) objArr[8], (TextView) objArr[5], (TextView) objArr[3]);
        // Replaced right away by invalidateAll, which sets bit 1 so hasPendingBindings stays true
        // until the first executeBindings.
        this.mDirtyFlags = -1;
        // A null slot means there is no bar to bind, so that step is skipped.
        if (objArr[1] != null) {
            BottomBarBinding.bind((View) objArr[1]);
        }
        ((RelativeLayout) objArr[0]).setTag(null);
        this.setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }


    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }

    /**
     * There is nothing to bind, so the update only clears the pending bit.
     */
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * With a local field count of 0, no field change can arrive to mark the binding dirty.
     */
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

}

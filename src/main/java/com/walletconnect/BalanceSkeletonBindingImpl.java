/*
 * Binds a static skeleton placeholder layout that has no variables. Only the skeleton view is
 * looked up and passed to the base class. The single dirty bit exists so that hasPendingBindings
 * reports true until the first executeBindings pass clears it.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendetor.gui.R;

public class BalanceSkeletonBindingImpl extends AbstractPlaceholderBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The skeleton view sits in slot 1 and the root layout in slot 0, so mapBindings is asked
        // for 2 slots.
        sparseIntArray.put(R.id.tv_balance_skeleton, 1);
    }

    public BalanceSkeletonBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    public BalanceSkeletonBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (View) objArr[1]);
        // Replaced right away by invalidateAll, which sets bit 1.
        this.mDirtyFlags = -1;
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
     * There is nothing to bind, so clearing the flag is the whole update.
     */
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The local field count is 0, so no observable field is ever registered to report a change.
     */
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

}

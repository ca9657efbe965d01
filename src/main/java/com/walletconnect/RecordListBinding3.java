/*
 * Maps a four-slot layout into this binding, with the included no-record layout kept as a child
 * binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on
 * this binding's own state and then pass the call to that child, so parent and child rebind and
 * report pending work together.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;

/**
 * Binding of pn_fragment_wallet_activity: the included no-record view, the list and its refresh
 * layout. It has no variables of its own.
 */
public class RecordListBinding3 extends RecordListBinding2 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The array has four slots, the same count given to mapBindings. Slot 0, the root, holds a
        // single include: pn_view_no_record, bound into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"pn_view_no_record"},
            new int[] {1},
            new int[] {R.layout.pn_view_no_record});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 2 and 3, after the root and the include.
        sViewsWithIds.put(R.id.smart_refresh, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public RecordListBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RecordListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, and onFieldChange reacts only to local field 0.
        super(bindingComponent, root, 1
            , (AbstractEmptyRecordBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        // Marks noRecord as contained in this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.noRecord);
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate. The child is invalidated as well, so both rebind in
                // the next pass.
                mDirtyFlags = 0x2L;
        }
        noRecord.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no flags of its own set, pending work is still reported while the included binding
        // has any.
        return noRecord.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noRecord.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 on local field 0 sets bit 0x1 and returns true. Any other change returns
        // false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding sets no views itself. After its flags are cleared, it runs the child's
        // pending bindings.
        executeBindingsOn(noRecord);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

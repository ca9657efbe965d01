/*
 * Binding for a refreshable record list built on RefreshListBinding2: a FrameLayout root holding a
 * SmartRefreshLayout, a RecyclerView and an included no-record layout kept as includedBinding.
 * That child is local field 0; its change notice sets dirty bit 0x1, and invalidateAll sets 0x2.
 * Invalidation, pending checks, the lifecycle owner and execution all reach the child through this
 * binding.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;

public class RecordListBinding4 extends RefreshListBinding2 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // Four slots: root frame 0, included binding 1, refresh layout 2, RecyclerView 3.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include is a direct child of the root, slot 0, and its binding lands in slot 1.
        includedLayouts.setIncludes(0, 
            new String[] {"pn_view_no_record"},
            new int[] {1},
            new int[] {R.layout.pn_view_no_record});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.smart_refresh, 2);
        viewIdMap.put(R.id.recyclerView, 3);
    }

    public long dirtyFlags = -1L;


    public RecordListBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    public RecordListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's order: the included binding, then the RecyclerView,
        // then the refresh layout, even though their slot numbers run 1, 3, 2.
        super(bindingComponent, root, 1
            , (com.walletconnect.AbstractEmptyRecordBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        // Registers this binding as the child's parent so the child does not schedule its own
        // rebind.
        setContainedBinding(this.includedBinding);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Marks the child dirty as well, so executeBindingsOn below has work to run in it.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyStateBinding((com.walletconnect.AbstractEmptyRecordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyStateBinding(com.walletconnect.AbstractEmptyRecordBinding EmptyStateBinding, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // With 0x2 already set, a child change makes the flags 0x3.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Child bindings execute inside this pass, after the flags are cleared.
        executeBindingsOn(includedBinding);
    }
}

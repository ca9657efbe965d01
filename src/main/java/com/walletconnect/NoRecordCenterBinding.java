/*
 * Binds a RelativeLayout root that includes pn_view_no_record_center as an EmptyStateBaseBinding,
 * alongside an add button and a RecyclerView. The constructor maps four view slots, hands them to
 * ButtonListBinding, links the include as a contained binding and schedules the first rebind.
 * Dirty flags track only the include: bit 0x2 comes from invalidateAll, bit 0x1 from a
 * whole-object change in the include, and executeBindings clears both and rebinds the include.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;

public class NoRecordCenterBinding extends ButtonListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 root, 1 the include, 2 the add button, 3 the RecyclerView; the include tag sits
        // inside the root at slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"pn_view_no_record_center"},
            new int[] {1},
            new int[] {com.zendetor.gui.R.layout.pn_view_no_record_center});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bt_add_new_address, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public NoRecordCenterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public NoRecordCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives onFieldChange its field 0, the include.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (EmptyStateBaseBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Makes the include forward its rebind requests to this parent.
        setContainedBinding(this.buttonBar);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        buttonBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's own pending work counts too, because executeBindings rebinds it.
        if (buttonBar.hasPendingBindings()) {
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
        buttonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonBar((EmptyStateBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonBar(EmptyStateBaseBinding ButtonBar, int fieldId) {
        // Field id 0 is the whole-object change; finer property ids leave this binding clean.
        if (fieldId == 0) {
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
            // Cleared before the include rebinds, so a change during that pass sets the flags
            // again rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(buttonBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

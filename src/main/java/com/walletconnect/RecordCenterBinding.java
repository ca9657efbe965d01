/*
 * Binding for a record center screen built on ListToolbarBinding, with a toolbar, a title, a
 * RecyclerView and an included empty-state layout held as appBarBinding. The included binding is
 * watched as local field 0, and its change notice sets dirty bit 0x1. invalidateAll sets 0x2 and,
 * like the lifecycle owner, the pending check and the execute pass, is passed down to the child.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;

public class RecordCenterBinding extends ListToolbarBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // Five slots: the root, the included binding and three id-mapped views.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The include sits directly in the root view, slot 0, and its binding goes to slot 1.
        includedLayouts.setIncludes(0, 
            new String[] {"pn_view_no_record_center"},
            new int[] {1},
            new int[] {R.layout.pn_view_no_record_center});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.tvTitle, 3);
        viewIdMap.put(R.id.recyclerView, 4);
    }

    public long dirtyFlags = -1L;


    public RecordCenterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    public RecordCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the included binding; slots are passed in the base constructor's
        // order.
        super(bindingComponent, root, 1
            , (com.walletconnect.EmptyStateBaseBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Links the child so its rebind requests go through this binding.
        setContainedBinding(this.appBarBinding);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Without this the child would have no dirty bits, and its bindings would be skipped on
        // the next pass.
        appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work is reported as this binding's, since this pass executes it.
        if (appBarBinding.hasPendingBindings()) {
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
        appBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentBinding((com.walletconnect.EmptyStateBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentBinding(com.walletconnect.EmptyStateBaseBinding FragmentBinding, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits combine, so a child change after invalidateAll leaves 0x3.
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
        // The child's bindings run synchronously at the end of this pass.
        executeBindingsOn(appBarBinding);
    }
}

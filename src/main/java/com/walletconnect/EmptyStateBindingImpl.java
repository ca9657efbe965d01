/*
 * Concrete binding for a layout whose root RelativeLayout includes a separate no-record layout
 * with its own binding. mapBindings fills three slots using an include table and an ID table, and
 * the constructor makes the included binding a child of this one. Invalidation, pending-binding
 * checks, the lifecycle owner and execution are each forwarded to that child, so the outer and
 * included bindings refresh together. The child is handled as local field 0, and a change to all
 * of its properties sets dirty bit 0x1.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zendetor.gui.R;

public class EmptyStateBindingImpl extends IncludedLayoutBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The include table is sized for the three slots. Entry 0 says the view in slot 0 contains
        // the pn_view_no_record_center layout, and that layout's binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"pn_view_no_record_center"},
            new int[] {1},
            new int[] {R.layout.pn_view_no_record_center});
        sViewsWithIds = new SparseIntArray();
        // The return button is found by ID and lands in slot 2.
        sViewsWithIds.put(R.id.btReturnToHomePage, 2);
    }

    public EmptyStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public EmptyStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the button, slot 1 the included binding and slot 0 the root container. The 1
        // reserves one local field, which onFieldChange maps to the included binding.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[2]
            , (EmptyStateBaseBinding) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // Makes this binding the container of the included one, so rebind requests from the child
        // are routed through this binding.
        setContainedBinding(this.includedNoRecord);
        this.rlContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also covers the included layout.
        includedNoRecord.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one, so flushing this
        // binding also flushes the child.
        if (includedNoRecord.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding, so both observe with one lifecycle.
        includedNoRecord.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding. Any other ID is not handled and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedNoRecord((EmptyStateBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedNoRecord(EmptyStateBaseBinding IncludedNoRecord, int fieldId) {
        // field id 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks the included binding as changed, and returning true makes
                    // ViewDataBinding request a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to one named property of the child returns false and leaves the flags
        // unchanged.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The outer layout binds nothing itself, so this pass only runs the child's pending
        // bindings right away.
        executeBindingsOn(includedNoRecord);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedNoRecord
        flag 1 (0x2L): null
    flag mapping end*/
}

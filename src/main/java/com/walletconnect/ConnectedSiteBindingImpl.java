/*
 * Data binding for a list screen that has a toolbar, a title, a divider, a RecyclerView and an
 * included empty-state layout bound as tokenRecordEmpty. It declares no variables of its own. Its
 * dirty bits track only a full invalidate and changes reported by the included binding, and each
 * rebind is handed to that child binding. The included bottom bar is bound once and no field keeps
 * it.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;

public class ConnectedSiteBindingImpl extends RecordListBaseBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots: 0 is the root, 1 the bottom bar include, 2 the
        // empty-state include, and 3 to 6 the plain views mapped below.
        includedLayouts = new IncludedLayouts(7);
        // Slot 2 under root index 0 is filled by inflating the empty-state layout as a nested
        // binding rather than a plain view.
        includedLayouts.setIncludes(0, new java.lang.String[] {"pn_view_center_no_record"},
            new int[] {2}, new int[] { R.layout.pn_view_center_no_record});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    public long mDirtyFlags = -1L;

    public ConnectedSiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    public ConnectedSiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The 1 is the count of observed local fields, and the only one is the empty-state
        // binding, which is local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.walletconnect.TokenRecordBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Links the included binding to this one so that its rebinds are scheduled through this
        // parent rather than on their own.
        setContainedBinding(this.tokenRecordEmpty);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // included layout without variables
        if (bindings[1] != null) {
            // Slot 1 can be null when the layout has no bottom bar. When it is present, the
            // resulting binding is created for its side effects only and is not stored.
            BottomBarBinding.bind((android.view.View) bindings[1]);
        }
        setRootTag(root);
        // Leaves the full-invalidate bit set so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate and 0x1 marks a change in tokenRecordEmpty.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well so its own views are rebound in the same pass.
        tokenRecordEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            // Pending work in the included binding counts as pending here, because this binding's
            // executeBindings is what runs it.
            if (tokenRecordEmpty.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
            tokenRecordEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the empty-state include that the constructor's field count of 1
                // registers.
                return onChangeEmptyState((com.walletconnect.TokenRecordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(com.walletconnect.TokenRecordBinding EmptyState, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the framework that a rebind is needed. Any other field id is
            // ignored and returns false.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
            // This binding sets no views itself; the only work is running the child's pending
            // bindings within this pass.
            executeBindingsOn(tokenRecordEmpty);
    }
}

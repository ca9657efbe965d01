/*
 * Binding for an NFT list screen that extends ToolbarRecyclerBinding and embeds an included
 * empty-record layout as a child binding, llEmptyView. The parent watches that child as local
 * field 0: a change notice sets dirty bit 0x1, while invalidateAll sets 0x2. Lifecycle,
 * invalidate, pending-check and execute calls are all forwarded to the child so the two stay in
 * step.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;

public class NftListBinding extends ToolbarRecyclerBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // Sized to the 8 slots of the bindings array.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the view in slot 1, a LinearLayout, and its binding is stored in
        // slot 3.
        includedLayouts.setIncludes(1, 
            new String[] {"pn_view_no_record"},
            new int[] {3},
            new int[] {R.layout.pn_view_no_record});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.rlAddCustomNFT, 5);
        viewIdMap.put(R.id.rlHiddenSuspiciousNFT, 6);
        viewIdMap.put(R.id.ivHiddenSuspiciousNFT, 7);
    }

    public long dirtyFlags = -1L;


    public NftListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    public NftListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (com.walletconnect.AbstractEmptyRecordBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.rlRoot.setTag(null);
        // Makes this binding the parent of llEmptyView, so the child's rebind requests run through
        // this binding's pass instead of scheduling their own.
        setContainedBinding(this.llEmptyView);
        if (bindings[2] != null) {
            BottomBarBinding.bind((View) bindings[2]);
        }
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The child is marked dirty too; otherwise it would have nothing pending when
        // executeBindingsOn runs it.
        llEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, since this binding's pass is what runs
        // it.
        if (llEmptyView.hasPendingBindings()) {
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
        // The child gets the same owner so it observes with the same lifecycle as this binding.
        llEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshBinding((com.walletconnect.AbstractEmptyRecordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshBinding(com.walletconnect.AbstractEmptyRecordBinding RefreshBinding, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps earlier bits: after invalidateAll's 0x2, a child change gives 0x3.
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
        // Runs the child's pending bindings at once, inside this pass.
        executeBindingsOn(llEmptyView);
    }
}

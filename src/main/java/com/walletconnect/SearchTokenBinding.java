/*
 * Binds a layout with a toolbar, an edit text, a clear icon, three RelativeLayout rows, a
 * RecyclerView and a LinearLayout that includes pn_view_no_record as an
 * AbstractEmptyRecordBinding. The constructor maps 13 view slots, passes them to
 * WalletListBinding3, binds the view in slot 3 through BottomBarBinding when present and requests
 * the first rebind. Only the include is tracked: invalidation or a whole-object change in it marks
 * the flags, and executeBindings clears them and rebinds it.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;

public class SearchTokenBinding extends WalletListBinding3 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot indexes: 0 root, 1 the LinearLayout holding the include, 2 a RelativeLayout, 3 the
        // view handed to BottomBarBinding, 4 the include, 5 to 12 the ids mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The include is declared inside slot 1's LinearLayout, not the root, so mapBindings
        // resolves it while walking that view.
        sIncludes.setIncludes(1, 
            new String[] {"pn_view_no_record"},
            new int[] {4},
            new int[] {com.zendetor.gui.R.layout.pn_view_no_record});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.rlAddCustom, 8);
        sViewsWithIds.put(R.id.rlHiddenToken, 9);
        sViewsWithIds.put(R.id.rlHiddenSuspiciousToken, 10);
        sViewsWithIds.put(R.id.ivHiddenSuspiciousToken, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
    }

    public SearchTokenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SearchTokenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows WalletListBinding3's constructor, not slot order; each cast must
        // match the widget type in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (com.walletconnect.AbstractEmptyRecordBinding) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        setContainedBinding(this.emptyState);
        final Object bindingLocal;
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        bindingLocal = bindings[3];
        // Slot 3 stays null if that view was not found, and binding is then skipped.
        if (bindingLocal != null) {
            com.walletconnect.BottomBarBinding.bind((android.view.View) bindingLocal);
        }
        this.rlEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 replaces any earlier 0x1 from the include; the include is
                // invalidated separately just after.
                mDirtyFlags = 0x2L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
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
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchView((com.walletconnect.AbstractEmptyRecordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchView(AbstractEmptyRecordBinding SearchView, int fieldId) {
        // Only the whole-object change id 0 marks bit 0x1; finer property ids do not dirty this
        // binding.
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyState);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

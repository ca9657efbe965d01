/*
 * Binds an eleven-slot search screen that includes a no-record layout into slot 1 and maps nine
 * more views by id. The included binding is registered as local field 0, so its changes reach
 * onFieldChange and set bit 0x1. The base keeps a contained binding in toolbarBinding, and four
 * methods fan out to it: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each act on this binding and then on toolbarBinding.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;

public class SearchHistoryBinding extends ListSearchBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The include sits under the root (index 0) and its binding lands in slot 1; the 11
        // matches the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[] {"pn_view_no_record"},
                new int[] {1},
                new int[] {R.layout.pn_view_no_record});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.rlHistory, 8);
        sViewsWithIds.put(R.id.clearAll, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }

    public SearchHistoryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gets sIncludes here, so slot 1 holds a binding object rather than a plain
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SearchHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included no-record binding that
        // onFieldChange watches.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (com.walletconnect.AbstractEmptyRecordBinding) bindings[1]
                , (android.view.View) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.RelativeLayout) bindings[8]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[6]
        );
        // Registers the contained binding so it rebinds along with this one.
        setContainedBinding(this.toolbarBinding);
        final RelativeLayout rootView = (android.widget.RelativeLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind flag, and 0x1 is kept for changes coming from toolbarBinding.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too; otherwise its views would keep stale values after a full
        // rebind of this screen.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the whole screen, even when mDirtyFlags
        // is 0.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNoRecord((com.walletconnect.AbstractEmptyRecordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoRecord(com.walletconnect.AbstractEmptyRecordBinding includedBinding, int fieldId) {
        // A change with field id 0 ORs in 0x1 and returns true, so mDirtyFlags 0x0 becomes 0x1;
        // any other field id leaves the flags untouched and returns false.
        switch (fieldId) {
            // 0 is BR._all
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                        return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding's flags are cleared first, then the child executes its own bindings in the
        // same pass.
        executeBindingsOn(this.toolbarBinding);
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noRecord
        flag 1 (0x2L): null
    flag mapping end*/
}

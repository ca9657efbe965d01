/*
 * Concrete binding for a search page. mapBindings fills ten slots using an ID table for the
 * toolbar, search field, clear icon, refresh layout and list. An include table places a no-record
 * layout, with its own binding, inside the LinearLayout in slot 1. The constructor passes these to
 * SearchPageBindingBase, makes the included binding a child, and binds an optional nested view.
 * Invalidation, pending checks, the lifecycle owner and execution are each forwarded to that
 * child, which is handled as local field 0 with dirty bit 0x1.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.gui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletSearchBindingImpl extends SearchPageBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized for the ten slots. Entry 1 says the view in slot 1 includes pn_view_no_record, and
        // that layout's binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"pn_view_no_record"},
            new int[] {4},
            new int[] {R.layout.pn_view_no_record});
        sViewsWithIds = new SparseIntArray();
        // IDs fill slots 5 to 9. Slots 0 to 4 are not in this table.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.smart_refresh, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    public WalletSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public WalletSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included binding from slot 4 and the RelativeLayout from slot 2 go to the parent
        // alongside the ID-mapped views. The 1 reserves one local field for the included binding.
        super(bindingComponent, root, 1
            , (AppCompatEditText) bindings[6]
            , (AbstractEmptyRecordBinding) bindings[4]
            , (ImageView) bindings[7]
            , (RecyclerView) bindings[9]
            , (RelativeLayout) bindings[2]
            , (SmartRefreshLayout) bindings[8]
            , (Toolbar) bindings[5]
            );
        // Makes this binding the container of the included one, so rebind requests from the child
        // are routed through this binding.
        setContainedBinding(this.includedToolbar);
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Slot 3 may be null, so it is bound only when the layout provided that view.
        if (bindings[3] != null) {
            BottomBarBinding.bind((View) bindings[3]);
        }
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full refresh covers the included layout too.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so flushing this binding also flushes
        // the included layout.
        if (includedToolbar.hasPendingBindings()) {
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
        // Passes the owner on to the included binding as well.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0, the included binding, is handled. Other IDs return false.
            case 0 :
                return onChangeIncludedToolbar((AbstractEmptyRecordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedToolbar(AbstractEmptyRecordBinding IncludedToolbar, int fieldId) {
        // field id 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks the included binding as changed, and returning true makes
                    // ViewDataBinding request a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single property returns false and leaves the flags as they are.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing in this layout is bound directly, so the pass only runs the child's pending
        // bindings immediately.
        executeBindingsOn(includedToolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}

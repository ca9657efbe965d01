/*
 * Binds the browser page layout. The view tree is mapped once into a 24-slot array, and each slot
 * is passed to the superclass as a typed field. The included empty-state layout is kept as a child
 * binding. This layout has no bound expressions of its own, so its dirty flags only record whether
 * the child needs work. Invalidation, pending checks, the lifecycle owner and execution are all
 * passed on to that child. When the child reports field id 0, flag 0x1 is set so the next
 * executeBindings runs the child's bindings.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BrowserBindingImpl extends WebPageBinding  {

    /**
     * Describes the one included layout. Inside the view at index 1, the named layout is included
     * and its binding is stored at index 2, which the constructor casts to EmptyStateBaseBinding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 through 23. Slots 0 to 2 are filled from view tags and the include
     * instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"pn_view_no_record_center"},
            new int[] {2},
            new int[] {com.zendetor.gui.R.layout.pn_view_no_record_center});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zendetor.gui.R.id.toolbar, 3);
        sViewsWithIds.put(com.zendetor.gui.R.id.back, 4);
        sViewsWithIds.put(com.zendetor.gui.R.id.close, 5);
        sViewsWithIds.put(com.zendetor.gui.R.id.llTitleSearch, 6);
        sViewsWithIds.put(com.zendetor.gui.R.id.llHost, 7);
        sViewsWithIds.put(com.zendetor.gui.R.id.ivFavicon, 8);
        sViewsWithIds.put(com.zendetor.gui.R.id.tvHost, 9);
        sViewsWithIds.put(com.zendetor.gui.R.id.iv_icon, 10);
        sViewsWithIds.put(com.zendetor.gui.R.id.chain_name, 11);
        sViewsWithIds.put(com.zendetor.gui.R.id.ivAddressIcon, 12);
        sViewsWithIds.put(com.zendetor.gui.R.id.tvTitle, 13);
        sViewsWithIds.put(com.zendetor.gui.R.id.line, 14);
        sViewsWithIds.put(com.zendetor.gui.R.id.progressBar, 15);
        sViewsWithIds.put(com.zendetor.gui.R.id.llSearch, 16);
        sViewsWithIds.put(com.zendetor.gui.R.id.mcvSearch, 17);
        sViewsWithIds.put(com.zendetor.gui.R.id.icon, 18);
        sViewsWithIds.put(com.zendetor.gui.R.id.rlLine, 19);
        sViewsWithIds.put(com.zendetor.gui.R.id.recyclerView, 20);
        sViewsWithIds.put(com.zendetor.gui.R.id.btReturnToHomePage, 21);
        sViewsWithIds.put(com.zendetor.gui.R.id.smartRefresh, 22);
        sViewsWithIds.put(com.zendetor.gui.R.id.browser, 23);
    }

    public BrowserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the slots that the second
        // constructor casts. The highest index used is 23, hence the count of 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public BrowserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the included binding. The casts
        // follow the superclass constructor's parameter order, so reordering either side mis-types
        // views and fails with ClassCastException at run time.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.zendetor.gui.view.PnWebView) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (EmptyStateBaseBinding) bindings[2]
            , (com.zendetor.gui.view.BlockiesIdenticon) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        // Registers the child binding as local field 0, so its property changes come back through
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.includedNoRecord);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // The tags on the root and on rlTop were only markers for mapBindings, so they are cleared
        // once the views are found.
        this.rlTop.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first bind; it comes after every field above is assigned because a rebind
        // reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Flag 0x2 alone means a full refresh, and the 0x1 child flag is
        // dropped because the child is invalidated directly below.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included binding counts as pending here, so callers that wait on
        // this binding also wait on the child.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding gets the same owner as this one.
        includedNoRecord.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the included binding, is the only one; any other id returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedNoRecord((EmptyStateBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the caller to schedule a rebind. Other field ids return false and leave
     * the flags untouched.
     */
    private boolean onChangeIncludedNoRecord(EmptyStateBaseBinding IncludedNoRecord, int fieldId) {
        // field id 0 stands for "all properties changed"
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
            // Flags are cleared under the lock before the child runs, so a change reported while
            // the child executes sets a flag again instead of being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's bindings when it has pending ones, and that is all
        // this layout binds.
        executeBindingsOn(includedNoRecord);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedNoRecord
        flag 1 (0x2L): null
    flag mapping end*/
}

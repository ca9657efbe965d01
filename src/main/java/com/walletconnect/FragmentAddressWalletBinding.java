/*
 * Binds an address-list layout whose ConstraintLayout root holds a RecyclerView and an included
 * empty-state layout. mapBindings fills a three-slot array: slot 0 the root, slot 1 the
 * empty-state child binding built from sIncludes, slot 2 the list. The child is registered as
 * contained, so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to it. A change the child reports sets bit 0x1 here.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.gui.R;

public class FragmentAddressWalletBinding extends AbstractNoRecordBinding {

  /**
   * Declares one include under slot 0, the root: the layout pn_view_no_record_center becomes a
   * child binding in slot 1. The size 3 matches the slot count passed to mapBindings.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
      3);

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sIncludes.setIncludes(0,
        new String[]{"pn_view_no_record_center"},
        new int[]{1},
        new int[]{R.layout.pn_view_no_record_center});
    sViewsWithIds.put(R.id.recyclerView, 2);
  }

  /**
   * Bit 0x2 marks a full rebind and bit 0x1 a change in the empty-state child; both are guarded by
   * this object's lock.
   */
  public long dirtyFlags = -1L;

  public FragmentAddressWalletBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FragmentAddressWalletBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count. It reserves observed slot 0 for the empty-state child that
    // onFieldChange dispatches.
    super(bindingComponent, root, 1
            , (EmptyStateBaseBinding) bindings[1]
            , (RecyclerView) bindings[2]
    );
    // Makes this binding the container of emptyState, so the child's rebind requests go through
    // this binding.
    setContainedBinding(this.emptyState);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so after a full invalidate both bindings are pending.
    emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child alone still makes this binding report pending, even when its own
    // flags are 0.
    if (emptyState.hasPendingBindings()) {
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on, so the included layout observes with the lifecycle this binding
    // uses.
    emptyState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeEmptyState((EmptyStateBaseBinding) object, fieldId);
      }
    }
    return false;
  }

  /**
   * Example: if the child reports fieldId 0 while dirtyFlags is 0, the flags become 0x1 and true
   * is returned. Any other fieldId leaves the flags unchanged and returns false.
   */
  private boolean onChangeEmptyState(EmptyStateBaseBinding EmptyState, int fieldId) {
    // field id 0 stands for any change of the included binding
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // The flags are cleared before the child runs, so changes raised while the child executes set
    // fresh bits instead of being wiped.
    executeBindingsOn(emptyState);
  }
}

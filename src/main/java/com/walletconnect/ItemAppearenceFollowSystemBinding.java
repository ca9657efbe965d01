/*
 * Binds a list row to the icon-label base class; the row has a RelativeLayout root holding a
 * selection icon and a name label. mapBindings fills a three-slot array from sViewsWithIds, with
 * slot 0 for the root, and the second constructor passes slots 1 and 2 to the base. With no
 * variables, the binding tracks only one dirty bit, which invalidateAll sets and executeBindings
 * clears.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;

public class ItemAppearenceFollowSystemBinding extends IconLabelBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 is the selection icon and slot 2 the name label; the constructor reads them in that
    // order, and the 3 passed to mapBindings covers slots 0 to 2.
    sViewsWithIds.put(R.id.ivSelectStatus, 1);
    sViewsWithIds.put(R.id.tvName, 2);
  }

  /**
   * Starts at -1, so all bits read dirty until invalidateAll sets the single full-rebind bit 0x1;
   * it is guarded by this object's lock.
   */
  public long dirtyFlags = -1L;

  public ItemAppearenceFollowSystemBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public ItemAppearenceFollowSystemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
    );
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and ignores the value, since the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so change notices always return false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}

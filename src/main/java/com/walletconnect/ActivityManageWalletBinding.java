/*
 * Binds a manage-wallet layout, rooted at a RelativeLayout, to the wallet-list base class. The
 * one-view constructor walks the view tree with mapBindings, which uses sViewsWithIds to put each
 * view in a fixed slot of a six-entry array. The second constructor casts those slots into the
 * base fields, binds an included bottom bar if one is there, and marks the binding dirty. The
 * layout declares no variables or observed fields, so executeBindings only clears the dirty flag.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.gui.R;

public class ActivityManageWalletBinding extends AbstractWalletListBinding {

  /**
   * Maps view ids to slots in the bindings array. Slot 0 is the root, slot 1 the included bottom
   * bar, and slots 2 to 5 the named views; the count 6 passed to mapBindings must cover the
   * highest slot.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.btAddNewWallet, 5);
  }

  /**
   * Starts at -1, so every bit reads dirty until the constructor's invalidateAll narrows it to
   * 0x1, the single full-rebind bit; it is read and written under this object's lock.
   */
  public long dirtyFlags = -1L;

  public ActivityManageWalletBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  public ActivityManageWalletBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
            , (AppCompatButton) bindings[5]
            , (RecyclerView) bindings[4]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
    );
    // bind the included layout
    if (bindings[1] != null) {
      // The include is optional: bindings[1] is null when the root holds no such view, and then no
      // bottom-bar binding is made. When it is made, the result is not kept.
      BottomBarBinding.bind((View) bindings[1]);
    }
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Invalidating last schedules the first bind, so a freshly built binding reports pending
    // bindings until it has executed.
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
    // Returns true for every id and value and stores nothing, since the layout declares no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so every change notice is ignored and false is returned.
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

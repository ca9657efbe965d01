/*
 * Binds a wallet list row whose ShapeRelativeLayout root holds the wallet icon, a name row with
 * its label, a selection icon, an address label and an options icon. mapBindings fills a
 * seven-slot array from sViewsWithIds, with slot 0 for the root. The second constructor hands
 * slots 1 to 6 to the base in the base's parameter order. With no variables, the only state is a
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;
import com.zendetor.gui.view.customview.ShapeRelativeLayout;

public class ItemWalletBinding extends AbstractWalletItemBinding {

  /**
   * Fixed slot numbers read by the second constructor; the 7 passed to mapBindings is the highest
   * slot plus one.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivWalletIcon, 1);
    sViewsWithIds.put(R.id.llWalletName, 2);
    sViewsWithIds.put(R.id.tvWalletName, 3);
    sViewsWithIds.put(R.id.ivSelectStatus, 4);
    sViewsWithIds.put(R.id.tvAddress, 5);
    sViewsWithIds.put(R.id.ivOption, 6);
  }

  /**
   * Starts at -1, so every bit reads dirty until invalidateAll sets 0x1; it is guarded by this
   * object's lock.
   */
  public long dirtyFlags = -1L;

  public ItemWalletBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public ItemWalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is options icon (slot 6), selection icon (4), wallet icon (1), name row (2),
    // address (5), name (3). Swapping two slots of different types fails the cast at construction.
    super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
    );
    ((ShapeRelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Invalidating last schedules the first bind, so a new row reports pending bindings until it
    // has executed.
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

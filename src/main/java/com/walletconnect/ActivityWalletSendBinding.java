/*
 * Binds a layout whose root is itself the FrameLayout kept by the base class. mapBindings gets no
 * id map or includes, so it fills a one-slot array with just the root. The constructor stores that
 * view, clears its tag, tags the root and invalidates. Rebinding only resets the dirty flag
 * because the layout has no variables.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityWalletSendBinding extends AbstractFrameBinding {

  /**
   * Starts at -1, so every bit reads dirty until invalidateAll sets the single full-rebind bit
   * 0x1; it is guarded by this object's lock.
   */
  public long dirtyFlags = -1L;

  public ActivityWalletSendBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  public ActivityWalletSendBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
    );
    // Clears the view's plain tag once mapping is done; setRootTag next attaches this binding to
    // the root.
    this.frameLayout.setTag(null);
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
    // Returns true for any id and ignores the value, since no variables exist.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

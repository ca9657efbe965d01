/*
 * Abstract base that adds no members of its own; its constructor only forwards the binding
 * component, root view and local field count to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
  public BaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

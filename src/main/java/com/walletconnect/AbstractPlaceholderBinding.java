/*
 * Base binding that forwards its shared arguments to ViewDataBinding; the placeholderView argument
 * is accepted but stored in no field.
 */
package com.walletconnect;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPlaceholderBinding extends ViewDataBinding {

  public AbstractPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

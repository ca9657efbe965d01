/*
 * Base binding type that holds no views and forwards its component, root and local field count to
 * ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyLayoutBindingBase extends ViewDataBinding {
  public EmptyLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }


}

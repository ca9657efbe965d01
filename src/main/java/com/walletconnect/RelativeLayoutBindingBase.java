/*
 * Keeps the root RelativeLayout as a field and passes the component, the root and the local field
 * count to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of pn_activity_deep_browser: the root RelativeLayout, which hosts the browser fragment.
 */
public abstract class RelativeLayoutBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public RelativeLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here. The subclass clears this view's tag after construction.
    this.rootLayout = rootLayout;
  }
}

/*
 * Base binding for a layout whose one bound view is a FrameLayout; the constructor passes the
 * shared arguments to ViewDataBinding and keeps that view in a public field.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  public AbstractFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}

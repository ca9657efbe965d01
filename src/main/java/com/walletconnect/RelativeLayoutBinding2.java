/*
 * Abstract binding that keeps one final RelativeLayout, rlRoot, after forwarding the binding
 * component, root view and local field count to ViewDataBinding; subclasses supply the view.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRoot;

  public RelativeLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
  }
}

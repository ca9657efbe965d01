/*
 * Abstract binding over ViewDataBinding whose constructor takes a TextView and forwards only the
 * binding component, root and local field count.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewOnlyBinding extends ViewDataBinding {
  public TextViewOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

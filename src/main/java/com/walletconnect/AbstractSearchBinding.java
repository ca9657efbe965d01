/*
 * Base binding that forwards its shared arguments to ViewDataBinding; the ivRight and tvTitle
 * views it receives are kept in no field.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSearchBinding extends ViewDataBinding {

  public AbstractSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Abstract data-binding base for a list item layout; its constructor takes the item's views but
 * hands only the binding component, root view and local field count to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

  public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivToken, RelativeLayout itemRecord, TextView ivReceive, TextView ivSend, TextView tvAmount2,
      View tvAmount3, View tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

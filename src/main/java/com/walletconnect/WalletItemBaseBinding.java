/*
 * Abstract data-binding base for a wallet list row. ConnectedSiteItemBinding hands it the row's
 * icon, text and line views, and it forwards the component, root and field count to
 * ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WalletItemBaseBinding extends ViewDataBinding {
  public WalletItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, RelativeLayout rlIcon, TextView tvDiconnect, TextView tvWalletName,
      View viewLine, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

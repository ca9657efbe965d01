/*
 * Base binding for a screen with a toolbar, a RecyclerView and an add-wallet button. After the
 * shared arguments go to ViewDataBinding, these three views are kept as public final fields. The
 * tvTitle argument is received but not stored, so callers have no field for the title view.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractWalletListBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btAddNewWallet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public AbstractWalletListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btAddNewWallet, RecyclerView recyclerView, Toolbar toolbar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddNewWallet = btAddNewWallet;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}

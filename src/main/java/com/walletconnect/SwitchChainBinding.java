/*
 * Holds the views of a chain-switch prompt as final fields, so a screen can reach them without id
 * lookups. A concrete subclass that has already found every view in the layout calls the
 * constructor once; the fields are set then and never change. ViewDataBinding keeps the component,
 * root and local field count it is given.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of pn_fragment_connect_switch_chain: a DApp asks to switch from the current chain to
 * another; the site, both chains, and connect and cancel buttons.
 */
public abstract class SwitchChainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btConnect;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivFromChain;

  @NonNull
  public final ImageView ivToChain;

  @NonNull
  public final TextView fromChainName;

  @NonNull
  public final TextView toChainName;

  @NonNull
  public final TextView hostText;

  public SwitchChainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btCancel, AppCompatButton btConnect, AppCompatImageView closeIcon,
        Guideline guideline2, ImageView icon, ImageView ivFromChain, ImageView ivToChain, TextView
        fromChainName, TextView toChainName, TextView hostText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btConnect = btConnect;
    this.closeIcon = closeIcon;
    this.guideline2 = guideline2;
    this.icon = icon;
    this.ivFromChain = ivFromChain;
    this.ivToChain = ivToChain;
    this.fromChainName = fromChainName;
    this.toChainName = toChainName;
    this.hostText = hostText;
  }
}

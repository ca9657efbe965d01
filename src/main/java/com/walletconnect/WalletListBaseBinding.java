/*
 * Holds the seventeen views of a wallet-picker screen as final fields, given once by a concrete
 * subclass. They are a close icon, a root frame, one linear layout, and seven rows, each with an
 * icon view. Rows and icons pair up only by name, such as rlTrust with icTrust. Nothing in this
 * class ties them together beyond that.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.zendetor.gui.view.customview.ShapeRelativeLayout;

/**
 * Binding of pn_fragment_add_wallet_choose: one row per wallet app that can be connected, the EVM
 * wallets grouped apart from Phantom.
 */
public abstract class WalletListBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView bitKeepIcon;

  @NonNull
  public final ImageView imTokenIcon;

  @NonNull
  public final ImageView icMetamask;

  @NonNull
  public final ImageView phantomIcon;

  @NonNull
  public final ImageView rainbowIcon;

  @NonNull
  public final ImageView icTrust;

  @NonNull
  public final ImageView icWalletConnect;

  @NonNull
  public final LinearLayout llEvmChain;

  @NonNull
  public final ShapeRelativeLayout rlBitKeep;

  @NonNull
  public final ShapeRelativeLayout rlImToken;

  @NonNull
  public final ShapeRelativeLayout rlMetaMask;

  @NonNull
  public final ShapeRelativeLayout rlPhantom;

  @NonNull
  public final ShapeRelativeLayout rlRainbow;

  @NonNull
  public final ShapeRelativeLayout rlTrust;

  @NonNull
  public final ShapeRelativeLayout rlWalletConnect;

  /**
   * All seven icons share the ImageView type and all seven rows share ShapeRelativeLayout. Two
   * arguments swapped within either group still compile but put one wallet's view into another
   * wallet's field, so callers must follow this parameter order exactly.
   */
  public WalletListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView close, FrameLayout rootFrame, ImageView bitKeepIcon, ImageView
        imTokenIcon, ImageView icMetamask, ImageView phantomIcon, ImageView rainbowIcon, ImageView
        icTrust, ImageView icWalletConnect, LinearLayout llEvmChain, ShapeRelativeLayout
        rlBitKeep, ShapeRelativeLayout rlImToken, ShapeRelativeLayout rlMetaMask,
        ShapeRelativeLayout rlPhantom, ShapeRelativeLayout rlRainbow, ShapeRelativeLayout rlTrust,
        ShapeRelativeLayout rlWalletConnect) {
    // The base class receives the component, the root and the count of observable fields before
    // any field is assigned, since Java requires the super call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.rootFrame = rootFrame;
    this.bitKeepIcon = bitKeepIcon;
    this.imTokenIcon = imTokenIcon;
    this.icMetamask = icMetamask;
    this.phantomIcon = phantomIcon;
    this.rainbowIcon = rainbowIcon;
    this.icTrust = icTrust;
    this.icWalletConnect = icWalletConnect;
    this.llEvmChain = llEvmChain;
    this.rlBitKeep = rlBitKeep;
    this.rlImToken = rlImToken;
    this.rlMetaMask = rlMetaMask;
    this.rlPhantom = rlPhantom;
    this.rlRainbow = rlRainbow;
    this.rlTrust = rlTrust;
    this.rlWalletConnect = rlWalletConnect;
  }
}

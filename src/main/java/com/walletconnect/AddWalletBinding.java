/*
 * Stores fourteen views as public final fields for an add-wallet screen, with no bindable
 * variables. A subclass creates the views and passes them to the single constructor, which hands
 * the component, root and observed-slot count to ViewDataBinding and then assigns each view once,
 * in parameter order.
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
 * Binding of pn_fragment_add_wallet: the ways to add a wallet (sign in, import a key, connect) and
 * the icons of the wallet apps that can be connected.
 */
public abstract class AddWalletBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ImageView ivBitkeep;

  @NonNull
  public final ImageView ivImToken;

  @NonNull
  public final ImageView ivMetamask;

  @NonNull
  public final ImageView ivPhantom;

  @NonNull
  public final ImageView ivRainbow;

  @NonNull
  public final ImageView ivTrust;

  @NonNull
  public final ImageView ivWalletConnect;

  @NonNull
  public final LinearLayout llEvmChain;

  /**
   * The three ShapeRelativeLayout fields share one type, so only constructor order keeps them
   * apart.
   */
  @NonNull
  public final ShapeRelativeLayout rlConnectWallet;

  @NonNull
  public final ShapeRelativeLayout rlImportWallet;

  @NonNull
  public final ShapeRelativeLayout rlParticleAuthWallet;

  /**
   * Seven parameters are ImageView, three are ShapeRelativeLayout and two are AppCompatImageView.
   * Swapping two of one type, for example ivMetamask and ivPhantom, still compiles and binds each
   * field to the other's view.
   */
  public AddWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView close, FrameLayout rootLayout, AppCompatImageView ivArrow, ImageView
        ivBitkeep, ImageView ivImToken, ImageView ivMetamask, ImageView ivPhantom, ImageView
        ivRainbow, ImageView ivTrust, ImageView ivWalletConnect, LinearLayout llEvmChain,
        ShapeRelativeLayout rlConnectWallet, ShapeRelativeLayout rlImportWallet,
        ShapeRelativeLayout rlParticleAuthWallet) {
    // The super call must come first; _localFieldCount is the number of observable slots a
    // subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.rootLayout = rootLayout;
    this.ivArrow = ivArrow;
    this.ivBitkeep = ivBitkeep;
    this.ivImToken = ivImToken;
    this.ivMetamask = ivMetamask;
    this.ivPhantom = ivPhantom;
    this.ivRainbow = ivRainbow;
    this.ivTrust = ivTrust;
    this.ivWalletConnect = ivWalletConnect;
    this.llEvmChain = llEvmChain;
    this.rlConnectWallet = rlConnectWallet;
    this.rlImportWallet = rlImportWallet;
    this.rlParticleAuthWallet = rlParticleAuthWallet;
  }
}

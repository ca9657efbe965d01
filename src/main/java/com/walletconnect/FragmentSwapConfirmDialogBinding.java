/*
 * Holds final references to the swap confirmation dialog's views, passed once by a concrete
 * subclass through the constructor. It declares no bindable variables and no setters. Every text,
 * image and visibility change therefore goes through the public view fields. Two fields, rlFee and
 * tvTo, carry no @NonNull because one layout lacks those views.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of pn_fragment_swap_confirm_dialog (and its landscape variant, which has no network-fee
 * row and no "to" label): the chain, both sides of the swap, the price, the quote countdown with its
 * update-price row, and the continue button.
 */
public abstract class FragmentSwapConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btContinue;

  @NonNull
  public final TextView tvChainName;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView ivFromToken;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ImageView ivToToken;

  @NonNull
  public final LinearLayout llChainChange;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final LinearLayout llSwapInfo;

  // null in the landscape variant
  public final RelativeLayout rlFee;

  @NonNull
  public final RelativeLayout rlUpdatePrice;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvFromAmount;

  @NonNull
  public final TextView tvPrice;

  // null in the landscape variant
  public final TextView tvTo;

  @NonNull
  public final TextView tvToAmount;

  /**
   * The subclass passes null for rlFee and tvTo when the inflated layout has no such views, so
   * code that touches those two fields needs a null check first. Several neighbours share a type,
   * such as the three LinearLayouts from llChainChange to llSwapInfo, so the order must match
   * exactly.
   */
  public FragmentSwapConfirmDialogBinding(Object _bindingComponent, View _root, int
        _localFieldCount, AppCompatButton btContinue, TextView tvChainName, AppCompatImageView
        ivClose, FrameLayout rootLayout, ImageView ivFromToken, AppCompatImageView ivIcon,
        ImageView ivToToken, LinearLayout llChainChange, LinearLayout llCountdown, LinearLayout
        llSwapInfo, RelativeLayout rlFee, RelativeLayout rlUpdatePrice, TextView tvCountdown,
        TextView tvFromAmount, TextView tvPrice, TextView tvTo, TextView tvToAmount) {
    // With no variables declared here, the subclass supplies the observable local field count
    // passed to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btContinue = btContinue;
    this.tvChainName = tvChainName;
    this.ivClose = ivClose;
    this.rootLayout = rootLayout;
    this.ivFromToken = ivFromToken;
    this.ivIcon = ivIcon;
    this.ivToToken = ivToToken;
    this.llChainChange = llChainChange;
    this.llCountdown = llCountdown;
    this.llSwapInfo = llSwapInfo;
    this.rlFee = rlFee;
    this.rlUpdatePrice = rlUpdatePrice;
    this.tvCountdown = tvCountdown;
    this.tvFromAmount = tvFromAmount;
    this.tvPrice = tvPrice;
    this.tvTo = tvTo;
    this.tvToAmount = tvToAmount;
  }
}

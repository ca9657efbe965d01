/*
 * Holds typed references to the views of the swap screen so callers reach them without looking
 * them up by id. SwapBinding, the concrete subclass, has mapBindings fill an array from the layout
 * and passes 40 of those views to this constructor, which stores each in a final field. Nothing
 * here binds data or watches for changes, so the fields stay fixed for the binding's life.
 */
package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of pn_activity_swap, the swap form: the chain, the token to pay with its amount, the token
 * to receive, rate, slippage, network fee and price impact, the quote countdown and the approve and
 * swap buttons.
 */
public abstract class SwapActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton btApprove;

  @NonNull
  public final AppCompatButton btSwapToken;

  @NonNull
  public final TextView chainName;

  /**
   * Typed as EditText, so unlike the TextView fields it accepts typed text, and SwapBinding's cast
   * of slot 13 fails unless the layout view there is an EditText or a subclass.
   */
  @NonNull
  public final EditText etAmount;

  /**
   * Declared as AppCompatImageView, so SwapBinding's cast of slot 32 fails unless the layout view
   * is that class or a subclass; back, ivSwapFromTo and the two token icons need only a plain
   * ImageView.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ImageView ivBottomTokenIcon;

  @NonNull
  public final AppCompatImageView ivChainArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivPriceTip;

  @NonNull
  public final AppCompatImageView ivSlippageTip;

  @NonNull
  public final ImageView ivSwapFromTo;

  @NonNull
  public final ImageView ivTopTokenIcon;

  @NonNull
  public final LinearLayout llBottomToken;

  @NonNull
  public final LinearLayout llChainChange;

  @NonNull
  public final LinearLayout llMax;

  @NonNull
  public final LinearLayout llSlippageChoice;

  @NonNull
  public final LinearLayout llTopToken;

  @NonNull
  public final RelativeLayout rlCountDown;

  @NonNull
  public final RelativeLayout rlNativeSwap;

  @NonNull
  public final TextView textView3;

  /**
   * This is the androidx Toolbar, not the platform android.widget.Toolbar, so the cast of slot 2
   * fails if the layout uses the platform class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmountErrorInfo;

  @NonNull
  public final TextView tvBottomTokenName;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvNetworkFee;

  @NonNull
  public final TextView tvNetworkFeeValue;

  @NonNull
  public final TextView tvPriceImpact;

  @NonNull
  public final TextView tvPriceImpactValue;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateValue;

  @NonNull
  public final TextView tvReceiveAmount;

  @NonNull
  public final TextView tvSlippage;

  @NonNull
  public final TextView tvSlippageValue;

  @NonNull
  public final TextView tvTopTokenName;

  @NonNull
  public final TextView tvTotalCurrency;

  @NonNull
  public final TextView tvUIAmount;

  @NonNull
  public final TextView tvYouPay;

  @NonNull
  public final TextView tvYouReceive;

  /**
   * Typed as plain View, so any view class in the layout satisfies the cast of slot 19.
   */
  @NonNull
  public final View view3;

  /**
   * SwapBinding passes its arguments in exactly this order. Many parameters share a type, so
   * swapping two TextView arguments still compiles and quietly wires, for example, tvRate to the
   * view meant for tvRateValue.
   */
  public SwapActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView
        back, AppCompatButton btApprove, AppCompatButton btSwapToken, TextView chainName, EditText
        etAmount, AppCompatImageView imageView, ImageView ivBottomTokenIcon, AppCompatImageView
        ivChainArrow, AppCompatImageView ivIcon, AppCompatImageView ivPriceTip, AppCompatImageView
        ivSlippageTip, ImageView ivSwapFromTo, ImageView ivTopTokenIcon, LinearLayout
        llBottomToken, LinearLayout llChainChange, LinearLayout llMax, LinearLayout
        llSlippageChoice, LinearLayout llTopToken, RelativeLayout rlCountDown, RelativeLayout
        rlNativeSwap, TextView textView3, Toolbar toolbar, TextView tvAmountErrorInfo, TextView
        tvBottomTokenName, TextView tvCountDown, TextView tvNetworkFee, TextView
        tvNetworkFeeValue, TextView tvPriceImpact, TextView tvPriceImpactValue, TextView tvRate,
        TextView tvRateValue, TextView tvReceiveAmount, TextView tvSlippage, TextView
        tvSlippageValue, TextView tvTopTokenName, TextView tvTotalCurrency, TextView tvUIAmount,
        TextView tvYouPay, TextView tvYouReceive, View view3) {
    // _localFieldCount is how many observable fields the binding watches; SwapBinding passes 0,
    // which fits its onFieldChange always returning false.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so each reference is set once here and cannot be replaced later.
    this.back = back;
    this.btApprove = btApprove;
    this.btSwapToken = btSwapToken;
    this.chainName = chainName;
    this.etAmount = etAmount;
    this.imageView = imageView;
    this.ivBottomTokenIcon = ivBottomTokenIcon;
    this.ivChainArrow = ivChainArrow;
    this.ivIcon = ivIcon;
    this.ivPriceTip = ivPriceTip;
    this.ivSlippageTip = ivSlippageTip;
    this.ivSwapFromTo = ivSwapFromTo;
    this.ivTopTokenIcon = ivTopTokenIcon;
    this.llBottomToken = llBottomToken;
    this.llChainChange = llChainChange;
    this.llMax = llMax;
    this.llSlippageChoice = llSlippageChoice;
    this.llTopToken = llTopToken;
    this.rlCountDown = rlCountDown;
    this.rlNativeSwap = rlNativeSwap;
    this.textView3 = textView3;
    this.toolbar = toolbar;
    this.tvAmountErrorInfo = tvAmountErrorInfo;
    this.tvBottomTokenName = tvBottomTokenName;
    this.tvCountDown = tvCountDown;
    this.tvNetworkFee = tvNetworkFee;
    this.tvNetworkFeeValue = tvNetworkFeeValue;
    this.tvPriceImpact = tvPriceImpact;
    this.tvPriceImpactValue = tvPriceImpactValue;
    this.tvRate = tvRate;
    this.tvRateValue = tvRateValue;
    this.tvReceiveAmount = tvReceiveAmount;
    this.tvSlippage = tvSlippage;
    this.tvSlippageValue = tvSlippageValue;
    this.tvTopTokenName = tvTopTokenName;
    this.tvTotalCurrency = tvTotalCurrency;
    this.tvUIAmount = tvUIAmount;
    this.tvYouPay = tvYouPay;
    this.tvYouReceive = tvYouReceive;
    this.view3 = view3;
  }
}

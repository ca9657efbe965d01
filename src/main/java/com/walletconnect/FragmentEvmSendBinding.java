/*
 * Holds final references to every view of the EVM send screen and declares three bindable inputs:
 * rates, address and amount. A concrete subclass finds the views in the inflated layout and passes
 * them to the constructor in parameter order. The subclass also implements the three setters,
 * which store into the protected fields. Callers read views through the public fields and push
 * values through setRates, setAddress and setAmount; nothing in this class reads the views or the
 * variables itself.
 */
package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates;

/**
 * Binding of pn_fragment_wallet_evm_send: the token, receiver and amount inputs, the gas fee panel
 * and the send button. The token, its logo and its symbol are variables.
 */
public abstract class FragmentEvmSendBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned only in the constructor, so each reference stays fixed
   * for the life of the binding.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final AppCompatButton btSend;

  @NonNull
  public final ConstraintLayout cl1559support;

  @NonNull
  public final ConstraintLayout clGasFee;

  @NonNull
  public final ConstraintLayout clGasFeeTotal;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etSendAmount;

  @NonNull
  public final AppCompatImageView ivAddressBook;

  @NonNull
  public final AppCompatImageView ivFadeB;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final ImageView ivSendTokenIcon;

  @NonNull
  public final View line;

  /**
   * Declared as a LinearLayout, so only LinearLayout and View methods are available on it.
   */
  @NonNull
  public final LinearLayout ivBiconomy;

  @NonNull
  public final TextView tvGasFee;

  @NonNull
  public final RelativeLayout rlSendCoinMax;

  @NonNull
  public final RelativeLayout rlToken;

  @NonNull
  public final TextView tvFiat;

  @NonNull
  public final SpinKitView pbSend;

  /**
   * Declared as a Toolbar, so navigation and title calls go through the Toolbar API.
   */
  @NonNull
  public final Toolbar ivBack;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvClickToAdd;

  @NonNull
  public final TextView tvMaxFeeAmount;

  @NonNull
  public final TextView tvNormalFee;

  @NonNull
  public final TextView tvGasMode;

  @NonNull
  public final TextView tvMaxFeeUsd;

  @NonNull
  public final TextView tvNormalFeeUsd;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvMaxLabel;

  @NonNull
  public final TextView tvSymbolSuffix;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView sendCoinToken;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvNormalAmount;

  @NonNull
  public final TextView tvMaxAmount;

  @NonNull
  public final TextView tvFiatFee;

  @NonNull
  public final TextView tvTxtFree;

  /**
   * Parameter order, not layout order, decides which view lands in which field. Neighbours of the
   * same type make a swap easy to miss: etAddress and etSendAmount are both EditText, so passing
   * them in swapped positions still compiles but binds each field to the other input.
   */
  public FragmentEvmSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout bottomLayout, AppCompatButton btSend, ConstraintLayout cl1559support,
        ConstraintLayout clGasFee, ConstraintLayout clGasFeeTotal, EditText etAddress, EditText
        etSendAmount, AppCompatImageView ivAddressBook, AppCompatImageView ivFadeB,
        AppCompatImageView ivScan, ImageView ivSendTokenIcon, View line, LinearLayout ivBiconomy,
        TextView tvGasFee, RelativeLayout rlSendCoinMax, RelativeLayout rlToken, TextView tvFiat,
        SpinKitView pbSend, Toolbar ivBack, TextView tvAmount, TextView tvClickToAdd, TextView
        tvMaxFeeAmount, TextView tvNormalFee, TextView tvGasMode, TextView tvMaxFeeUsd, TextView
        tvNormalFeeUsd, TextView tvRecent, TextView tvRefresh, TextView tvMaxLabel, TextView
        tvSymbolSuffix, TextView tvTitle, TextView sendCoinToken, TextView tvTotal, TextView
        tvNormalAmount, TextView tvMaxAmount, TextView tvFiatFee, TextView tvTxtFree) {
    // ViewDataBinding takes the component, the root view and the count of observable local fields
    // the subclass will track; the views are assigned only after this call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btSend = btSend;
    this.cl1559support = cl1559support;
    this.clGasFee = clGasFee;
    this.clGasFeeTotal = clGasFeeTotal;
    this.etAddress = etAddress;
    this.etSendAmount = etSendAmount;
    this.ivAddressBook = ivAddressBook;
    this.ivFadeB = ivFadeB;
    this.ivScan = ivScan;
    this.ivSendTokenIcon = ivSendTokenIcon;
    this.line = line;
    this.ivBiconomy = ivBiconomy;
    this.tvGasFee = tvGasFee;
    this.rlSendCoinMax = rlSendCoinMax;
    this.rlToken = rlToken;
    this.tvFiat = tvFiat;
    this.pbSend = pbSend;
    this.ivBack = ivBack;
    this.tvAmount = tvAmount;
    this.tvClickToAdd = tvClickToAdd;
    this.tvMaxFeeAmount = tvMaxFeeAmount;
    this.tvNormalFee = tvNormalFee;
    this.tvGasMode = tvGasMode;
    this.tvMaxFeeUsd = tvMaxFeeUsd;
    this.tvNormalFeeUsd = tvNormalFeeUsd;
    this.tvRecent = tvRecent;
    this.tvRefresh = tvRefresh;
    this.tvMaxLabel = tvMaxLabel;
    this.tvSymbolSuffix = tvSymbolSuffix;
    this.tvTitle = tvTitle;
    this.sendCoinToken = sendCoinToken;
    this.tvTotal = tvTotal;
    this.tvNormalAmount = tvNormalAmount;
    this.tvMaxAmount = tvMaxAmount;
    this.tvFiatFee = tvFiatFee;
    this.tvTxtFree = tvTxtFree;
  }

  @Bindable
  protected TokenInfoJoinSplTokenRates rates;

  @Bindable
  protected String address;

  @Bindable
  protected String amount;

  /**
   * Abstract, so the concrete binding decides how a new value, including null, is stored and which
   * views are rebound.
   */
  public abstract void setRates(@Nullable TokenInfoJoinSplTokenRates rates);

  public abstract void setAddress(@Nullable String address);

  public abstract void setAmount(@Nullable String amount);
}

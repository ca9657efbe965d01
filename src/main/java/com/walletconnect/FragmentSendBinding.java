/*
 * Keeps final references to the Solana send screen's views, handed in once by a concrete subclass
 * through the constructor, plus one bindable string, mUsdText. The subclass implements setUsdText
 * to store that value, and callers reach the views through the public fields. etAddress is typed
 * as AppCompatEditText and etSendAmount as a plain EditText, so the subclass must pass matching
 * view types for the two inputs.
 */
package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binding of pn_fragment_wallet_sol_send: the token, receiver and amount inputs, the network fee and
 * the send button. The token symbol (usdText) is a variable.
 */
public abstract class FragmentSendBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btSend;

  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final EditText etSendAmount;

  @NonNull
  public final AppCompatImageView ivAddressBook;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final ImageView ivToken;

  @NonNull
  public final RelativeLayout rlToken;

  @NonNull
  public final TextView sendCoinUsd;

  @NonNull
  public final SpinKitView skLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvClickToAdd;

  @NonNull
  public final TextView tvFreeCoin;

  @NonNull
  public final TextView tvFreeUsd;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvSendCoinMax;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsdText;

  @NonNull
  public final TextView tvTxtFree;

  /**
   * Each parameter is stored in the field of the same name, so a subclass must pass views in this
   * exact order. Nine TextViews run back to back from tvAmount to tvTxtFree, so a shifted argument
   * among them still compiles but puts text in the wrong view.
   */
  public FragmentSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btSend, AppCompatEditText etAddress, EditText etSendAmount,
        AppCompatImageView ivAddressBook, AppCompatImageView ivScan, ImageView ivToken,
        RelativeLayout rlToken, TextView sendCoinUsd, SpinKitView skLoading, Toolbar toolbar,
        TextView tvAmount, TextView tvClickToAdd, TextView tvFreeCoin, TextView tvFreeUsd,
        TextView tvRecent, TextView tvSendCoinMax, TextView tvTitle, TextView tvUsdText, TextView
        tvTxtFree) {
    // The base class gets the count of observable local fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSend = btSend;
    this.etAddress = etAddress;
    this.etSendAmount = etSendAmount;
    this.ivAddressBook = ivAddressBook;
    this.ivScan = ivScan;
    this.ivToken = ivToken;
    this.rlToken = rlToken;
    this.sendCoinUsd = sendCoinUsd;
    this.skLoading = skLoading;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvClickToAdd = tvClickToAdd;
    this.tvFreeCoin = tvFreeCoin;
    this.tvFreeUsd = tvFreeUsd;
    this.tvRecent = tvRecent;
    this.tvSendCoinMax = tvSendCoinMax;
    this.tvTitle = tvTitle;
    this.tvUsdText = tvUsdText;
    this.tvTxtFree = tvTxtFree;
  }

  /**
   * Written only through the subclass's setUsdText and never read in this class; it is null until
   * that setter runs.
   */
  @Bindable
  protected String mUsdText;

  /**
   * Abstract: the concrete binding decides how a null or new symbol is stored and which views
   * refresh.
   */
  public abstract void setUsdText(@Nullable String usdText);
}

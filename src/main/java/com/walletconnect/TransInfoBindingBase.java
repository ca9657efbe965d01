/*
 * Keeps the thirteen views of an EVM transaction detail screen as final fields, passed in once by
 * a concrete subclass, together with the transaction being shown. A new transaction is set through
 * setTransInfo. This class leaves that method abstract, so the subclass decides how the values
 * reach the text views.
 */
package com.walletconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zendetor.api.infrastructure.db.table.TransInfoEvm;

/**
 * Binding of pn_activity_wallet_token_trans_detail_evm: the amounts, addresses, nonce and fee of an
 * EVM transaction, and the cancel and speed-up buttons of a pending one. The transaction is a
 * variable.
 */
public abstract class TransInfoBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btSpeedUp;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final SpinKitView skLoadingCancel;

  @NonNull
  public final SpinKitView skLoadingSpeedUp;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView upperInfoText;

  @NonNull
  public final TextView tvNetworkFee;

  @NonNull
  public final TextView tvNonce;

  @NonNull
  public final TextView lowerInfoText;

  @NonNull
  public final TextView tvTotal;

  /**
   * Six of the arguments are TextViews, and the buttons and spinners come in pairs of one type, so
   * the caller must follow this order exactly. A swapped pair still compiles but shows data in the
   * wrong place.
   */
  public TransInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btCancel, AppCompatButton btSpeedUp, LinearLayout actionsLayout,
        RelativeLayout detailLayout, SpinKitView skLoadingCancel, SpinKitView skLoadingSpeedUp,
        Toolbar toolbar, TextView tvAmount, TextView upperInfoText, TextView tvNetworkFee,
        TextView tvNonce, TextView lowerInfoText, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSpeedUp = btSpeedUp;
    this.actionsLayout = actionsLayout;
    this.detailLayout = detailLayout;
    this.skLoadingCancel = skLoadingCancel;
    this.skLoadingSpeedUp = skLoadingSpeedUp;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.upperInfoText = upperInfoText;
    this.tvNetworkFee = tvNetworkFee;
    this.tvNonce = tvNonce;
    this.lowerInfoText = lowerInfoText;
    this.tvTotal = tvTotal;
  }

  @Bindable
  protected TransInfoEvm transInfo;

  /**
   * Null is allowed here. The subclass decides what the views show when there is no transaction.
   */
  public abstract void setTransInfo(@Nullable TransInfoEvm transInfo);
}

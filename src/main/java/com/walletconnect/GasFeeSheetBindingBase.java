/*
 * Holds final references to the gas settings sheet's views and a single bindable GasFeeViewModel.
 * A concrete subclass passes the inflated views through the constructor in parameter order and
 * implements setViewModel to store the model in mViewModel. Callers wire clicks and text changes
 * through the public fields, since nothing here reacts to input. The limit, priority fee and max
 * fee inputs each come with their own step or clear buttons, focus areas and error texts.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of pn_activity_set_gas: the gas fee modes, the fee and wait time, and the advanced section
 * with gas limit, priority fee and max fee inputs, their step buttons and errors. The gas fee view
 * model is a variable.
 */
public abstract class GasFeeSheetBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final EditText etLimit;

  @NonNull
  public final EditText etMaxTipGwei;

  @NonNull
  public final EditText etTipGwei;

  /**
   * The six reset, step and clear controls from here through btnTipStep are ImageViews, while the
   * two focus controls after them are LinearLayouts, so click listeners attach to different view
   * types.
   */
  @NonNull
  public final ImageView btnLimitReset;

  @NonNull
  public final ImageView btnLimitDecrement;

  @NonNull
  public final ImageView btnMaxTipClear;

  @NonNull
  public final ImageView btnMaxTipStep;

  @NonNull
  public final ImageView btnTipClear;

  @NonNull
  public final ImageView btnTipStep;

  @NonNull
  public final LinearLayout btnTipFocus;

  @NonNull
  public final LinearLayout btnMaxTipFocus;

  /**
   * Declared as a RelativeLayout, like the three hint fields below, so these offer no setText of
   * their own.
   */
  @NonNull
  public final RelativeLayout tvLimitTitle;

  /**
   * A LinearLayout holding the advanced inputs, so showing or hiding it is a visibility change on
   * one container.
   */
  @NonNull
  public final LinearLayout groupAdvanced;

  @NonNull
  public final RelativeLayout tvTipHint;

  @NonNull
  public final RelativeLayout tvLimitHint;

  @NonNull
  public final RelativeLayout tvMaxTipHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvFeeLabel;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView limitErrorText;

  @NonNull
  public final TextView tvMaxFeeFiat;

  @NonNull
  public final TextView tvMaxTipSubfix;

  @NonNull
  public final TextView tvOpt;

  @NonNull
  public final TextView tvWaitTime;

  @NonNull
  public final TextView tvEstimateLow;

  @NonNull
  public final TextView tvEstimateMid;

  @NonNull
  public final TextView tvTipFeeFiat;

  @NonNull
  public final TextView tvMaxTipError;

  @NonNull
  public final TextView tipErrorText;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Thirty-two views are passed, and each value goes to the field of the same name. The fourteen
   * TextViews from tvTitle to tvTipTitle sit in one unbroken run, and the three EditTexts are
   * adjacent too. A shifted argument among them still compiles but binds the wrong view, for
   * example etTipGwei in place of etMaxTipGwei.
   */
  public GasFeeSheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnConfirm, AppCompatImageView close, EditText etLimit, EditText
        etMaxTipGwei, EditText etTipGwei, ImageView btnLimitReset, ImageView btnLimitDecrement,
        ImageView btnMaxTipClear, ImageView btnMaxTipStep, ImageView btnTipClear, ImageView
        btnTipStep, LinearLayout btnTipFocus, LinearLayout btnMaxTipFocus, RelativeLayout
        tvLimitTitle, LinearLayout groupAdvanced, RelativeLayout tvTipHint, RelativeLayout
        tvLimitHint, RelativeLayout tvMaxTipHint, TextView tvTitle, TextView tvFeeLabel, TextView
        tvFee, TextView limitErrorText, TextView tvMaxFeeFiat, TextView tvMaxTipSubfix, TextView
        tvOpt, TextView tvWaitTime, TextView tvEstimateLow, TextView tvEstimateMid, TextView
        tvTipFeeFiat, TextView tvMaxTipError, TextView tipErrorText, TextView tvTipTitle) {
    // ViewDataBinding receives the component, root and observable local field count before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.close = close;
    this.etLimit = etLimit;
    this.etMaxTipGwei = etMaxTipGwei;
    this.etTipGwei = etTipGwei;
    this.btnLimitReset = btnLimitReset;
    this.btnLimitDecrement = btnLimitDecrement;
    this.btnMaxTipClear = btnMaxTipClear;
    this.btnMaxTipStep = btnMaxTipStep;
    this.btnTipClear = btnTipClear;
    this.btnTipStep = btnTipStep;
    this.btnTipFocus = btnTipFocus;
    this.btnMaxTipFocus = btnMaxTipFocus;
    this.tvLimitTitle = tvLimitTitle;
    this.groupAdvanced = groupAdvanced;
    this.tvTipHint = tvTipHint;
    this.tvLimitHint = tvLimitHint;
    this.tvMaxTipHint = tvMaxTipHint;
    this.tvTitle = tvTitle;
    this.tvFeeLabel = tvFeeLabel;
    this.tvFee = tvFee;
    this.limitErrorText = limitErrorText;
    this.tvMaxFeeFiat = tvMaxFeeFiat;
    this.tvMaxTipSubfix = tvMaxTipSubfix;
    this.tvOpt = tvOpt;
    this.tvWaitTime = tvWaitTime;
    this.tvEstimateLow = tvEstimateLow;
    this.tvEstimateMid = tvEstimateMid;
    this.tvTipFeeFiat = tvTipFeeFiat;
    this.tvMaxTipError = tvMaxTipError;
    this.tipErrorText = tipErrorText;
    this.tvTipTitle = tvTipTitle;
  }

  /**
   * Protected so the subclass's setViewModel can store the model; it starts null until that setter
   * runs.
   */
  @Bindable
  protected GasFeeViewModel mViewModel;

  /**
   * Abstract: the concrete binding decides how a new or null view model is stored and which views
   * rebind.
   */
  public abstract void setViewModel(@Nullable GasFeeViewModel viewModel);
}

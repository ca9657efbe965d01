/*
 * Abstract data-binding base for a searchable wallet list screen with top and bottom bars, a
 * toolbar, a RecyclerView and an empty-state area. The constructor passes the binding bookkeeping
 * to ViewDataBinding and keeps the views as final fields that callers reach directly.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WalletListBinding3 extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * Nested binding of an included empty-record layout, so that layout's own views are reached
   * through this binding rather than through this class.
   */
  @NonNull
  public final AbstractEmptyRecordBinding emptyState;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final Toolbar toolbar;

  public WalletListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etSearch, AbstractEmptyRecordBinding emptyState, ImageView ivAdd, ImageView ivClear,
      RecyclerView recyclerView, RelativeLayout rlBottom, RelativeLayout rlBalance,
      RelativeLayout rlEmpty, RelativeLayout rlTop, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.emptyState = emptyState;
    this.ivClear = ivClear;
    this.ivAdd = ivAdd;
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
    this.rlBottom = rlBottom;
    this.rlEmpty = rlEmpty;
    this.toolbar = toolbar;
  }
}

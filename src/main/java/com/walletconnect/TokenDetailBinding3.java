/*
 * Abstract binding for a token detail screen whose views, from tab buttons to the ViewPager, are
 * stored once in final public fields by the constructor after it forwards the binding component,
 * root and local field count to ViewDataBinding. Data reaches the layout through a public
 * @Bindable tokenRates field and two abstract setters that a concrete subclass implements. Callers
 * build it through such a subclass and then set the token rates and wallet view model on it.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

abstract public class TokenDetailBinding3 extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final AppCompatButton btTab1;
  @NonNull
  public final AppCompatButton btTab2;
  @NonNull
  public final AppCompatButton btTab3;
  @NonNull
  public final AppCompatButton btTab4;
  @NonNull
  public final AppCompatImageView ivAction;
  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final AppCompatTextView tvTitle;
  @NonNull
  public final TextView tvSubtitle;
  @NonNull
  public final AppCompatTextView tvTitleRight;
  @NonNull
  public final ViewPager viewPager;
  // variables
  @Bindable
  public com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates tokenRates;

  /**
   * Parameters follow the layout's view order; the four AppCompatButton tabs share a type, so
   * passing them out of order compiles but attaches the wrong buttons to btTab1 to btTab4.
   */
  public TokenDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , AppBarLayout appBarLayout
      , ImageView ivBack
      , AppCompatButton btTab1
      , AppCompatButton btTab2
      , AppCompatButton btTab3
      , AppCompatButton btTab4
      , CollapsingToolbarLayout collapsingToolbarLayout
      , AppCompatImageView ivAction
      , MagicIndicator magicIndicator
      , AppCompatTextView tvTitle
      , androidx.appcompat.widget.Toolbar toolbar
      , TextView tvSubtitle
      , AppCompatTextView tvTitleRight
      , ViewPager viewPager
      ) {
    // super runs first; every stored field is final and assigned exactly once below.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.btTab1 = btTab1;
    this.btTab2 = btTab2;
    this.btTab3 = btTab3;
    this.btTab4 = btTab4;
    this.ivAction = ivAction;
    this.magicIndicator = magicIndicator;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitleRight = tvTitleRight;
    this.viewPager = viewPager;
  }
  /**
   * Abstract, so each concrete binding decides how a possibly null TokenInfoJoinSplTokenRates
   * reaches the views; the public tokenRates field has the matching type.
   */
  public abstract void setTokenRates(@Nullable com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates TokenRates);
  /**
   * Takes a possibly null TokenDetailViewModel; no field in this class holds it, so keeping it is
   * up to the subclass.
   */
  public abstract void setWalletInfo(@Nullable TokenDetailViewModel WalletInfo);
}

/*
 * Holds the views of the in-app browser screen as final fields, handed in once by a concrete
 * subclass that found them in the layout. Twenty-two of the fields are views. includedNoRecord is
 * instead the binding of an included layout, so its own views are reached through it. The web
 * view, refresh layout, list and progress bar sit side by side here, and screens reach all of them
 * through these shared references.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendetor.gui.view.BlockiesIdenticon;
import com.zendetor.gui.view.PnWebView;

/**
 * Binding of pn_fragment_deep_browser: the toolbar with the page and chain, the web view with its
 * refresh layout, the search panel with popular DApps, and the included error view.
 */
public abstract class WebPageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final PnWebView browser;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ImageView icon;

  /**
   * This is a nested binding, not a view. The included layout's views are its fields, and it
   * arrives already built.
   */
  @NonNull
  public final EmptyStateBaseBinding includedNoRecord;

  @NonNull
  public final BlockiesIdenticon ivAddressIcon;

  @NonNull
  public final ImageView ivFavicon;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * It is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHost;

  @NonNull
  public final TextView tvTitle;

  /**
   * Twenty-three arguments follow the three base ones in a fixed order. Several share a type:
   * three TextViews, three AppCompatImageViews, and two each of ImageView, LinearLayout and
   * RelativeLayout. A swapped pair still compiles but binds the wrong view.
   */
  public WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivBack, PnWebView browser, AppCompatButton actionButton, TextView
        titleText, AppCompatImageView ivShare, ImageView icon, EmptyStateBaseBinding
        includedNoRecord, BlockiesIdenticon ivAddressIcon, ImageView ivFavicon, AppCompatImageView
        ivIcon, View line, LinearLayout llContent, CoordinatorLayout coordinatorLayout,
        LinearLayout llHeader, MaterialCardView cardView, ProgressBar progressBar, RecyclerView
        recyclerView, RelativeLayout rlTop, RelativeLayout rlBottom, SmartRefreshLayout
        refreshLayout, Toolbar toolbar, TextView tvHost, TextView tvTitle) {
    // The base state goes in first, as Java requires, and every field is set before the
    // constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.browser = browser;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.ivShare = ivShare;
    this.icon = icon;
    this.includedNoRecord = includedNoRecord;
    this.ivAddressIcon = ivAddressIcon;
    this.ivFavicon = ivFavicon;
    this.ivIcon = ivIcon;
    this.line = line;
    this.llContent = llContent;
    this.coordinatorLayout = coordinatorLayout;
    this.llHeader = llHeader;
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
    this.rlBottom = rlBottom;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvHost = tvHost;
    this.tvTitle = tvTitle;
  }
}

/*
 * Stores the views of an NFT detail screen as public final fields and keeps two bindable
 * variables, the NftInfo record and an NftDetailViewModel. A subclass creates the views and passes
 * all of them to the single constructor, which hands the component, root and observed-slot count
 * to ViewDataBinding and then assigns each view once, in parameter order. The variables arrive
 * only through setNft and setViewModel, which the subclass implements. BaseNftDetailBinding uses
 * many of the same field names and the same view model type, but the two classes are not related
 * by inheritance.
 */
package com.walletconnect;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.github.lzyzsd.circleprogresskt.DonutProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendetor.api.infrastructure.db.table.NftInfo;
import com.zendetor.gui.view.expandabletextview.ExpandableTextView;

/**
 * Binding of pn_fragment_wallet_nft_detail_sol: the NFT image or 3D model in a collapsing header,
 * its name, mint, royalty, description, attributes and website. The NFT and the detail view model
 * are variables.
 */
public abstract class AbstractNftDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView btQuery;

  @NonNull
  public final AppCompatButton ivMintDate;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView expandCollapse;

  @NonNull
  public final ExpandableTextView etvDescription;

  @NonNull
  public final TextView tvMintAccount;

  @NonNull
  public final FrameLayout flGltf;

  @NonNull
  public final RelativeLayout flNFT;

  @NonNull
  public final ImageView iv3d;

  @NonNull
  public final ImageView ivCopyAddress;

  @NonNull
  public final ImageView ivNFT;

  @NonNull
  public final ImageView ivSubject;

  @NonNull
  public final ImageView ivbgNFTOut;

  @NonNull
  public final DonutProgress progressBar;

  @NonNull
  public final RecyclerView rvAttributes;

  @NonNull
  public final RelativeLayout llOutLayout;

  @NonNull
  public final SurfaceView svGltf;

  @NonNull
  public final TextView tvNftType;

  @NonNull
  public final TextView tvNftDetail;

  @NonNull
  public final TextView tvNoAttributes;

  @NonNull
  public final TextView tvNoDescription;

  @NonNull
  public final TextView tvWebSite;

  @NonNull
  public final TextView tvWebSiteTitle;

  /**
   * Seven parameters are ImageView and eight are TextView, so swapping two arguments of one type
   * still compiles and silently binds the wrong view to a field; for example, passing tvWebSite
   * and tvWebSiteTitle in reverse order swaps those two fields.
   */
  public AbstractNftDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, ImageView ivBack, RelativeLayout bottomLayout, ImageView
        btQuery, AppCompatButton ivMintDate, CollapsingToolbarLayout collapsingToolbar, TextView
        expandCollapse, ExpandableTextView etvDescription, TextView tvMintAccount, FrameLayout
        flGltf, RelativeLayout flNFT, ImageView iv3d, ImageView ivCopyAddress, ImageView ivNFT,
        ImageView ivSubject, ImageView ivbgNFTOut, DonutProgress progressBar, RecyclerView
        rvAttributes, RelativeLayout llOutLayout, SurfaceView svGltf, TextView tvNftType, TextView
        tvNftDetail, TextView tvNoAttributes, TextView tvNoDescription, TextView tvWebSite,
        TextView tvWebSiteTitle) {
    // The super call must come first in Java. _localFieldCount is the number of observable slots
    // the subclass registers, which ViewDataBinding sizes its listener storage by.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.ivBack = ivBack;
    this.bottomLayout = bottomLayout;
    this.btQuery = btQuery;
    this.ivMintDate = ivMintDate;
    this.collapsingToolbar = collapsingToolbar;
    this.expandCollapse = expandCollapse;
    this.etvDescription = etvDescription;
    this.tvMintAccount = tvMintAccount;
    this.flGltf = flGltf;
    this.flNFT = flNFT;
    this.iv3d = iv3d;
    this.ivCopyAddress = ivCopyAddress;
    this.ivNFT = ivNFT;
    this.ivSubject = ivSubject;
    this.ivbgNFTOut = ivbgNFTOut;
    this.progressBar = progressBar;
    this.rvAttributes = rvAttributes;
    this.llOutLayout = llOutLayout;
    this.svGltf = svGltf;
    this.tvNftType = tvNftType;
    this.tvNftDetail = tvNftDetail;
    this.tvNoAttributes = tvNoAttributes;
    this.tvNoDescription = tvNoDescription;
    this.tvWebSite = tvWebSite;
    this.tvWebSiteTitle = tvWebSiteTitle;
  }

  /**
   * Protected, so only subclasses and this package write it directly; outside code goes through
   * setNft. Unlike BaseNftDetailBinding, which names its record nftInfo, this field and its setter
   * use nft.
   */
  @Bindable
  protected NftInfo nft;

  /**
   * Holds the same NftDetailViewModel type as BaseNftDetailBinding's viewModel field.
   */
  @Bindable
  protected NftDetailViewModel viewModel;

  public abstract void setNft(@Nullable NftInfo nft);

  public abstract void setViewModel(@Nullable NftDetailViewModel viewModel);
}

/*
 * Holds the views of the NFT detail layout as public final fields, each assigned once by the
 * constructor from arguments a concrete subclass supplies. It also holds three @Bindable
 * variables: a title string, an NftInfo record and an NftDetailViewModel. Their setters are
 * abstract, so storing a value, marking it dirty and asking for a rebind are all left to the
 * subclass. Views are read straight from the fields, while data comes in through the setters.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.github.lzyzsd.circleprogresskt.DonutProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendetor.api.infrastructure.db.table.NftInfo;
import com.zendetor.gui.view.expandabletextview.ExpandableTextView;

/**
 * Binding of pn_fragment_wallet_nft_detail_evm: the NFT image or 3D model in a collapsing header,
 * its name, contract, token id, amount, description, attributes and website. The title, the NFT and
 * the detail view model (actions) are variables.
 */
public abstract class NftDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView ivQuery;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView expandCollapse;

  @NonNull
  public final ExpandableTextView etvDescription;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final FrameLayout flGltf;

  @NonNull
  public final RelativeLayout flNFT;

  @NonNull
  public final ImageView iv3d;

  @NonNull
  public final ImageView ivNFT;

  @NonNull
  public final ImageView ivNftImage;

  @NonNull
  public final ImageView ivbgNFTOut;

  @NonNull
  public final DonutProgress progressBar;

  @NonNull
  public final RecyclerView rvAttributes;

  @NonNull
  public final RelativeLayout websiteLayout;

  @NonNull
  public final SurfaceView svGltf;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvMint;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNftName;

  @NonNull
  public final TextView emptyImageView;

  @NonNull
  public final TextView tvNoAttributes;

  @NonNull
  public final TextView tvNoDescription;

  @NonNull
  public final TextView tvTokenId;

  @NonNull
  public final AppCompatTextView tvWebsite;

  @NonNull
  public final TextView tvWebSiteTitle;

  /**
   * Each view is stored in the field named like its parameter. Many parameters share the
   * ImageView, TextView or RelativeLayout type, so a subclass that passes them out of order still
   * compiles but puts the wrong view into a field.
   */
  public NftDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, ImageView ivBack, RelativeLayout bottomLayout, ImageView
        ivQuery, CollapsingToolbarLayout collapsingToolbar, TextView expandCollapse,
        ExpandableTextView etvDescription, TextView descriptionLabel, FrameLayout flGltf,
        RelativeLayout flNFT, ImageView iv3d, ImageView ivNFT, ImageView ivNftImage, ImageView
        ivbgNFTOut, DonutProgress progressBar, RecyclerView rvAttributes, RelativeLayout
        websiteLayout, SurfaceView svGltf, Toolbar toolbar, TextView tvAmountTitle, TextView
        tvMint, TextView tvDescription, TextView tvNftName, TextView emptyImageView, TextView
        tvNoAttributes, TextView tvNoDescription, TextView tvTokenId, AppCompatTextView tvWebsite,
        TextView tvWebSiteTitle) {
    // _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks
    // through onFieldChange. It must be set before any view is assigned, because the super call
    // comes first.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.ivBack = ivBack;
    this.bottomLayout = bottomLayout;
    this.ivQuery = ivQuery;
    this.collapsingToolbar = collapsingToolbar;
    this.expandCollapse = expandCollapse;
    this.etvDescription = etvDescription;
    this.descriptionLabel = descriptionLabel;
    this.flGltf = flGltf;
    this.flNFT = flNFT;
    this.iv3d = iv3d;
    this.ivNFT = ivNFT;
    this.ivNftImage = ivNftImage;
    this.ivbgNFTOut = ivbgNFTOut;
    this.progressBar = progressBar;
    this.rvAttributes = rvAttributes;
    this.websiteLayout = websiteLayout;
    this.svGltf = svGltf;
    this.toolbar = toolbar;
    this.tvAmountTitle = tvAmountTitle;
    this.tvMint = tvMint;
    this.tvDescription = tvDescription;
    this.tvNftName = tvNftName;
    this.emptyImageView = emptyImageView;
    this.tvNoAttributes = tvNoAttributes;
    this.tvNoDescription = tvNoDescription;
    this.tvTokenId = tvTokenId;
    this.tvWebsite = tvWebsite;
    this.tvWebSiteTitle = tvWebSiteTitle;
  }

  @Bindable
  protected String title;

  /**
   * This field is null until a subclass setter stores a record, so binding code reading it has to
   * handle null.
   */
  @Bindable
  protected NftInfo nftInfo;

  /**
   * This view model is only held here. What it does when a view acts on it depends on the subclass
   * bindings and the model itself.
   */
  @Bindable
  protected NftDetailViewModel actions;

  /**
   * The base class keeps no dirty flags of its own, so every setter needs a subclass body to store
   * the value and schedule a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setNftInfo(@Nullable NftInfo nftInfo);

  public abstract void setActions(@Nullable NftDetailViewModel actions);
}

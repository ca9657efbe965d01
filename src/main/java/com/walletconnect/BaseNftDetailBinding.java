/*
 * Stores the thirty-four views of an NFT send screen as public final fields and keeps two bindable
 * variables, the NftInfo record nftInfo and an NftDetailViewModel. A subclass creates the views
 * and passes them all to the single constructor. The constructor hands the component, root and
 * observed-slot count to ViewDataBinding, then assigns each view once, in parameter order. The
 * variables arrive only through setNftInfo and setViewModel, which the subclass implements.
 */
package com.walletconnect;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.github.lzyzsd.circleprogresskt.DonutProgress;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendetor.api.infrastructure.db.table.NftInfo;

/**
 * Binding of pn_fragment_wallet_nft_detail_send_evm: the NFT in a collapsing header, the receiver
 * and amount inputs, the gas fee panel and the send button. The NFT and the detail view model are
 * variables.
 */
public abstract class BaseNftDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btSend;

  @NonNull
  public final ConstraintLayout clGasFee;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * etAddress and etAmount are both EditText, so their order in the constructor call alone decides
   * which input each field refers to.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final FrameLayout flGltf;

  @NonNull
  public final RelativeLayout flNFT;

  @NonNull
  public final ImageView iv3d;

  @NonNull
  public final AppCompatImageView ivAddressBook;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivNFT;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final ImageView ivNftImage;

  @NonNull
  public final ImageView ivbgNFTOut;

  /**
   * Three fields (bottomLayout, llFeeContainer, llSendNft) are LinearLayout, so constructor order
   * alone keeps them apart.
   */
  @NonNull
  public final LinearLayout llFeeContainer;

  @NonNull
  public final LinearLayout llSendNft;

  @NonNull
  public final TextView tvGasFee;

  @NonNull
  public final DonutProgress progressBar;

  @NonNull
  public final SpinKitView skLoading;

  @NonNull
  public final SurfaceView svGltf;

  @NonNull
  public final Toolbar toolbar;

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

  /**
   * Declared as a TextView, so code using this field gets TextView methods, not ImageView ones.
   */
  @NonNull
  public final TextView ivPlaceholder;

  @NonNull
  public final TextView tvNormalFeeUsd;

  @NonNull
  public final TextView recentAddressText;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTxtFree;

  /**
   * Eleven parameters are TextView, six are ImageView, three are LinearLayout, and two each are
   * EditText and AppCompatImageView. Swapping two arguments of one type, for example tvMaxFeeUsd
   * and tvNormalFeeUsd, compiles and silently crosses the fields.
   */
  public BaseNftDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, ImageView ivBack, LinearLayout bottomLayout, Button btSend,
        ConstraintLayout clGasFee, CollapsingToolbarLayout collapsingToolbar, EditText etAddress,
        EditText etAmount, FrameLayout flGltf, RelativeLayout flNFT, ImageView iv3d,
        AppCompatImageView ivAddressBook, ImageView ivForward, ImageView ivNFT, AppCompatImageView
        ivScan, ImageView ivNftImage, ImageView ivbgNFTOut, LinearLayout llFeeContainer,
        LinearLayout llSendNft, TextView tvGasFee, DonutProgress progressBar, SpinKitView
        skLoading, SurfaceView svGltf, Toolbar toolbar, TextView tvClickToAdd, TextView
        tvMaxFeeAmount, TextView tvNormalFee, TextView tvGasMode, TextView tvMaxFeeUsd, TextView
        ivPlaceholder, TextView tvNormalFeeUsd, TextView recentAddressText, TextView tvRefresh,
        TextView tvTxtFree) {
    // The super call must precede the assignments; _localFieldCount is the number of observable
    // slots a subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.ivBack = ivBack;
    this.bottomLayout = bottomLayout;
    this.btSend = btSend;
    this.clGasFee = clGasFee;
    this.collapsingToolbar = collapsingToolbar;
    this.etAddress = etAddress;
    this.etAmount = etAmount;
    this.flGltf = flGltf;
    this.flNFT = flNFT;
    this.iv3d = iv3d;
    this.ivAddressBook = ivAddressBook;
    this.ivForward = ivForward;
    this.ivNFT = ivNFT;
    this.ivScan = ivScan;
    this.ivNftImage = ivNftImage;
    this.ivbgNFTOut = ivbgNFTOut;
    this.llFeeContainer = llFeeContainer;
    this.llSendNft = llSendNft;
    this.tvGasFee = tvGasFee;
    this.progressBar = progressBar;
    this.skLoading = skLoading;
    this.svGltf = svGltf;
    this.toolbar = toolbar;
    this.tvClickToAdd = tvClickToAdd;
    this.tvMaxFeeAmount = tvMaxFeeAmount;
    this.tvNormalFee = tvNormalFee;
    this.tvGasMode = tvGasMode;
    this.tvMaxFeeUsd = tvMaxFeeUsd;
    this.ivPlaceholder = ivPlaceholder;
    this.tvNormalFeeUsd = tvNormalFeeUsd;
    this.recentAddressText = recentAddressText;
    this.tvRefresh = tvRefresh;
    this.tvTxtFree = tvTxtFree;
  }

  @Bindable
  protected NftInfo nftInfo;

  /**
   * Uses the same NftDetailViewModel type as AbstractNftDetailBinding's viewModel field.
   */
  @Bindable
  protected NftDetailViewModel viewModel;

  public abstract void setNftInfo(@Nullable NftInfo nftInfo);

  public abstract void setViewModel(@Nullable NftDetailViewModel viewModel);
}

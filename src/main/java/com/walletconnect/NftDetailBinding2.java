/*
 * Data binding for an NFT detail screen that also carries a send form and a gas-fee panel. Two
 * variables drive it: setNftInfo sets dirty bit 0x1 and setViewModel sets 0x2, while invalidateAll
 * sets 0x4 for a full pass. executeBindings reads the NftInfo to pick the image, the max-balance
 * text and whether the amount, balance and placeholder views show. It asks the view model whether
 * the fee panel shows. A click on the action button reaches onItemClick through a
 * TokenClickListener, and onItemClick clears the view model's loading state.
 */
package com.walletconnect;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zendetor.api.infrastructure.db.table.NftInfo;
import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class NftDetailBinding2 extends BaseNftDetailBinding implements TokenClickListener.ItemClickCallback {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to bindings slots 9 through 39; slots 0 through 8 are filled from layout tags
    // instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivbgNFTOut, 9);
    sViewsWithIds.put(R.id.bottomLayout, 10);
    sViewsWithIds.put(R.id.btSend, 11);
    sViewsWithIds.put(R.id.skLoading, 12);
    sViewsWithIds.put(R.id.appBar, 13);
    sViewsWithIds.put(R.id.collapsingToolbar, 14);
    sViewsWithIds.put(R.id.toolbar, 15);
    sViewsWithIds.put(R.id.flNFT, 16);
    sViewsWithIds.put(R.id.flGltf, 17);
    sViewsWithIds.put(R.id.svGltf, 18);
    sViewsWithIds.put(R.id.ivNFT, 19);
    sViewsWithIds.put(R.id.iv_3d, 20);
    sViewsWithIds.put(R.id.progress, 21);
    sViewsWithIds.put(R.id.back, 22);
    sViewsWithIds.put(R.id.ll_send_nft, 23);
    sViewsWithIds.put(R.id.iv_address_book, 24);
    sViewsWithIds.put(R.id.iv_scan, 25);
    sViewsWithIds.put(R.id.et_address, 26);
    sViewsWithIds.put(R.id.tv_recent, 27);
    sViewsWithIds.put(R.id.tv_click_to_add, 28);
    sViewsWithIds.put(R.id.etAmount, 29);
    sViewsWithIds.put(R.id.tv_txt_free, 30);
    sViewsWithIds.put(R.id.tvRefreshIn, 31);
    sViewsWithIds.put(R.id.cl_gas_fee, 32);
    sViewsWithIds.put(R.id.tvEthFeeNormal, 33);
    sViewsWithIds.put(R.id.tvNormalFee, 34);
    sViewsWithIds.put(R.id.tvEthFeeMax, 35);
    sViewsWithIds.put(R.id.tvMaxFee, 36);
    sViewsWithIds.put(R.id.tvGasMode, 37);
    sViewsWithIds.put(R.id.maxTime, 38);
    sViewsWithIds.put(R.id.iv_forward, 39);
  }
  @NonNull
  public final Button btnAction;
  @NonNull
  public final RelativeLayout rlAmount;
  @NonNull
  public final TextView tvMaxBalance;
  @NonNull
  public final RelativeLayout rlBalance;
  /**
   * Created once in the constructor, with this binding as the callback and id 1, and attached to
   * btnAction on each full pass.
   */
  @Nullable
  public final View.OnClickListener mClickListener;
  /**
   * invalidateAll overwrites this with 0x4 at the end of the constructor.
   */
  public long mDirtyFlags = -1L;

  public NftDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Forty slots: the root at 0, tagged views at slots 1 through 8, and the mapped ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
  }
  public NftDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[13]
      , (android.widget.ImageView) bindings[22]
      , (android.widget.LinearLayout) bindings[10]
      , (android.widget.Button) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
      , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
      , (android.widget.EditText) bindings[26]
      , (android.widget.EditText) bindings[29]
      , (android.widget.FrameLayout) bindings[17]
      , (android.widget.RelativeLayout) bindings[16]
      , (android.widget.ImageView) bindings[20]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
      , (android.widget.ImageView) bindings[39]
      , (android.widget.ImageView) bindings[19]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[23]
      , (android.widget.TextView) bindings[38]
      , (com.github.lzyzsd.circleprogresskt.DonutProgress) bindings[21]
      , (com.github.ybq.android.spinkit.SpinKitView) bindings[12]
      , (android.view.SurfaceView) bindings[18]
      , (androidx.appcompat.widget.Toolbar) bindings[15]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[35]
      , (android.widget.TextView) bindings[33]
      , (android.widget.TextView) bindings[37]
      , (android.widget.TextView) bindings[36]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[34]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[31]
      , (android.widget.TextView) bindings[30]
      );
    this.ivNftImage.setTag(null);
    this.llFeeContainer.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    // The view in slot 8 is bound as an ImageOnlyBinding only when mapping filled that slot.
    if (bindings[8] != null) {
      ImageOnlyBinding.bind((View) bindings[8]);
    }
    this.btnAction = (Button) bindings[2];
    this.btnAction.setTag(null);
    this.rlAmount = (RelativeLayout) bindings[4];
    this.rlAmount.setTag(null);
    this.tvMaxBalance = (TextView) bindings[5];
    this.tvMaxBalance.setTag(null);
    this.rlBalance = (RelativeLayout) bindings[6];
    this.rlBalance.setTag(null);
    this.ivPlaceholder.setTag(null);
    setRootTag(root);
    mClickListener = new TokenClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all flags with the full-pass bit. The variable bits are not needed then,
        // because the 0x5 and 0x6 masks both include 0x4.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (BR.nftInfo == variableId) {
        // A value of the wrong type throws ClassCastException; a null value passes the cast and
        // clears the variable.
        setNftInfo((NftInfo) variable);
      }
      else if (BR.viewModel == variableId) {
        setViewModel((NftDetailViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setNftInfo(@Nullable NftInfo NftInfo) {
    this.nftInfo = NftInfo;
    // Only the NftInfo bit is set, so the next pass skips the fee panel, which depends on the view
    // model alone.
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.nftInfo);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable NftDetailViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Only the view-model bit is set, so the next pass touches just the fee panel.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Snapshots and clears the flags under the lock, so a setter running during this pass marks
    // work for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean nftInfoIsSemiFungible = null;
    boolean viewModelIsEvmChainWithoutBiconomy = false;
    String maxBalanceText = null;
    int feeVisibility = 0;
    Integer nftInfoTokenBalance = null;
    NftInfo nftInfo = this.nftInfo;
    int placeholderVisibility = 0;
    int semiFungibleVisibility = 0;
    String nftInfoImage = null;
    NftDetailViewModel viewModel = this.viewModel;

    // Mask 0x5 means the NftInfo changed or a full pass is due. Example: semi-fungible true,
    // balance 5 and an empty image give pn_max's text followed by ":5". The amount and balance
    // rows show, and the placeholder shows too.
    if ((dirtyFlags & 0x5L) != 0) {
        if (nftInfo != null) {
            nftInfoIsSemiFungible = nftInfo.isSemiFungible();
            nftInfoTokenBalance = nftInfo.getTokenBalance();
            nftInfoImage = nftInfo.getImage();
        }
        // A null NftInfo leaves the Boolean null, and safeUnbox turns null into false, so the
        // amount and balance rows are hidden.
        boolean safeUnboxNftInfoIsSemiFungible = ViewDataBinding.safeUnbox(nftInfoIsSemiFungible);
        maxBalanceText = new StringBuilder().append(tvMaxBalance.getResources().getString(R.string.pn_max)).append(":").append(nftInfoTokenBalance).toString();
        boolean nftInfoImageIsEmpty = TextUtils.isEmpty(nftInfoImage);
        if((dirtyFlags & 0x5L) != 0) {
            if(safeUnboxNftInfoIsSemiFungible) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(nftInfoImageIsEmpty) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        semiFungibleVisibility = safeUnboxNftInfoIsSemiFungible ? View.VISIBLE : View.GONE;
        placeholderVisibility = nftInfoImageIsEmpty ? View.VISIBLE : View.GONE;
    }
    // Mask 0x6 means the view model changed or a full pass is due. With no view model the flag
    // stays false and the fee panel is hidden.
    if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
            viewModelIsEvmChainWithoutBiconomy = viewModel.isEvmChainWithoutBiconomy();
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(viewModelIsEvmChainWithoutBiconomy) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        feeVisibility = viewModelIsEvmChainWithoutBiconomy ? View.VISIBLE : View.GONE;
    }
    // On a full pass this blur load runs before the 0x4 block calls loadUrlImage on the same image
    // view.
    if ((dirtyFlags & 0x5L) != 0) {
        ImageBindingAdapter.loadBlurImage(this.ivNftImage, nftInfoImage, AppCompatResources.getDrawable(this.ivNftImage.getContext(), R.drawable.pn_nft_loading_dark), null, true);
        this.rlAmount.setVisibility(semiFungibleVisibility);
        TextViewBindingAdapter.setText(this.tvMaxBalance, maxBalanceText);
        this.rlBalance.setVisibility(semiFungibleVisibility);
        this.ivPlaceholder.setVisibility(placeholderVisibility);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Runs only on a full pass, since it depends on no variable: loadUrlImage gets a null URL
        // and the error drawable, and the click listener is attached.
        ImageBindingAdapter.loadUrlImage(this.ivNftImage, null, null, null, AppCompatResources.getDrawable(this.ivNftImage.getContext(), R.drawable.pn_nft_loading_error_dark), null, false);
        this.btnAction.setOnClickListener(mClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.llFeeContainer.setVisibility(feeVisibility);
    }
  }

  @Override
  public final void onItemClick(int id, View v) {

    // Reads the field once into a local, so the null check and the call use the same instance even
    // if setViewModel runs in between.
    NftDetailViewModel viewModel = this.viewModel;

    if (viewModel != null) {
        // The click id and view are not consulted; any click routed here clears loading.
        viewModel.setLoading(false);
    }
  }
}

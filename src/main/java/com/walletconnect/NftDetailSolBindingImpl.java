/*
 * Data binding for an NFT detail screen. It fills the name, mint, website, royalty and image views
 * from an NftInfo and forwards a click to a detail view model. Setting nft marks bit 0x1, setting
 * the view model marks 0x2, and invalidateAll marks 0x4. executeBindings takes and clears these
 * bits under the lock. It rebinds the NFT views only when 0x1 or 0x4 is set, and it attaches the
 * click listener only on a 0x4 pass. The view model is never read while binding; only the click
 * handler reads it.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

/**
 * Binding for the NFT detail screen with two variables: nft (id 10) and viewModel (id 22). It
 * implements the item callback so clicks on ivMintDate reach _internalCallbackOnItemClick.
 */
public class NftDetailSolBindingImpl extends AbstractNftDetailBinding implements com.walletconnect.TokenClickListener.ItemClickCallback {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are thirty slots in all: 0 is the root, 1 to 10 hold views found by layout tag (10
        // is the bottom bar include), and these id-mapped views take 11 to 29.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivbgNFTOut, 11);
        sViewsWithIds.put(R.id.bottomLayout, 12);
        sViewsWithIds.put(R.id.appBar, 13);
        sViewsWithIds.put(R.id.collapsingToolbar, 14);
        sViewsWithIds.put(R.id.flNFT, 15);
        sViewsWithIds.put(R.id.flGltf, 16);
        sViewsWithIds.put(R.id.svGltf, 17);
        sViewsWithIds.put(R.id.ivNFT, 18);
        sViewsWithIds.put(R.id.iv_3d, 19);
        sViewsWithIds.put(R.id.progress, 20);
        sViewsWithIds.put(R.id.back, 21);
        sViewsWithIds.put(R.id.btQuery, 22);
        sViewsWithIds.put(R.id.expand_text_view, 23);
        sViewsWithIds.put(R.id.expand_collapse, 24);
        sViewsWithIds.put(R.id.tvNoDescription, 25);
        sViewsWithIds.put(R.id.rlTag, 26);
        sViewsWithIds.put(R.id.tvNoAttributes, 27);
        sViewsWithIds.put(R.id.ivCopyAddress, 28);
        sViewsWithIds.put(R.id.tv_webSite_title, 29);
    }
    /**
     * This view is held in this class rather than the base class. It receives the royalty text
     * formatted from sellerFeeBasisPoints.
     */
    @NonNull
    public final android.widget.TextView tvFee;
    /**
     * Receives nft.name on each NFT rebind, or null when no NFT is set.
     */
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * Created once in the constructor and attached to ivMintDate only on full-invalidate passes.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass runs.
     */
    public long mDirtyFlags = -1L;

    public NftDetailSolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }

    public NftDetailSolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Zero observed fields: NftInfo is read through plain getters, so a change inside it shows
        // only after setNft is called again.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (com.zendetor.gui.view.expandabletextview.ExpandableTextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (com.github.lzyzsd.circleprogresskt.DonutProgress) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.SurfaceView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            );
        // Clears the layout tags used for view lookup now that the views are stored in fields.
        this.llOutLayout.setTag(null);
        this.ivMintDate.setTag(null);
        this.ivSubject.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // included layout without variables
        if (bindings[10] != null) {
            // The bottom bar include has no variables. It is bound only when slot 10 exists in
            // this layout.
            BottomBarBinding.bind((android.view.View) bindings[10]);
        }
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvName.setTag(null);
        this.tvFee = (android.widget.TextView) bindings[7];
        this.tvFee.setTag(null);
        this.tvMintAccount.setTag(null);
        this.tvNftDetail.setTag(null);
        this.tvNftType.setTag(null);
        this.tvWebSite.setTag(null);
        setRootTag(root);
        // The listener calls back into this binding's onItemClick with source id 1.
        mCallback2 = new com.walletconnect.TokenClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An unrecognised id returns false so the caller learns that the variable does not
            // belong to this layout.
            if (BR.nftInfo == variableId) {
                setNft((com.zendetor.api.infrastructure.db.table.NftInfo) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((com.walletconnect.NftDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setNft(@Nullable com.zendetor.api.infrastructure.db.table.NftInfo Nft) {
        this.nft = Nft;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings read every NFT field again.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding first, then schedules a rebind.
        notifyPropertyChanged(BR.nftInfo);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.walletconnect.NftDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is set, but executeBindings tests only 0x4 and 0x5, so this rebind changes
            // no view. The new model takes effect at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false and no field change
        // can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // marks bits for the next pass, and those bits are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nftExternalUrl = null;
        int nftDisplayLinkVisibility = 0;
        java.lang.String nftDescription = null;
        java.lang.String nftName = null;
        java.lang.String nftMint = null;
        int nftDisplayTextVisibility = 0;
        int nftImageVisibility = 0;
        java.lang.String nftImage = null;
        // Snapshot of nft so that every read in this pass sees the same object, even if setNft
        // runs meanwhile.
        com.zendetor.api.infrastructure.db.table.NftInfo nftNft = nft;
        java.lang.Integer nftSellerFeeBasisPoints = null;
        int nftSellerFeeBasisPointsUnboxed = 0;
        boolean isNftImageIsEmpty = false;
        boolean isNftDescriptionIsEmpty = false;
        boolean isNftExternalUrlIsEmpty = false;

        // 0x5 covers an nft change (0x1) or a full invalidate (0x4). A pass that only changed the
        // view model (0x2) skips this block.
        if ((dirtyFlags & 0x5L) != 0) {



                // With nft null, every string stays null and the fee unboxes to 0. Every isEmpty
                // check is then true, so the link and description rows hide and tvNftType shows.
                if (nftNft != null) {
                    // read nft.sellerFeeBasisPoints
                    nftSellerFeeBasisPoints = nftNft.getSellerFeeBasisPoints();
                    // read nft.name
                    nftName = nftNft.getName();
                    // read nft.externalUrl
                    nftExternalUrl = nftNft.getExternalUrl();
                    // read nft.description
                    nftDescription = nftNft.getDescription();
                    // read nft.mint
                    nftMint = nftNft.getMint();
                    // read nft.image
                    nftImage = nftNft.getImage();
                }
                // unbox nft.sellerFeeBasisPoints
                nftSellerFeeBasisPointsUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(nftSellerFeeBasisPoints);
                // read android.text.TextUtils.isEmpty(nft.externalUrl)
                isNftExternalUrlIsEmpty = android.text.TextUtils.isEmpty(nftExternalUrl);
                // read android.text.TextUtils.isEmpty(nft.description)
                isNftDescriptionIsEmpty = android.text.TextUtils.isEmpty(nftDescription);
                // read android.text.TextUtils.isEmpty(nft.image)
                isNftImageIsEmpty = android.text.TextUtils.isEmpty(nftImage);
            if((dirtyFlags & 0x5L) != 0) {
                if(isNftExternalUrlIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isNftDescriptionIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isNftImageIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read android.text.TextUtils.isEmpty(nft.externalUrl) ? 8 : 0
                nftDisplayLinkVisibility = ((isNftExternalUrlIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read android.text.TextUtils.isEmpty(nft.description) ? 8 : 0
                nftDisplayTextVisibility = ((isNftDescriptionIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read android.text.TextUtils.isEmpty(nft.image) ? 0 : 8
                nftImageVisibility = ((isNftImageIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is attached only on a full invalidate, which the constructor triggers once.
        // Later setNft or setViewModel calls do not attach it again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivMintDate.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The mint account row follows the description: it is shown only when nft.description
            // is non-empty.
            this.tvMintAccount.setVisibility(nftDisplayTextVisibility);
            // The loading and error drawables are looked up from the image view's context on each
            // rebind. A null or empty image is passed to the adapter unchanged.
            ImageBindingAdapter.loadBlurImage(this.ivSubject, nftImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivSubject.getContext(), R.drawable.pn_nft_loading_dark), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivSubject.getContext(), R.drawable.pn_nft_loading_error_dark), true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, nftName);
            // Raw basis points go to the adapter, which does the formatting. The value is 0 when
            // nft or its fee is null.
            com.walletconnect.RoyaltyBindingAdapter.format_artist_royaties(this.tvFee, nftSellerFeeBasisPointsUnboxed);
            // The website block is GONE when externalUrl is null or empty.
            this.llOutLayout.setVisibility(nftDisplayLinkVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNftDetail, nftMint);
            // tvNftType is visible only when nft.image is null or empty, the reverse of the link
            // and description rows.
            this.tvNftType.setVisibility(nftImageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWebSite, nftExternalUrl);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.walletconnect.NftDetailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The only effect of a click is to set loading on the view model; the source id and
            // the clicked view are not used.
            viewModel.setLoading(true);
        }
    }
}

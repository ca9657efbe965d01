/*
 * Binds the NFT send screen. Its 28 slots, five tagged and the rest registered by id, feed the
 * NftDetailBinding3 base, while btSend and tvNftName are kept on this class. Two variables,
 * nftInfo and viewModel, arrive through setVariable or their setters, which raise bits 0x1 and 0x2
 * in mDirtyFlags and request a rebind. executeBindings snapshots and clears the flags. When
 * nftInfo changed or everything was invalidated, it writes the name, the blurred image and the
 * subtitle visibility, and it attaches the send-button listener only on a full invalidate. The
 * click listener is built with this binding as its callback, and onItemClick reads viewModel when
 * it runs.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class SendNftBinding extends NftDetailBinding3 implements TokenClickListener.ItemClickCallback {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids fill slots 6 to 27; slots 1 to 5 hold tagged views and slot 0 holds the root
        // RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivbgNFTOut, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
        sViewsWithIds.put(R.id.btSend, 8);
        sViewsWithIds.put(R.id.sk_loading, 9);
        sViewsWithIds.put(R.id.appBar, 10);
        sViewsWithIds.put(R.id.collapsingToolbar, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.flNFT, 13);
        sViewsWithIds.put(R.id.flGltf, 14);
        sViewsWithIds.put(R.id.svGltf, 15);
        sViewsWithIds.put(R.id.ivNFT, 16);
        sViewsWithIds.put(R.id.iv_3d, 17);
        sViewsWithIds.put(R.id.progress, 18);
        sViewsWithIds.put(R.id.back, 19);
        sViewsWithIds.put(R.id.ll_send_nft, 20);
        sViewsWithIds.put(R.id.iv_address_book, 21);
        sViewsWithIds.put(R.id.iv_scan, 22);
        sViewsWithIds.put(R.id.et_address, 23);
        sViewsWithIds.put(R.id.tv_recent, 24);
        sViewsWithIds.put(R.id.tv_click_to_add, 25);
        sViewsWithIds.put(R.id.rlSolanaNetworkFee, 26);
        sViewsWithIds.put(R.id.tv_solFee, 27);
    }

    // views
    @NonNull
    public final android.widget.Button btSend;
    @NonNull
    public final android.widget.TextView tvNftName;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public SendNftBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the highest slot, 27, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    public SendNftBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[10]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.Button) bindings[8]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
                , (android.widget.EditText) bindings[23]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.ImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
                , (android.widget.ImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[20]
                , (com.github.lzyzsd.circleprogresskt.DonutProgress) bindings[18]
                , (android.widget.RelativeLayout) bindings[26]
                , (com.github.ybq.android.spinkit.SpinKitView) bindings[9]
                , (android.view.SurfaceView) bindings[15]
                , (androidx.appcompat.widget.Toolbar) bindings[12]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[27]
        );
        this.imageAvatar.setTag(null);
        final RelativeLayout rootView = (android.widget.RelativeLayout) bindings[0];
        rootView.setTag(null);
        // Slot 5 is wrapped in a BottomBarBinding only when mapping found a view for it.
        final BottomBarBinding bottomBar = bindings[5] != null ? BottomBarBinding.bind((android.view.View) bindings[5]) : null;
        // btSend and tvNftName come from tagged slots 2 and 4 and are kept on this class because
        // executeBindings writes to them.
        this.btSend = (android.widget.Button) bindings[2];
        this.btSend.setTag(null);
        this.tvNftName = (android.widget.TextView) bindings[4];
        this.tvNftName.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new TokenClickListener(this, 1);
        // Runs after clickListener is assigned, so the 0x4 pass in executeBindings attaches a
        // listener that already exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind; executeBindings tests it alone for the listener and within
            // mask 0x5 for the nftInfo views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts the nftInfo and viewModel ids; any other id returns false and changes nothing,
        // and a value of the wrong type fails at the cast with a ClassCastException.
        if (BR.nftInfo == variableId) {
            setNftInfo((com.zendetor.api.infrastructure.db.table.NftInfo) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.walletconnect.NftDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNftInfo(@Nullable com.zendetor.api.infrastructure.db.table.NftInfo NftInfo) {
        this.nftInfo = NftInfo;
        synchronized (this) {
            // Setting 0x1 schedules the name, image and subtitle updates; observers are notified
            // before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nftInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.walletconnect.NftDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 lies outside both masks tested in executeBindings, so a new viewModel alone
            // updates no view; onItemClick reads the field directly when a click happens.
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
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setter running during this pass sets
        // fresh bits for the next rebind instead of having them wiped afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zendetor.api.infrastructure.db.table.NftInfo nftInfo = this.nftInfo;
        java.lang.String tvNftNameNftInfoName = null;
        java.lang.String imageAvatarNftInfoImage = null;
        int subtitleTextVisibility = 0;

        // Mask 0x5 covers nftInfo (0x1) and full rebind (0x4): flags of 0x2 skip this block, while
        // 0x1 or 0x4 enter it.
        if ((dirtyFlags & 0x5L) != 0) {



                // When nftInfo is null, name and image stay null, so the name text is set to null
                // and loadBlurImage receives a null source.
                if (nftInfo != null) {
                    // read nftInfo.name
                    tvNftNameNftInfoName = nftInfo.getName();
                    // read nftInfo.image
                    imageAvatarNftInfoImage = nftInfo.getImage();
                }
            // read TextUtils.isEmpty(nftInfo.image)
            boolean nftInfoImageJavaLangObjectNullSubtitleTextImageAndroidStringNftIdNftInfoTokenId = false;
            // isEmpty is true for both null and "", so an image of "" makes subtitleText VISIBLE,
            // while any non-empty image makes it GONE.
            nftInfoImageJavaLangObjectNullSubtitleTextImageAndroidStringNftIdNftInfoTokenId = android.text.TextUtils.isEmpty(imageAvatarNftInfoImage);
            if((dirtyFlags & 0x5L) != 0) {
                if(nftInfoImageJavaLangObjectNullSubtitleTextImageAndroidStringNftIdNftInfoTokenId) {
                        // The 0x10 and 0x8 bits record which branch was taken in the local copy
                        // only; mDirtyFlags is not touched.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read TextUtils.isEmpty(nftInfo.image) ? View.VISIBLE : View.GONE
            subtitleTextVisibility = ((nftInfoImageJavaLangObjectNullSubtitleTextImageAndroidStringNftIdNftInfoTokenId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Two drawables are read from resources on each pass and handed to loadBlurImage with
            // the image string and the flag true.
            ImageBindingAdapter.loadBlurImage(this.imageAvatar, imageAvatarNftInfoImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageAvatar.getContext(), R.drawable.pn_nft_loading_dark), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageAvatar.getContext(), R.drawable.pn_nft_loading_error_dark), true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNftName, tvNftNameNftInfoName);
            this.subtitleText.setVisibility(subtitleTextVisibility);
        }
        // Only a full invalidate attaches the listener; setting nftInfo or viewModel leaves the
        // current one in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btSend.setOnClickListener(clickListener);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int index, android.view.View view) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.walletconnect.NftDetailViewModel viewModel = this.viewModel;

            // viewModel is read once into a local, so the null check and the call below use the
            // same object even if setViewModel runs in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // With no viewModel set, the click does nothing; the index and view arguments are
                // not used either way.
                viewModel.setLoading(false);
            }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nftInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): nftInfo.image is not empty
        flag 4 (0x10L): nftInfo.image is empty
    flag mapping end*/
}

/*
 * Binds an NFT detail screen to three variables: a title string, an NftInfo record and an
 * NftDetailViewModel. Each setter stores its value, ORs its bit into nftDetailDirtyFlags and
 * requests a rebind. executeBindings takes and clears the flags, derives texts and visibilities
 * from NftInfo, and writes only the view groups whose mask matches. The constructor spreads
 * thirty-eight slots of the inflated layout over fields here and in the parent. It also creates a
 * TokenClickListener with this class as its ItemClickCallback; onItemClick turns on loading in the
 * view model.
 */
package com.walletconnect;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogresskt.DonutProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendetor.api.infrastructure.db.table.NftInfo;
import com.zendetor.api.infrastructure.net.data.resp.NFTData;
import com.zendetor.gui.R;
import com.zendetor.gui.view.expandabletextview.ExpandableTextView;
import com.zendetor.gui.BR;

public class NftDetailBinding extends NftDetailBindingBase implements TokenClickListener.ItemClickCallback {

    /**
     * Assigns slots 16 to 37 by view id; the constructor also reads slots 0 to 15, which this
     * table does not list.
     */
    @Nullable
    public static final SparseIntArray nftDetailViewIds;

    @NonNull
    public final TextView tvStandard;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AppCompatButton btQuery;

    @NonNull
    public final TextView tvTokenType;

    @NonNull
    public final RelativeLayout rlErcType;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final RelativeLayout rlTag;

    /**
     * Created once in the constructor and attached to btQuery only on the initial bind, bit 0x8.
     */
    @Nullable
    public final View.OnClickListener clickListener;
    // dirty bits: 0x1 title, 0x2 nftInfo, 0x4 actions, 0x8 initial bind
    public long nftDetailDirtyFlags = -1L;

    static {
        nftDetailViewIds = new SparseIntArray();
        nftDetailViewIds.put(R.id.ivbgNFTOut, 16);
        nftDetailViewIds.put(R.id.bottomLayout, 17);
        nftDetailViewIds.put(R.id.appBar, 18);
        nftDetailViewIds.put(R.id.collapsingToolbar, 19);
        nftDetailViewIds.put(R.id.toolbar, 20);
        nftDetailViewIds.put(R.id.flNFT, 21);
        nftDetailViewIds.put(R.id.flGltf, 22);
        nftDetailViewIds.put(R.id.svGltf, 23);
        nftDetailViewIds.put(R.id.ivNFT, 24);
        nftDetailViewIds.put(R.id.iv_3d, 25);
        nftDetailViewIds.put(R.id.progress, 26);
        nftDetailViewIds.put(R.id.back, 27);
        nftDetailViewIds.put(R.id.btQuery, 28);
        nftDetailViewIds.put(R.id.tvNftName, 29);
        nftDetailViewIds.put(R.id.tvDescription, 30);
        nftDetailViewIds.put(R.id.expand_text_view, 31);
        nftDetailViewIds.put(R.id.expand_collapse, 32);
        nftDetailViewIds.put(R.id.tvNoDescription, 33);
        nftDetailViewIds.put(R.id.tvAmount, 34);
        nftDetailViewIds.put(R.id.rlTag, 35);
        nftDetailViewIds.put(R.id.tvNoAttributes, 36);
        nftDetailViewIds.put(R.id.tvWebSiteTitle, 37);
    }

    public NftDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 38 slots, one more than the highest index, 37, in nftDetailViewIds.
        this(component, root, mapBindings(component, root, 38, null, nftDetailViewIds));
    }

    public NftDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (AppBarLayout) bindings[18], (ImageView) bindings[27], (RelativeLayout) bindings[17], (ImageView) bindings[28], (CollapsingToolbarLayout) bindings[19], (TextView) bindings[32], (ExpandableTextView) bindings[31], (TextView) bindings[5], (FrameLayout) bindings[22], (RelativeLayout) bindings[21], (ImageView) bindings[25], (ImageView) bindings[24], (ImageView) bindings[1], (ImageView) bindings[16], (DonutProgress) bindings[26], (RecyclerView) bindings[35], (RelativeLayout) bindings[13], (SurfaceView) bindings[23], (Toolbar) bindings[20], (TextView) bindings[34], (TextView) bindings[8], (TextView) bindings[30], (TextView) bindings[29], (TextView) bindings[3], (TextView) bindings[36], (TextView) bindings[33], (TextView) bindings[10], (AppCompatTextView) bindings[14], (TextView) bindings[37]
        );

        this.descriptionLabel.setTag(null);
        this.ivNftImage.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Slot 15 can be null, so the included bottom bar is bound only when it is present.
        if (bindings[15] != null) {
            BottomBarBinding.bind((View) bindings[15]);
        }

        this.tvStandard = (TextView) bindings[11];
        this.tvStandard.setTag(null);
        this.tvTitle = (TextView) bindings[12];
        this.tvTitle.setTag(null);
        this.btQuery = (AppCompatButton) bindings[2];
        this.btQuery.setTag(null);
        this.tvTokenType = (TextView) bindings[4];
        this.tvTokenType.setTag(null);
        this.rlErcType = (RelativeLayout) bindings[6];
        this.rlErcType.setTag(null);
        this.tvAmount = (TextView) bindings[7];
        this.tvAmount.setTag(null);
        this.rlTag = (RelativeLayout) bindings[9];
        this.rlTag.setTag(null);

        this.websiteLayout.setTag(null);
        this.tvMint.setTag(null);
        this.emptyImageView.setTag(null);
        this.tvTokenId.setTag(null);
        this.tvWebsite.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new TokenClickListener(this, 1);
        // Runs last, so the first pass sees every field and the listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: this is enough because 0x8 alone falls inside every mask
            // that executeBindings tests (0xa, 0x8 and 0x9). On a first pass with no record set,
            // the NftInfo-derived views are therefore written from null values.
            nftDetailDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (nftDetailDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.blockChain is routed to setTitle, so the layout variable named blockChain is what
        // ends up in tvTitle.
        if (BR.blockChain == variableId) {
            setTitle((String) variable);
        } else if (BR.nftInfo == variableId) {
            setNftInfo((NftInfo) variable);
        } else if (BR.viewModel == variableId) {
            // The viewModel variable is stored as actions and is read only by onItemClick; no
            // branch of executeBindings reads it.
            setActions((NftDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            // Bit 0x1 matches only mask 0x9, so a new title rewrites tvTitle and nothing else.
            nftDetailDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.blockChain);
        super.requestRebind();
    }

    @Override
    public void setNftInfo(@Nullable NftInfo NftInfo) {
        this.nftInfo = NftInfo;
        synchronized (this) {
            // Bit 0x2 falls under mask 0xa, which recomputes every NftInfo-derived text and
            // visibility together.
            nftDetailDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.nftInfo);
        super.requestRebind();
    }

    @Override
    public void setActions(@Nullable NftDetailViewModel Actions) {
        this.actions = Actions;
        synchronized (this) {
            // Bit 0x4 appears in none of the masks that executeBindings tests, so this rebind
            // writes no view.
            nftDetailDirtyFlags |= 0x4L;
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
        // The flags are taken and zeroed in one locked step, so a setter racing with this pass
        // leaves a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = nftDetailDirtyFlags;
            nftDetailDirtyFlags = 0;
        }
        int websiteVisibility = 0;
        String titleText = this.title;
        int tokenIdVisibility = 0;
        String description = null;
        String tokenStandard = null;
        int ercTypeVisibility = 0;
        Boolean semiFungible = null;
        String tokenId = null;
        Integer tokenBalance = null;
        int descriptionVisibility = 0;
        String externalUrl = null;
        NftInfo NftInfo = this.nftInfo;
        int emptyImageVisibility = 0;
        NFTData evmData = null;
        String mint = null;
        String image = null;
        String balanceText = null;
        // Mask 0xa matches an nftInfo change (0x2) or the initial bind (0x8). With a null NftInfo,
        // every extracted value stays null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (NftInfo != null) {
                semiFungible = NftInfo.isSemiFungible();
                tokenId = NftInfo.getTokenId();
                tokenBalance = NftInfo.getTokenBalance();
                externalUrl = NftInfo.getExternalUrl();
                evmData = NftInfo.getEvmData();
                mint = NftInfo.getMint();
                image = NftInfo.getImage();
            }
            // safeUnbox turns a null Boolean into false, so a missing record counts as not
            // semi-fungible.
            boolean isSemiFungible = ViewDataBinding.safeUnbox(semiFungible);
            boolean tokenIdEmpty = TextUtils.isEmpty(tokenId);
            // String concatenation renders a null Integer as the text "null", and that text is
            // what tvAmount receives when no balance is available.
            balanceText = tokenBalance + "";
            boolean externalUrlEmpty = TextUtils.isEmpty(externalUrl);
            boolean imageEmpty = TextUtils.isEmpty(image);
            if ((dirtyFlags & 0xaL) != 0) {
                // The higher bits set in these blocks exist only in the local copy; the view
                // writes below test just 0xa, 0x8 and 0x9.
                if (isSemiFungible) {
                    dirtyFlags |= 0x200L | 0x800L;
                } else {
                    dirtyFlags |= 0x100L | 0x400L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (tokenIdEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (externalUrlEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (imageEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // The description comes only from the EVM data; without it, description stays null and
            // its label is hidden further down.
            if (evmData != null) {
                description = evmData.getDescription();
            }
            // Example: a semi-fungible record gives "ERC1155" in both tvStandard and tvTokenType
            // and shows rlErcType; otherwise both read "ERC721" and rlErcType is GONE.
            tokenStandard = isSemiFungible ? "ERC1155" : "ERC721";
            ercTypeVisibility = isSemiFungible ? View.VISIBLE : View.GONE;
            // The image check runs the other way from the rest: an empty token id or URL hides its
            // row, but an empty image shows emptyImageView.
            tokenIdVisibility = tokenIdEmpty ? View.GONE : View.VISIBLE;
            websiteVisibility = externalUrlEmpty ? View.GONE : View.VISIBLE;
            emptyImageVisibility = imageEmpty ? View.VISIBLE : View.GONE;
            boolean descriptionEmpty = TextUtils.isEmpty(description);
            if ((dirtyFlags & 0xaL) != 0) {
                if (descriptionEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            descriptionVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.descriptionLabel.setVisibility(descriptionVisibility);
            ImageView src = this.ivNftImage;
            // The image URL may be null here, for example on the first pass before any record is
            // set; the loading drawable is always passed with it.
            ImageBindingAdapter.loadBlurImage(src, image, AppCompatResources.getDrawable(src.getContext(), R.drawable.pn_nft_loading_dark), null, true);
            TextViewBindingAdapter.setText(this.tvStandard, tokenStandard);
            TextViewBindingAdapter.setText(this.tvTokenType, tokenStandard);
            this.rlErcType.setVisibility(ercTypeVisibility);
            TextViewBindingAdapter.setText(this.tvAmount, balanceText);
            this.rlTag.setVisibility(tokenIdVisibility);
            this.websiteLayout.setVisibility(websiteVisibility);
            TextViewBindingAdapter.setText(this.tvMint, mint);
            this.emptyImageView.setVisibility(emptyImageVisibility);
            TextViewBindingAdapter.setText(this.tvTokenId, tokenId);
            TextViewBindingAdapter.setText(this.tvWebsite, externalUrl);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ImageView src = this.ivNftImage;
            // On the initial bind this second image call runs after the 0xa block has already
            // loaded the blur image, and it passes a null URL together with the error drawable.
            ImageBindingAdapter.loadUrlImage(src, null, null, null, AppCompatResources.getDrawable(src.getContext(), R.drawable.pn_nft_loading_error_dark), null, false);
            // The listener and the copy behavior depend on no variable, so they are applied once,
            // under the initial-bind bit only.
            this.btQuery.setOnClickListener(clickListener);
            ViewUtils.bindCanCopy(this.tvMint, true);
            ViewUtils.bindCanCopy(this.tvTokenId, true);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 covers either a title change or the initial bind.
            TextViewBindingAdapter.setText(this.tvTitle, titleText);
        }
    }
    @Override
    public final void onItemClick(int index, View view) {
        // Copying to a local lets the null check and the call use the same reference even if
        // setActions runs in between; the index and view arguments are ignored.
        NftDetailViewModel actions = this.actions;
        if ((actions != null)) {
            actions.setLoading(true);
        }
    }
}

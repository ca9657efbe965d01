/*
 * Binds a layout whose only binding work is placing eight fixed brand icons. The constructor maps
 * sixteen slots, passes fourteen views to the superclass, keeps one icon here and binds an
 * optional bottom bar include. invalidateAll then raises bit 0x2. executeBindings loads all eight
 * drawables through ImageBindingAdapter.loadDrawableImage only when that bit is set. setVariable
 * recognises only BR.imageURI, and it drops that value.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class WalletBrandsBinding extends AddWalletBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 10 to 15 are found by id. Slots 0 to 9 are tagged views, and slot 9 is the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 10);
        sViewsWithIds.put(R.id.rlParticleAuthWallet, 11);
        sViewsWithIds.put(R.id.rlImportWallet, 12);
        sViewsWithIds.put(R.id.rlConnectWallet, 13);
        sViewsWithIds.put(R.id.llEvmChain, 14);
        sViewsWithIds.put(R.id.ivArrow, 15);
    }
    // views
    @NonNull
    public final android.widget.ImageView coinbaseIcon;

    public WalletBrandsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public WalletBrandsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (com.zendetor.gui.view.customview.ShapeRelativeLayout) bindings[13]
            , (com.zendetor.gui.view.customview.ShapeRelativeLayout) bindings[12]
            , (com.zendetor.gui.view.customview.ShapeRelativeLayout) bindings[11]
            );
        // Tags are cleared on the root and on each icon view once mapBindings has located them,
        // which leaves those tags free.
        this.rootLayout.setTag(null);
        this.ivBitkeep.setTag(null);
        this.ivImToken.setTag(null);
        this.ivMetamask.setTag(null);
        this.ivPhantom.setTag(null);
        this.ivRainbow.setTag(null);
        this.ivTrust.setTag(null);
        this.ivWalletConnect.setTag(null);
        if (bindings[9] != null) {
            BottomBarBinding.bind((View) bindings[9]);
        }
        // The eighth icon, slot 6, is held by this class rather than by the superclass.
        this.coinbaseIcon = (android.widget.ImageView) bindings[6];
        this.coinbaseIcon.setTag(null);
        setRootTag(root);
        // Queues the first pass, which loads the icons; until that pass runs, hasPendingBindings
        // reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests, so only a full invalidation
                // reloads the icons.
                mDirtyFlags = 0x2L;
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
        // The cast demands a String or null; the value is then discarded and the id is reported as
        // handled.
        if (BR.imageURI == variableId) {
            java.lang.String text = (java.lang.String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so an invalidation that arrives during
        // the pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, the constructor leaves 0x2, so the first pass loads all eight icons, while
        // a later pass with flags at 0 skips them. No setter raises a bit, so the icons change
        // only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each drawable is resolved from its target view's context, and every call passes the
            // same constant 4.
            ImageBindingAdapter.loadDrawableImage(this.ivBitkeep, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivBitkeep.getContext(), R.drawable.pn_ic_bitkeep), 4);

            ImageBindingAdapter.loadDrawableImage(this.ivImToken, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivImToken.getContext(), R.drawable.pn_ic_imtoken), 4);

            ImageBindingAdapter.loadDrawableImage(this.ivMetamask, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivMetamask.getContext(), R.drawable.pn_ic_metamask), 4);

            ImageBindingAdapter.loadDrawableImage(this.ivPhantom, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivPhantom.getContext(), R.drawable.pn_ic_phantom), 4);

            ImageBindingAdapter.loadDrawableImage(this.ivRainbow, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivRainbow.getContext(), R.drawable.pn_ic_rainbow), 4);

            ImageBindingAdapter.loadDrawableImage(this.ivTrust, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivTrust.getContext(), R.drawable.pn_ic_trust), 4);

            ImageBindingAdapter.loadDrawableImage(this.ivWalletConnect, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivWalletConnect.getContext(), R.drawable.pn_ic_wallet_connect), 4);

            ImageBindingAdapter.loadDrawableImage(this.coinbaseIcon, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.coinbaseIcon.getContext(), R.drawable.pn_ic_coinbase), 4);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

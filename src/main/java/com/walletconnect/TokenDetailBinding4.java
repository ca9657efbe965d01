/*
 * Binds a detail layout in which the token rates are the one variable that drives a binding
 * expression. Sixteen view slots are mapped: fourteen views go to the superclass and the logo
 * image is kept here. setTokenRates stores the value, raises dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, reads the logo URI and the token
 * address from the rates if present, and passes them to ImageBindingAdapter.loadUrlImage.
 * invalidateAll uses bit 0x4, so a full refresh also reloads the logo.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class TokenDetailBinding4 extends TokenDetailBinding3 {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views are found by id rather than by binding tag. Each id maps to its index in the
        // bindings array, here 2 to 15, which leaves 0 and 1 for the tagged root and logo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 3);
        sViewsWithIds.put(R.id.tokenAmount, 4);
        sViewsWithIds.put(R.id.tvUsd, 5);
        sViewsWithIds.put(R.id.btnSend, 6);
        sViewsWithIds.put(R.id.btnReceive, 7);
        sViewsWithIds.put(R.id.btnBuy, 8);
        sViewsWithIds.put(R.id.btnSwap, 9);
        sViewsWithIds.put(R.id.toolbar2, 10);
        sViewsWithIds.put(R.id.back, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.ivOpt, 13);
        sViewsWithIds.put(R.id.magic_indicator, 14);
        sViewsWithIds.put(R.id.viewPager, 15);
    }
    // views
    @NonNull
    public final android.widget.ImageView tokenLogo;

    public TokenDetailBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: 0 is the root FrameLayout, 1 the logo and 2 to 15 come from
        // sViewsWithIds. There are no included layouts, so the includes argument is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public TokenDetailBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Held in this class because it is the one view that executeBindings writes to; its tag is
        // cleared after mapping.
        this.tokenLogo = (android.widget.ImageView) bindings[1];
        this.tokenLogo.setTag(null);
        // setRootTag lets DataBindingUtil find this binding from the root view, and invalidateAll
        // then schedules the first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh. executeBindings tests the mask 0x5, so this
                // reloads the logo even before any token is set.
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
        // Both branches cast before delegating, so a value of the wrong type throws
        // ClassCastException, while null passes through.
        if (BR.token == variableId) {
            setTokenRates((com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates) variable);
        }
        else if (BR.viewModel == variableId) {
            // The view model id is also reported as set, so true is returned here as well.
            setWalletInfo((TokenDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTokenRates(@Nullable com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates TokenRates) {
        // The value is stored in the superclass field that executeBindings reads; only the
        // dirty-bit update below is synchronized.
        this.tokenRates = TokenRates;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the token property, then requestRebind schedules a later
        // executeBindings pass instead of binding at once.
        notifyPropertyChanged(BR.token);
        super.requestRebind();
    }
    @Override
    public void setWalletInfo(@Nullable TokenDetailViewModel WalletInfo) {
        // not bound by this layout
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // raises a fresh bit and triggers another rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tokenRatesLogoURI = null;
        java.lang.String tokenRatesTokenInfoAddress = null;
        com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates tokenRates = super.tokenRates;
        com.zendetor.api.infrastructure.db.table.TokenInfo tokenRatesTokenInfo = null;

        // 0x5 combines the token bit 0x1 and the full-refresh bit 0x4. For example, after
        // setTokenRates alone dirtyFlags is 0x1, and 0x1 & 0x5 = 0x1, so the logo reloads.
        if ((dirtyFlags & 0x5L) != 0) {



                // Null rates leave both the URI and the address null, and the loader call below
                // still receives those nulls.
                if (tokenRates != null) {
                    // read tokenRates.logoURI
                    tokenRatesLogoURI = tokenRates.getLogoURI();
                    // read tokenRates.tokenInfo
                    tokenRatesTokenInfo = tokenRates.getTokenInfo();
                }


                // A rates object without token info still yields its logo URI; only the address
                // stays null.
                if (tokenRatesTokenInfo != null) {
                    // read tokenRates.tokenInfo.address
                    tokenRatesTokenInfoAddress = tokenRatesTokenInfo.getAddress();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both drawables are resolved from the logo view's context on each pass. The URI, the
            // two drawables, a null, the address and false are handed to the adapter, which does
            // the actual loading.
            ImageBindingAdapter.loadUrlImage(this.tokenLogo, tokenRatesLogoURI, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tokenLogo.getContext(), R.drawable.pn_ic_placeholder_circle), null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tokenLogo.getContext(), R.drawable.pn_ic_token_normal), tokenRatesTokenInfoAddress, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tokenRates
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

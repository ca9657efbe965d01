/*
 * Concrete binding for the token detail screen. mapBindings fills sixteen slots: the root, an
 * image in slot 1, and fourteen views located through an ID table. The constructor hands the views
 * to TokenDetailBinding2. The only expression loads the token logo into the slot-1 image.
 * setTokenInfo stores the record, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x4. executeBindings snapshots and clears the flags. When either bit is set, it reads
 * the logo URI and token address from the record and passes them to
 * ImageBindingAdapter.loadUrlImage.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates;
import com.zendetor.api.infrastructure.db.table.TokenInfo;
import com.zendetor.gui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.zendetor.gui.BR;

public class TokenDetailBindingImpl2 extends TokenDetailBinding2 {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The image in slot 1, which has no entry in the ID table. It is kept because executeBindings
     * loads the token logo into it.
     */
    @NonNull
    public final ImageView mboundView1;

    static {
        // IDs map to slots 2 to 15. Slot 0 is the root FrameLayout and slot 1 the logo image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 3);
        sViewsWithIds.put(R.id.tokenAmount, 4);
        sViewsWithIds.put(R.id.tv_usd, 5);
        sViewsWithIds.put(R.id.btnSend, 6);
        sViewsWithIds.put(R.id.btnReceive, 7);
        sViewsWithIds.put(R.id.btnBuy, 8);
        sViewsWithIds.put(R.id.btnSwap, 9);
        sViewsWithIds.put(R.id.toolbar2, 10);
        sViewsWithIds.put(R.id.back, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.ivOpt, 13);
        sViewsWithIds.put(R.id.magicIndicator, 14);
        sViewsWithIds.put(R.id.viewPager, 15);
    }

    public TokenDetailBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indices 0 to 15 used by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public TokenDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view is passed from its slot in the order the parent constructor declares: btnBuy
        // in slot 8 lands in buyButton, and btnSend in slot 6 in sendButton. The 0 means no
        // observable local fields.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (ImageView) bindings[11]
            , (AppCompatButton) bindings[8]
            , (AppCompatButton) bindings[7]
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[9]
            , (CollapsingToolbarLayout) bindings[3]
            , (AppCompatImageView) bindings[13]
            , (MagicIndicator) bindings[14]
            , (AppCompatTextView) bindings[4]
            , (Toolbar) bindings[10]
            , (TextView) bindings[12]
            , (AppCompatTextView) bindings[5]
            , (ViewPager) bindings[15]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // Assigned after super() because the parent constructor does not take this view. Its tag
        // is cleared once mapping is done.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. executeBindings tests 0x5, so this bit alone
                // still reloads the image.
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
        // BR.token routes to setTokenInfo. The cast throws ClassCastException if the value has
        // another type.
        if (BR.token == variableId) {
            setTokenInfo((TokenInfoJoinSplTokenRates) variable);
        }
        else if (BR.viewModel == variableId) {
            TokenDetailViewModel viewModel = (TokenDetailViewModel) variable;
        }
        else {
            // Unknown IDs return false, signalling that this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTokenInfo(@Nullable TokenInfoJoinSplTokenRates tokenInfo) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // record.
        this.mTokenInfo = tokenInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the token property, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.token);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TokenDetailViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter that runs during this pass sets a
            // fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String tokenInfoLogoURI = null;
        // Reads the field once, so the whole pass uses one record even if setTokenInfo replaces it
        // meanwhile.
        TokenInfoJoinSplTokenRates tokenInfo = mTokenInfo;
        String tokenInfoTokenInfoAddress = null;
        TokenInfo tokenInfoTokenInfo = null;

        // 0x5 combines bit 0x1 (tokenInfo) and 0x4 (invalidate-all). Right after construction the
        // flags are 0x4, and 0x4 & 0x5 = 0x4, so this branch runs with mTokenInfo still null.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null record, both the logo URI and the inner TokenInfo stay null.
                if (tokenInfo != null) {
                    // read tokenInfo.tokenInfo
                    tokenInfoTokenInfo = tokenInfo.getTokenInfo();
                    // read tokenInfo.logoURI
                    tokenInfoLogoURI = tokenInfo.getLogoURI();
                }


                // A record without an inner TokenInfo leaves the address null. Null values are
                // still passed to the image adapter below.
                if (tokenInfoTokenInfo != null) {
                    // read tokenInfo.tokenInfo.address
                    tokenInfoTokenInfoAddress = tokenInfoTokenInfo.getAddress();
                }
        }
        // Same mask as above, so the image is reloaded exactly when the values were read.
        if ((dirtyFlags & 0x5L) != 0) {

            // Loads the logo into the slot-1 image. It passes the URI and address along with two
            // drawables resolved from that view's context; ImageBindingAdapter decides how each
            // argument is used.
            ImageBindingAdapter.loadUrlImage(this.mboundView1, tokenInfoLogoURI, AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.pn_ic_placeholder_circle), null, AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.pn_ic_token_normal), tokenInfoTokenInfoAddress, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tokenInfo
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the send-token form. The constructor locates 21 views, passes them typed to
 * FragmentSendBinding and binds an included bottom bar when one is present. The only live
 * expression is the text of tvUsdText. setUsdText stores it with flag 0x4, and executeBindings
 * applies it when that flag or the 0x8 invalidation flag is set. setVariable routes the tokenName
 * id to setUsdText and accepts two other ids without keeping their values.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zendetor.gui.BR;

public class SendTokenBindingImpl extends FragmentSendBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 3 to 20. Slot 0 is the root, 1 is tvUsdText and 2 is the bottom bar,
        // all found by tag, so mapBindings needs 21 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zendetor.gui.R.id.toolbar, 3);
        sViewsWithIds.put(com.zendetor.gui.R.id.tv_title, 4);
        sViewsWithIds.put(com.zendetor.gui.R.id.rlToken, 5);
        sViewsWithIds.put(com.zendetor.gui.R.id.ivToken, 6);
        sViewsWithIds.put(com.zendetor.gui.R.id.iv_address_book, 7);
        sViewsWithIds.put(com.zendetor.gui.R.id.iv_scan, 8);
        sViewsWithIds.put(com.zendetor.gui.R.id.et_address, 9);
        sViewsWithIds.put(com.zendetor.gui.R.id.tv_recent, 10);
        sViewsWithIds.put(com.zendetor.gui.R.id.tv_click_to_add, 11);
        sViewsWithIds.put(com.zendetor.gui.R.id.tv_amount, 12);
        sViewsWithIds.put(com.zendetor.gui.R.id.tvSendCoinMax, 13);
        sViewsWithIds.put(com.zendetor.gui.R.id.etSendAmount, 14);
        sViewsWithIds.put(com.zendetor.gui.R.id.sendCoinUsd, 15);
        sViewsWithIds.put(com.zendetor.gui.R.id.tv_txt_free, 16);
        sViewsWithIds.put(com.zendetor.gui.R.id.tv_free_coin, 17);
        sViewsWithIds.put(com.zendetor.gui.R.id.tvFreeUsd, 18);
        sViewsWithIds.put(com.zendetor.gui.R.id.bt_send, 19);
        sViewsWithIds.put(com.zendetor.gui.R.id.sk_loading, 20);
    }

    public SendTokenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    public SendTokenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. Swapping
        // two of them still compiles but throws ClassCastException or assigns the wrong views at
        // run time.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.EditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Slot 2 is null when the inflated tree lacks the tagged bottom bar, so its binding is
        // created only when that view was found. The returned binding is not kept.
        if (bindings[2] != null) {
            BottomBarBinding.bind((View) bindings[2]);
        }
        // After mapBindings, tvUsdText no longer needs its marker tag.
        this.tvUsdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts with only 0x8 set, which the 0xc mask in executeBindings matches. The
                // first pass therefore writes tvUsdText even if setUsdText was never called.
                mDirtyFlags = 0x8L;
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
            // token info and address are accepted but not bound in this layout
            if (BR.tokenJoin == variableId) {
                com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates tokenInfo = (com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates) variable;
            }
            else if (BR.logoURI == variableId) {
                java.lang.String address = (java.lang.String) variable;
            }
            else if (BR.tokenName == variableId) {
                // A non-String value for this id throws ClassCastException from the cast before
                // anything is stored.
                setUsdText((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUsdText(@Nullable java.lang.String UsdText) {
        this.mUsdText = UsdText;
        synchronized(this) {
            // 0x4 stays set until the next executeBindings copies and clears it, so several calls
            // before a rebind apply only the last text.
            mDirtyFlags |= 0x4L;
        }
        // Notifies under the same id that setVariable maps to this setter.
        notifyPropertyChanged(BR.tokenName);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String usdText = mUsdText;
        // 0xc is 0x4 or 0x8. Example: after setUsdText with 12.5, the flags are 0x4, the mask
        // matches and tvUsdText shows 12.5. A null text is passed through unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsdText, usdText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): usdText
        flag 3 (0x8L): null
    flag mapping end*/
}

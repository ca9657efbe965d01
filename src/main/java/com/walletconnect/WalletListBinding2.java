/*
 * Binding for a wallet picker layout made of ShapeRelativeLayout rows, icons and a close button,
 * built over an 18-slot array. The constructor passes the mapped views to WalletListBaseBinding,
 * then calls invalidateAll. The next pass sees bit 0x2 and loads four icon drawables through
 * ImageBindingAdapter. No variable is stored and no field is observed, so icons load again only
 * after another invalidateAll.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class WalletListBinding2 extends WalletListBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 6 to 17 come from ids. Slots 1 to 4 are image views without an entry here, slot 0
        // is the root frame and slot 5 the optional bottom bar.
        viewIdMap.put(R.id.close, 6);
        viewIdMap.put(R.id.llEvmChain, 7);
        viewIdMap.put(R.id.rlMetaMask, 8);
        viewIdMap.put(R.id.icMetamask, 9);
        viewIdMap.put(R.id.rlRainbow, 10);
        viewIdMap.put(R.id.rlTrust, 11);
        viewIdMap.put(R.id.icTrust, 12);
        viewIdMap.put(R.id.rlImToken, 13);
        viewIdMap.put(R.id.rlBitKeep, 14);
        viewIdMap.put(R.id.rlWalletConnect, 15);
        viewIdMap.put(R.id.icWalletConnect, 16);
        viewIdMap.put(R.id.rlPhantom, 17);
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x2.
     */
    public long dirtyFlags = -1L;


    public WalletListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots, indices 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, viewIdMap));
    }
    public WalletListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in this layout is observed. Arguments follow the base
        // constructor's order, so slots 3, 2, 9, 4, 1, 12 and 16 fill the image parameters in that
        // sequence.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zendetor.gui.view.customview.ShapeRelativeLayout) bindings[14]
            , (com.zendetor.gui.view.customview.ShapeRelativeLayout) bindings[13]
            , (com.zendetor.gui.view.customview.ShapeRelativeLayout) bindings[8]
            , (com.zendetor.gui.view.customview.ShapeRelativeLayout) bindings[17]
            , (com.zendetor.gui.view.customview.ShapeRelativeLayout) bindings[10]
            , (com.zendetor.gui.view.customview.ShapeRelativeLayout) bindings[11]
            , (com.zendetor.gui.view.customview.ShapeRelativeLayout) bindings[15]
            );
        this.rootFrame.setTag(null);
        this.bitKeepIcon.setTag(null);
        this.imTokenIcon.setTag(null);
        this.phantomIcon.setTag(null);
        this.rainbowIcon.setTag(null);
        // Slot 5 may be absent, so the bottom bar is bound only when found.
        if (bindings[5] != null) {
            BottomBarBinding.bind((View) bindings[5]);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.imageURI. A non-String value fails the cast with ClassCastException, and
        // any other id returns false.
        if (BR.imageURI == variableId) {
            // the value is only type-checked; nothing in this layout is bound to it
            java.lang.String value = (java.lang.String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields, so nothing reports a change here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, then the work runs outside it. An
        // invalidateAll arriving meanwhile sets 0x2 again and triggers a further pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Within this class the only bit set is 0x2, by invalidateAll, so icons load on the first
        // pass and after each later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each drawable is resolved with the target view's own context, so that view's theme
            // applies.
            android.graphics.drawable.Drawable bitKeepIc = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.bitKeepIcon.getContext(), R.drawable.pn_ic_bitkeep);
            // The same resolve-and-load pair is repeated below for the imToken, phantom and
            // rainbow icons, each with its own drawable resource.
            ImageBindingAdapter.loadDrawableImage(this.bitKeepIcon, bitKeepIc, (java.lang.Integer) 6);
            android.graphics.drawable.Drawable imtokenIc = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imTokenIcon.getContext(), R.drawable.pn_ic_imtoken);
            ImageBindingAdapter.loadDrawableImage(this.imTokenIcon, imtokenIc, (java.lang.Integer) 6);
            android.graphics.drawable.Drawable phantomIc = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.phantomIcon.getContext(), R.drawable.pn_ic_phantom);
            ImageBindingAdapter.loadDrawableImage(this.phantomIcon, phantomIc, (java.lang.Integer) 6);
            android.graphics.drawable.Drawable rainbowIc = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rainbowIcon.getContext(), R.drawable.pn_ic_rainbow);
            ImageBindingAdapter.loadDrawableImage(this.rainbowIcon, rainbowIc, (java.lang.Integer) 6);
        }
    }
}

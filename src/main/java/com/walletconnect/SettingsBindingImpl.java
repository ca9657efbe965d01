/*
 * Binds a settings screen with rows for security, wallet management, address book, currency,
 * connected sites, language, appearance, experimental options, privacy, terms, contact and
 * version. The constructor maps the view tree into 36 slots, wraps slot 1 in a BottomBarBinding,
 * and passes 34 views plus that binding to the superclass. After that the binding only tracks a
 * dirty flag: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * and no view values are written.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;

public class SettingsBindingImpl extends SettingsPageBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts at -1L so a pass counts as pending before the constructor's invalidateAll; from then
     * on 0x1L means pending and 0 means done.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is wrapped with BottomBarBinding.bind instead of being passed as a view, and is
        // null if that view is absent.
        sViewsWithIds.put(R.id.powerby, 1);
        // Each id maps to a distinct slot from 1 to 35, so with the root at slot 0 the array needs
        // length 36; adding a view means taking slot 36 and raising that length.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rlSecurity, 4);
        sViewsWithIds.put(R.id.rlSecurityManager, 5);
        sViewsWithIds.put(R.id.ivSecurityManager, 6);
        sViewsWithIds.put(R.id.ivSecurityDot, 7);
        sViewsWithIds.put(R.id.rlWalletManager, 8);
        sViewsWithIds.put(R.id.ivWalletManager, 9);
        sViewsWithIds.put(R.id.viewManagerWalletDivider, 10);
        sViewsWithIds.put(R.id.rlAddressBook, 11);
        sViewsWithIds.put(R.id.ivAddressBook, 12);
        sViewsWithIds.put(R.id.rlCurrency, 13);
        sViewsWithIds.put(R.id.ivCurrency, 14);
        sViewsWithIds.put(R.id.tvCurrency, 15);
        sViewsWithIds.put(R.id.ivForward, 16);
        sViewsWithIds.put(R.id.rlConnectedSite, 17);
        sViewsWithIds.put(R.id.ivConnectedSite, 18);
        sViewsWithIds.put(R.id.rlLanguage, 19);
        sViewsWithIds.put(R.id.ivLanguage, 20);
        sViewsWithIds.put(R.id.tvLanguage, 21);
        sViewsWithIds.put(R.id.ivForwardLan, 22);
        sViewsWithIds.put(R.id.rlAppearance, 23);
        sViewsWithIds.put(R.id.ivAppearance, 24);
        sViewsWithIds.put(R.id.tvAppearance, 25);
        sViewsWithIds.put(R.id.ivAppearanceForward, 26);
        sViewsWithIds.put(R.id.rlExperimental, 27);
        sViewsWithIds.put(R.id.ivExperimental, 28);
        sViewsWithIds.put(R.id.ivSettingForward, 29);
        sViewsWithIds.put(R.id.rlPrivacy, 30);
        sViewsWithIds.put(R.id.ivPrivacy, 31);
        sViewsWithIds.put(R.id.rlTerms, 32);
        sViewsWithIds.put(R.id.ivTerms, 33);
        sViewsWithIds.put(R.id.tvConnectUs, 34);
        sViewsWithIds.put(R.id.tv_version, 35);
    }

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 36 here has to stay one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: the icons come
        // first, then the bottom bar binding, the row layouts, the toolbar, the text views, and
        // last the divider view from slot 10. Each cast has to match the view type in the layout,
        // such as slot 5 being a FrameLayout while the other rows are RelativeLayouts, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[12]
                , (ImageView) bindings[24]
                , (AppCompatImageView) bindings[26]
                , (ImageView) bindings[18]
                , (ImageView) bindings[14]
                , (ImageView) bindings[28]
                , (AppCompatImageView) bindings[16]
                , (AppCompatImageView) bindings[22]
                , (ImageView) bindings[20]
                , (ImageView) bindings[31]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (AppCompatImageView) bindings[29]
                , (ImageView) bindings[33]
                , (ImageView) bindings[9]
                , (BottomBarBinding) (bindings[1] != null ? BottomBarBinding.bind((View) bindings[1]) : null)
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[23]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[27]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[30]
                , (RelativeLayout) bindings[4]
                , (FrameLayout) bindings[5]
                , (RelativeLayout) bindings[32]
                , (RelativeLayout) bindings[8]
                , (Toolbar) bindings[2]
                , (TextView) bindings[25]
                , (AppCompatTextView) bindings[34]
                , (TextView) bindings[15]
                , (TextView) bindings[21]
                , (TextView) bindings[3]
                , (TextView) bindings[35]
                , (View) bindings[10]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so that it can be found from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; no view is updated during a pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

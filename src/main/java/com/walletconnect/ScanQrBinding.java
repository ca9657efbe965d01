/*
 * Binds an eight-slot QR scanning layout to the QrScanBinding base. The layout holds a ZXing
 * scanner view, an overlay image, tip text, two buttons, a permission placeholder and a close
 * image. The root ConstraintLayout in slot 0 is passed to the base as well. Rebind state is one
 * synchronized flag bit that invalidateAll sets and executeBindings clears.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;

public class ScanQrBinding extends QrScanBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zxingview, 1);
        sViewsWithIds.put(R.id.ivScanForeground, 2);
        sViewsWithIds.put(R.id.tvScanTips, 3);
        sViewsWithIds.put(R.id.btScanPic, 4);
        sViewsWithIds.put(R.id.btConnectedSite, 5);
        sViewsWithIds.put(R.id.cameraPermissionDeniedPlaceholder, 6);
        sViewsWithIds.put(R.id.closeImageView, 7);
    }

    public ScanQrBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 for the root and 1 to 7 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public ScanQrBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (cn.bingoogolapple.qrcode.zxing.ZXingView) bindings[1]
        );
        // Clears the tag on the base-class field contentLayout, rather than on a local cast of
        // slot 0, before setRootTag links this binding to root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning exactly 0x1, not OR-ing, replaces the all-ones start value of mDirtyFlags
            // during construction.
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
        synchronized (this) {
            // No variable drives any view, so executing bindings only clears the flag and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

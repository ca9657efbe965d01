/*
 * Concrete binding for the QR card layout: it locates thirteen view slots with mapBindings, passes
 * twelve of them to QrCardBinding in that constructor's parameter order, and registers itself on
 * the root FrameLayout. The constructor ends with invalidateAll, which sets dirty bit 0x2 and
 * requests a rebind. executeBindings writes no view data and only resets mDirtyFlags to zero, so a
 * pass just ends the pending state reported by hasPendingBindings.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zendetor.gui.BR;

public class QrCodeFragmentBinding extends QrCardBinding  {

    @Nullable
    public static final android.util.SparseIntArray viewIds =  new SparseIntArray();
    static {
        // Id-to-slot table for mapBindings: ids fill slots 2 to 12, slot 0 is the root and slot 1
        // is checked for null in the constructor.
        viewIds.put(com.zendetor.gui.R.id.rlTitle, 2);
        viewIds.put(com.zendetor.gui.R.id.close, 3);
        viewIds.put(com.zendetor.gui.R.id.rlWcTitle, 4);
        viewIds.put(com.zendetor.gui.R.id.btQR, 5);
        viewIds.put(com.zendetor.gui.R.id.desk, 6);
        viewIds.put(com.zendetor.gui.R.id.llQR, 7);
        viewIds.put(com.zendetor.gui.R.id.ivQr, 8);
        viewIds.put(com.zendetor.gui.R.id.viewPager, 9);
        viewIds.put(com.zendetor.gui.R.id.rlPointContainer, 10);
        viewIds.put(com.zendetor.gui.R.id.ivPoint1, 11);
        viewIds.put(com.zendetor.gui.R.id.ivPoint2, 12);
    }

    public QrCodeFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots leave room for index 12, ivPoint2, the highest entry in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIds));
    }
    public QrCodeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the superclass signature; for example slot 5 (btQR)
        // becomes btQr, and slot 0, the root, becomes flRoot.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // flRoot is slot 0, the root view, so this clears the tag mapBindings matched on the root.
        this.flRoot.setTag(null);
        // BottomBarBinding.bind runs only when slot 1 was filled.
        if (bindings[1] != null) {
            com.walletconnect.BottomBarBinding.bind((android.view.View) bindings[1]);
        }
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is set only here; holding the lock makes the write visible to
                // hasPendingBindings and executeBindings on other threads.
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
        // Returns true for BR.imageURI and false otherwise; a non-String value for that id fails
        // the cast with ClassCastException, and nothing is stored.
        boolean variableSet = true;
            if (BR.imageURI == variableId) {
                String actionText = (String) variable;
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
        // Zeroes the flags without updating any view, so a pass has no visible effect on the
        // layout.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the dialog held by QrDialogBinding. mapBindings fills four slots from the
 * root view using a table of two IDs. The constructor passes the close icon, root layout and image
 * to the parent, then binds an optional nested view. There are no observable fields or
 * expressions, so rebinding only tracks and clears the invalidate-all bit 0x2.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class QrDialogBindingImpl extends QrDialogBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // close goes to slot 2 and ivQr to slot 3. Slot 0 is the root and slot 1 is not listed
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.ivQr, 3);
    }

    public QrDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public QrDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes closeButton, slot 0 rootLayout and slot 3 qrImage, matching the parent
        // constructor's order.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[3]
            );
        // Clears the view's plain tag, which mapBindings used to find it, before setRootTag stores
        // this binding on the root.
        this.rootLayout.setTag(null);
        // Slot 1 can be null, so the nested view is bound only if mapping found it.
        if (bindings[1] != null) {
            BottomBarBinding.bind((View) bindings[1]);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It keeps hasPendingBindings true until
                // executeBindings resets the flags to 0.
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
        if (BR.imageURI == variableId) {
            String value = (String) variable;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

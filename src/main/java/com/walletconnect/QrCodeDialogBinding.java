/*
 * Binding for a QR code dialog layout with a close button, a root FrameLayout and an image view.
 * It accepts a String imageURI variable but binds no expressions, so each pass only clears
 * dirtyFlags.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class QrCodeDialogBinding extends RootFrameBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 2 and 3 come from ids; slot 0 is the root frame and slot 1 the optional bottom bar
        // view.
        viewIdMap.put(R.id.close, 2);
        viewIdMap.put(R.id.ivQr, 3);
    }

    public long dirtyFlags = -1L;


    public QrCodeDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    public QrCodeDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootFrame.setTag(null);
        if (bindings[1] != null) {
            BottomBarBinding.bind((View) bindings[1]);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind request; executeBindings clears it without reading
                // it.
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
        // Only BR.imageURI is accepted. A value that is not a String makes the cast throw
        // ClassCastException, while null passes.
        if (BR.imageURI == variableId) {
            // the value is only type-checked; nothing in this layout is bound to it
            java.lang.String value = (java.lang.String) variable;
        }
        else {
            // Any other variable id returns false, telling the caller this layout does not declare
            // it.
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
            this.dirtyFlags = 0;
        }
    }
}

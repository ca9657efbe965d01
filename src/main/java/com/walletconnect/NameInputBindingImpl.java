/*
 * Binds a name-entry dialog that has a close icon, a title, a content row, address text, a name
 * field and an agree button. The constructor maps the tree into seven slots, passes six of them to
 * the superclass in that class's argument order, tags the root and schedules a first pass. Pending
 * work is tracked in mDirtyFlags, which invalidateAll sets to 0x1L and executeBindings resets to 0
 * without writing to any view.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;

public class NameInputBindingImpl extends EditInputBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Ids fill slots 1 to 6 in order; slot 0 is the root RelativeLayout, which gives an array
        // length of 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.tvAddress, 4);
        sViewsWithIds.put(R.id.et_name, 5);
        sViewsWithIds.put(R.id.btn_agree, 6);
    }

    public NameInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public NameInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass signature, not slot order: the button from slot 6
        // comes first and the address text from slot 4 comes last.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (EditText) bindings[5]
                , (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
                , (AppCompatTextView) bindings[4]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

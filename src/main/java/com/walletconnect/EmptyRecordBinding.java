/*
 * Binds an empty-state view: a placeholder icon, plus a tips text supplied through the
 * noRecordsTips variable. Setters store the value, OR a bit into emptyRecordDirtyFlags and request
 * a rebind. executeBindings then takes the flags and clears them under the lock, loads the icon
 * only on a full invalidation, and sets the text whenever either bit is present. Bit 0x1 means the
 * tips text changed, and bit 0x2 means everything must be rebound.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class EmptyRecordBinding extends AbstractEmptyRecordBinding {

    @Nullable
    public static final SparseIntArray emptyRecordViewIds;

    @NonNull
    public final ImageView ivEmptyIcon;
    public long emptyRecordDirtyFlags = -1L;

    static {
        emptyRecordViewIds = new SparseIntArray();
        // Only the title is found through this table; the root, the icon and the tips text fill
        // slots 0 to 2.
        emptyRecordViewIds.put(R.id.tv_no_record_title, 3);
    }

    public EmptyRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, null, emptyRecordViewIds));
    }

    public EmptyRecordBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (RelativeLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3]
        );

        this.ivEmptyIcon = (ImageView) bindings[1];
        // Bound views have their tags cleared once mapBindings has located them.
        this.ivEmptyIcon.setTag(null);

        this.rlNoRecord.setTag(null);

        this.tvNoRecordsTips.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind: executeBindings loads the icon, and because mask 0x3
            // includes 0x2, it also writes the tips text.
            emptyRecordDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (emptyRecordDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.noRecordsTips == variableId) {
            setNoRecordsTips((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setNoRecordsTips(@Nullable String Text) {
        // The value is stored before the bit is set, so the pass that the bit triggers reads the
        // new text.
        this.mNoRecordsTips = Text;
        synchronized (this) {
            emptyRecordDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.noRecordsTips);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting under one lock means a setter called during the pass sets a
            // fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = emptyRecordDirtyFlags;
            emptyRecordDirtyFlags = 0;
        }
        String text = this.mNoRecordsTips;
        if ((dirtyFlags & 0x2L) != 0) {
            ImageView src = this.ivEmptyIcon;
            ImageBindingAdapter.loadDrawableImage(src, AppCompatResources.getDrawable(src.getContext(), R.drawable.pn_gf_empty), null);
        }
        // Example: after setNoRecordsTips alone the flags are 0x1, so 0x1 & 0x2 is zero and the
        // icon is skipped, while 0x1 & 0x3 is nonzero and the text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvNoRecordsTips, text);
        }
    }
}

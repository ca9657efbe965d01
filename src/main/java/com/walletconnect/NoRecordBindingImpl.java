/*
 * Shows an empty-state block made of an animated image and a title text taken from the label
 * variable. setVariable stores the label under the noRecordsTips id and sets bit 1, and
 * invalidateAll sets bit 2. executeBindings reloads the image only for bit 2 and sets the title
 * for either bit.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class NoRecordBindingImpl extends TokenRecordBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView mboundView1;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the subtitle has an id entry, in slot 3. Slots 0 to 2 hold the root, the image and
        // the title, which is why mapBindings is asked for 4 slots.
        sparseIntArray.put(R.id.tv_no_record_title, 3);
    }

    public NoRecordBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    public NoRecordBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RelativeLayout) objArr[0], (TextView) objArr[2], (TextView) objArr[3]);
        this.mDirtyFlags = -1;
        ImageView imageView = (ImageView) objArr[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        super.rootLayout.setTag(null);
        super.title.setTag(null);
        this.setRootTag(view);
        invalidateAll();
    }

    /**
     * Bit 2 marks a full refresh and is the only trigger for the image load, because the image
     * depends on no variable.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }


    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Only noRecordsTips is accepted. The value is cast to String and written into the inherited
     * label field, then bit 1 is set and a rebind requested. Other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object obj) {
        boolean z = true;
        if (BR.noRecordsTips == variableId) {
            super.label = (String) obj;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            this.notifyPropertyChanged(BR.noRecordsTips);
            this.requestRebind();
        } else {
            z = false;
        }
        return z;
    }

    public void executeBindings() {
        long j;
        // The bits are taken and cleared under the lock before any view is touched.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = super.label;
        // 3 is 1|2, meaning the label changed or a full refresh. The three-way comparison on the
        // next line comes down to j2 != 0, since j2 is never negative.
        long j2 = j & 3;
        int z2 = (j2 > 0 ? 1 : (j2 == 0 ? 0 : -1));
        // For example, after setVariable alone j is 1: 1 & 2 = 0 skips the image reload, while 1 &
        // 3 = 1 still updates the title.
        if ((j & 2) != 0) {
            ImageBindingAdapter.loadGifImage(this.mboundView1, AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.pn_gf_empty));
        }
        if (z2 != 0) {
            TextViewBindingAdapter.setText(super.title, str);
        }
    }

    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

}

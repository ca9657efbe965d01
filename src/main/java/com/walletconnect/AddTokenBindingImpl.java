/*
 * Binds the add-token layout to an address string and a FlagViewModel. Setters and field-change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock, then updates only the views those bits concern. The
 * address drives the icon image, while the model's observable visible flag shows one of two linear
 * layouts and hides the other.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;
import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class AddTokenBindingImpl extends AddTokenBinding {

    /**
     * Maps each view id to its slot in the array the constructor reads. Slots 0 to 4 are not
     * listed here; they hold the root, the two toggled layouts, the icon and an included bottom
     * bar.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final LinearLayout mboundView2;
    /**
     * Dirty bits: 1 is the watched visible field, 2 the address, 4 the view model and 8 a full
     * refresh. Every access holds the object's lock, so a setter and executeBindings cannot lose
     * each other's bits.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.mcvAddress, 7);
        sViewsWithIds.put(R.id.et_address, 8);
        sViewsWithIds.put(R.id.tv_address_error, 9);
        sViewsWithIds.put(R.id.etSymbol, 10);
        sViewsWithIds.put(R.id.tv_symbol_error, 11);
        sViewsWithIds.put(R.id.et_precision, 12);
        sViewsWithIds.put(R.id.tv_token, 13);
        sViewsWithIds.put(R.id.tv_balance, 14);
        sViewsWithIds.put(R.id.tv_token_name, 15);
        sViewsWithIds.put(R.id.tv_token_uiamount, 16);
        sViewsWithIds.put(R.id.btAdd, 17);
        sViewsWithIds.put(R.id.sk_loading, 18);
    }

    public AddTokenBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 19 slots cover indices 0 through 18, the highest used in the table above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 19, null, sViewsWithIds));
    }

    public AddTokenBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1,
                (AppCompatButton) objArr[17], (EditText) objArr[8], (EditText) objArr[10],
                (EditText) objArr[12], (ImageView) objArr[3], (MaterialCardView) objArr[7],
                (SpinKitView) objArr[18], (Toolbar) objArr[5], (TextView) objArr[9],
                (TextView) objArr[14], (TextView) objArr[11], (TextView) objArr[6],
                (TextView) objArr[13], (TextView) objArr[15], (TextView) objArr[16]);
        // This -1 is replaced at once by invalidateAll below, which sets the full-refresh bit 8.
        this.mDirtyFlags = -1;
        super.tokenIcon.setTag(null);
        ((RelativeLayout) objArr[0]).setTag(null);
        // Slot 4 can be null, so the included bar is bound only when it is present.
        if (objArr[4] != null) {
            BottomBarBinding.bind((View) objArr[4]);
        }
        LinearLayout linearLayout = (LinearLayout) objArr[1];
        this.mboundView1 = linearLayout;
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) objArr[2];
        this.mboundView2 = linearLayout2;
        linearLayout2.setTag(null);
        this.setRootTag(view);
        invalidateAll();
    }

    /**
     * This assigns bit 8 instead of OR-ing it, which discards pending bits. Nothing is missed,
     * because both masks in executeBindings (13 and 10) contain 8 and so refresh every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        this.requestRebind();
    }


    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * The imageUrl id is routed to setAddress and the viewModel id to setViewModel. Any other id
     * returns false, telling the caller this binding has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object obj) {
        boolean z;
        if (BR.imageUrl == variableId) {
            setAddress((String) obj);
            z = true;
        } else if (BR.viewModel != variableId) {
            z = false;
        } else {
            setViewModel((FlagViewModel) obj);
            z = true;
        }
        return z;
    }

    /**
     * Notifies under BR.imageUrl, the same id setVariable maps to the address.
     */
    public void setAddress(@Nullable String address) {
        super.address = address;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BR.imageUrl);
        this.requestRebind();
    }

    public void setViewModel(@Nullable FlagViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(BR.viewModel);
        this.requestRebind();
    }

    /**
     * Only local field 0, the visible ObservableField, is watched. Only a change reported with
     * property id 0 sets bit 1; anything else returns false and leaves the flags alone.
     */
    public boolean onFieldChange(int index, Object obj, int i) {
        if (index != 0) {
            return false;
        }
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * The flags are copied and cleared first, so a setter that runs during this update sets fresh
     * bits and schedules another pass instead of being lost.
     */
    public void executeBindings() {
        int i;
        int i2;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = super.address;
        Boolean bool = null;
        FlagViewModel flagViewModel = super.viewModel;

        // 13 is 1|4|8, meaning the visible flag, the model or a full refresh changed. For example,
        // after setViewModel alone j is 4: 4 & 13 = 4 runs this branch, while 4 & 10 = 0 skips the
        // icon reload.
        if ((j & 13) != 0) {
            ObservableField<Boolean> visible = flagViewModel != null ? flagViewModel.visible : null;
            // Registers the current model's field as local field 0, so a newly set model's flag is
            // the one observed. With a null model, slot 0 has no field to observe.
            this.updateRegistration(0, visible);
            if (visible != null) bool = (Boolean) visible.get();
            // safeUnbox turns a null Boolean, from a null model or an empty field, into false.
            boolean safeUnbox = ViewDataBinding.safeUnbox(bool);
            if ((j & 13) != 0) {
                j = safeUnbox ? j | 32 | 128 : j | 16 | 64;
            }
            // When visible is true, the first layout is GONE and the second VISIBLE. When false it
            // is the reverse, so exactly one of the two is shown.
            i = safeUnbox ? View.GONE : View.VISIBLE;
            i2 = safeUnbox ? View.VISIBLE : View.GONE;
        } else {
            // These zeros are never applied, because the visibility calls below run only under the
            // same mask as the branch above.
            i2 = 0;
            i = 0;
        }
        // 10 is 2|8, meaning the address changed or a full refresh is due. A view-model change
        // alone therefore never reloads the image.
        if ((j & 10) != 0) {
            ImageBindingAdapter.loadUrlImage(this.tokenIcon, str,
                    AppCompatResources.getDrawable(this.tokenIcon.getContext(),
                            R.drawable.pn_ic_placeholder_circle),
                    null,
                    AppCompatResources.getDrawable(this.tokenIcon.getContext(), R.drawable.pn_ic_token_normal),
                    null, false);
        }
        if ((j & 13) != 0) {
            this.mboundView1.setVisibility(i);
            this.mboundView2.setVisibility(i2);
        }
    }

}

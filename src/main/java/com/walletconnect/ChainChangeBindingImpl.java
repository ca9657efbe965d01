/*
 * Connects a ChainChangeViewModel to a layout whose slot-1 image view works as an on/off switch.
 * Dirty bits in h drive executeBindings: 0x1 when the observed ObservableBoolean changes, 0x2 when
 * setViewModel swaps the model, and 0x4 from invalidateAll. Each pass re-registers the model's b
 * as observed field 0 and picks the drawable from its value. Clicks reach onItemClick, since this
 * class is the callback handed to listener g, and the flip made there returns through
 * onFieldChange as bit 0x1.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

/**
 * Binds an ChainChangeViewModel view model. The image view in slot 1 shows the on or off switch icon, and clicking
 * it flips the model's toggle.
 */
public class ChainChangeBindingImpl extends WalletListBinding implements TokenClickListener.ItemClickCallback {
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 4; every read and write happens
     * under synchronized (this).
     */
    public long h = -1L;
    @Nullable
    public static final SparseIntArray i;
    @Nullable
    public final View.OnClickListener g;

    static {
        // Maps ids to mapBindings slots 3–6; slots 0–2 (the root FrameLayout, the switch icon and
        // an included bottom bar) are not listed here.
        i = new SparseIntArray();
        ChainChangeBindingImpl.i.put(R.id.close, 3);
        ChainChangeBindingImpl.i.put(R.id.scrollView, 4);
        ChainChangeBindingImpl.i.put(R.id.recyclerView, 5);
        ChainChangeBindingImpl.i.put(R.id.rlTestItem, 6);
    }

    public ChainChangeBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, null, ChainChangeBindingImpl.i));
    }

    public ChainChangeBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // The 1 is the number of observed local fields, matching the single slot 0 that
        // executeBindings registers for the toggle.
        super(component, view, 1, (AppCompatImageView)array[3], (ImageView)array[1], (RecyclerView)array[5], (RelativeLayout)array[6], (NestedScrollView)array[4]);
        super.icon.setTag((Object)null);
        ((FrameLayout)array[0]).setTag((Object)null);
        if (array[2] != null) {
            BottomBarBinding.bind((View)array[2]);
        }
        this.setRootTag(view);
        this.g = new TokenClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 alone passes both the 0x7 and 0x4 masks in executeBindings, so a full
            // invalidate redraws the icon and also attaches the listener.
            this.h = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.h != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        final boolean handled = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller can tell the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            this.setViewModel((ChainChangeViewModel)variable);
        }
        else {
            return false;
        }
        return handled;
    }

    @Override
    public void setViewModel(@Nullable final ChainChangeViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            this.h |= 0x2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // ObservableBoolean.set notifies with fieldId 0, which marks bit 0x1 for the toggle held
        // in local field 0; other field ids and local ids report no change.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                final ObservableBoolean toggled = (ObservableBoolean)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.h |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = this.h;
            this.h = 0L;
        }
        Drawable drawable = null;
        boolean checked = false;
        final ChainChangeViewModel viewModel = super.viewModel;
        ObservableBoolean toggled = null;
        if ((dirtyFlags & 0x7L) != 0x0L) {
            if (viewModel != null) {
                toggled = viewModel.b;
            }
            // With a null model, toggled is null, so the old toggle stops being observed and
            // checked stays false, which selects the off drawable.
            this.updateRegistration(0, toggled);
            if (toggled != null) {
                checked = toggled.get();
            }
            if ((dirtyFlags & 0x7L) != 0x0L) {
                if (checked) {
                    dirtyFlags |= 16L;
                }
                else {
                    dirtyFlags |= 8L;
                }
            }
            // switch icon follows the toggled state
            if (checked) {
                drawable = AppCompatResources.getDrawable(super.icon.getContext(), R.drawable.pn_ic_switch_on);
            }
            else {
                drawable = AppCompatResources.getDrawable(super.icon.getContext(), R.drawable.pn_ic_switch_off);
            }
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            // The listener reads super.viewModel at click time, so swapping view models needs no reattach.
            super.icon.setOnClickListener(this.g);
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            ImageViewBindingAdapter.setImageDrawable(super.icon, drawable);
        }
    }

    @Override
    public final void onItemClick(final int callbackId, final View view) {
        final ChainChangeViewModel viewModel = super.viewModel;
        if (viewModel != null) {
            // flip the switch and push the new state to the live value
            final ObservableBoolean toggled = viewModel.b;
            toggled.set(!toggled.get());
            // Example: b goes from false to true, a receives true, and the set on b marks bit 0x1
            // so the next pass shows pn_ic_switch_on.
            viewModel.a.setValue(viewModel.b.get());
        }
    }
}

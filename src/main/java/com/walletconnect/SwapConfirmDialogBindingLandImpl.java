/*
 * Binds an alternate swap confirmation layout to the same FragmentSwapConfirmDialogBinding fields,
 * again with no bound values. Its map q gives 14 ids slots 2–15, leaving out rlNetworkFee and
 * tvTo, so mapBindings fills 16 slots. Slot 0 is the root FrameLayout and slot 1 an included
 * bottom bar. The constructor casts by these slot numbers, binds the bottom bar if present and
 * schedules one rebind. p then drops from 2 to 0 in executeBindings, which updates no view.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

/**
 * Second binding for FragmentSwapConfirmDialogBinding, with a layout lacking the network-fee row and the tvTo label.
 */
public class SwapConfirmDialogBindingLandImpl extends FragmentSwapConfirmDialogBinding {
    /**
     * Same two-state flag as in the sibling binding: -1 before the constructor, 2 while a rebind
     * is pending, 0 after executeBindings.
     */
    public long p = -1L;
    @Nullable
    public static final SparseIntArray q;

    static {
        q = new SparseIntArray();
        SwapConfirmDialogBindingLandImpl.q.put(R.id.llChainChange, 2);
        SwapConfirmDialogBindingLandImpl.q.put(R.id.iv_icon, 3);
        SwapConfirmDialogBindingLandImpl.q.put(R.id.chain_name, 4);
        SwapConfirmDialogBindingLandImpl.q.put(R.id.close, 5);
        SwapConfirmDialogBindingLandImpl.q.put(R.id.llSwapInfo, 6);
        SwapConfirmDialogBindingLandImpl.q.put(R.id.ivFromToken, 7);
        SwapConfirmDialogBindingLandImpl.q.put(R.id.tvFromValue, 8);
        SwapConfirmDialogBindingLandImpl.q.put(R.id.ivToToken, 9);
        // From here on, slot numbers differ from SwapConfirmDialogBindingImpl for the same ids, so the two id maps are not
        // interchangeable.
        SwapConfirmDialogBindingLandImpl.q.put(R.id.tvToValue, 10);
        // tvNetworkFee stays mapped even without its rlNetworkFee row, so it lands in slot 11 and
        // still reaches the parent as the network-fee text.
        SwapConfirmDialogBindingLandImpl.q.put(R.id.tvNetworkFee, 11);
        SwapConfirmDialogBindingLandImpl.q.put(R.id.tvCountDown, 12);
        // Example: btContinue sits in slot 13 here but 15 in SwapConfirmDialogBindingImpl, so the
        // constructor must read array[13] for the button.
        SwapConfirmDialogBindingLandImpl.q.put(R.id.btContinue, 13);
        SwapConfirmDialogBindingLandImpl.q.put(R.id.llCountDownInfo, 14);
        SwapConfirmDialogBindingLandImpl.q.put(R.id.rlUpdatePrice, 15);
    }

    public SwapConfirmDialogBindingLandImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // 16 covers slot 0, slot 1 and the 14 ids that q maps to slots 2–15.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 16, null, SwapConfirmDialogBindingLandImpl.q));
    }

    public SwapConfirmDialogBindingLandImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // Same order as SwapConfirmDialogBindingImpl, with null where the network-fee row and tvTo label would go. FragmentSwapConfirmDialogBinding's
        // fields for those two views are null with this binding.
        super(component, view, 0, (AppCompatButton)array[13], (TextView)array[4], (AppCompatImageView)array[5], (FrameLayout)array[0], (ImageView)array[7], (AppCompatImageView)array[3], (ImageView)array[9], (LinearLayout)array[2], (LinearLayout)array[14], (LinearLayout)array[6], null, (RelativeLayout)array[15], (TextView)array[12], (TextView)array[8], (TextView)array[11], null, (TextView)array[10]);
        super.rootLayout.setTag((Object)null);
        // Slot 1 can be null, so BottomBarBinding.bind runs only when it exists.
        if (array[1] != null) {
            BottomBarBinding.bind((View)array[1]);
        }
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.p = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.p != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (BR.imageURI == variableId) {
            // imageURI is reported as handled but discarded; a non-String value throws
            // ClassCastException at this cast.
            final String title = (String)variable;
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is ever registered for observation, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.p = 0L;
        }
    }
}

/*
 * Binds the swap confirmation layout without bound values. mapBindings fills 18 slots, using q for
 * slots 2–17, with slot 0 as the root FrameLayout and slot 1 as an included bottom bar. The
 * constructor casts those slots into the parent's fields, clears the root tag, binds the bottom
 * bar and schedules one rebind. The single dirty flag p goes to 2 on invalidateAll and back to 0
 * in executeBindings, which touches no views.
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
 * Binding that only tags views and hands 17 of them to FragmentSwapConfirmDialogBinding; no values are bound.
 */
public class SwapConfirmDialogBindingImpl extends FragmentSwapConfirmDialogBinding {
    /**
     * Starts at -1, then only ever holds 2 while a rebind is pending or 0 once executeBindings has
     * run.
     */
    public long p = -1L;
    @Nullable
    public static final SparseIntArray q;

    static {
        q = new SparseIntArray();
        SwapConfirmDialogBindingImpl.q.put(R.id.llChainChange, 2);
        SwapConfirmDialogBindingImpl.q.put(R.id.iv_icon, 3);
        SwapConfirmDialogBindingImpl.q.put(R.id.chain_name, 4);
        SwapConfirmDialogBindingImpl.q.put(R.id.close, 5);
        SwapConfirmDialogBindingImpl.q.put(R.id.llSwapInfo, 6);
        SwapConfirmDialogBindingImpl.q.put(R.id.ivFromToken, 7);
        SwapConfirmDialogBindingImpl.q.put(R.id.tvFromValue, 8);
        SwapConfirmDialogBindingImpl.q.put(R.id.ivToToken, 9);
        SwapConfirmDialogBindingImpl.q.put(R.id.tvTo, 10);
        SwapConfirmDialogBindingImpl.q.put(R.id.tvToValue, 11);
        SwapConfirmDialogBindingImpl.q.put(R.id.rlNetworkFee, 12);
        SwapConfirmDialogBindingImpl.q.put(R.id.tvNetworkFee, 13);
        SwapConfirmDialogBindingImpl.q.put(R.id.tvCountDown, 14);
        SwapConfirmDialogBindingImpl.q.put(R.id.btContinue, 15);
        SwapConfirmDialogBindingImpl.q.put(R.id.llCountDownInfo, 16);
        SwapConfirmDialogBindingImpl.q.put(R.id.rlUpdatePrice, 17);
    }

    public SwapConfirmDialogBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // 18 covers slot 0, slot 1 and the 16 ids that q maps to slots 2–17.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 18, null, SwapConfirmDialogBindingImpl.q));
    }

    public SwapConfirmDialogBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // The argument order is fixed by FragmentSwapConfirmDialogBinding's constructor, not by slot index. SwapConfirmDialogBindingLandImpl passes the same
        // order with two nulls.
        super(component, view, 0, (AppCompatButton)array[15], (TextView)array[4], (AppCompatImageView)array[5], (FrameLayout)array[0], (ImageView)array[7], (AppCompatImageView)array[3], (ImageView)array[9], (LinearLayout)array[2], (LinearLayout)array[16], (LinearLayout)array[6], (RelativeLayout)array[12], (RelativeLayout)array[17], (TextView)array[14], (TextView)array[8], (TextView)array[13], (TextView)array[10], (TextView)array[11]);
        // rootLayout is array[0]; its tag is cleared once the binding has located it.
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
            // imageURI is reported as handled, but the value is dropped, so no view changes; a
            // non-String value throws ClassCastException at this cast.
            final String title = (String)variable;
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable is ever registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag, so hasPendingBindings turns false without any view being
            // touched.
            this.p = 0L;
        }
    }
}

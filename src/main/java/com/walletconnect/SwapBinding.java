/*
 * Builds the swap screen's binding: mapBindings walks the inflated layout and fills a 42-slot
 * array, and each slot is cast into the matching parent field. The constructor ends with
 * invalidateAll, which sets the dirty flag and requests a rebind; a later executeBindings clears
 * the flag, and hasPendingBindings reports whether that has happened yet. mDirtyFlags is the only
 * mutable state, and each read and write of it in these methods holds the instance lock.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;

/**
 * Binding of pn_activity_swap, the swap form. It has no variables and no observed fields, so
 * executeBindings only clears the flag.
 */
public class SwapBinding extends SwapActivityBinding {

    /**
     * Static, so the id-to-slot table is built once when the class loads and shared by every
     * instance; SparseIntArray maps int ids to int slots without boxing.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number here is an index into the mapBindings array. Changing one means changing the
        // matching cast in the constructor.
        sViewsWithIds.put(R.id.toolbar, 2);
        // Slots 0 and 1 are absent from this map; the constructor reads slot 0 as the root
        // RelativeLayout and slot 1 as an optional view.
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.llChainChange, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.chain_name, 6);
        sViewsWithIds.put(R.id.ivChainArrow, 7);
        sViewsWithIds.put(R.id.rlNativeSwap, 8);
        sViewsWithIds.put(R.id.tvYouPay, 9);
        sViewsWithIds.put(R.id.llMax, 10);
        sViewsWithIds.put(R.id.textView3, 11);
        sViewsWithIds.put(R.id.tvUIAmount, 12);
        sViewsWithIds.put(R.id.etAmount, 13);
        sViewsWithIds.put(R.id.tvTotalCurrency, 14);
        sViewsWithIds.put(R.id.tvAmountErrorInfo, 15);
        sViewsWithIds.put(R.id.llTopToken, 16);
        sViewsWithIds.put(R.id.ivTopTokenIcon, 17);
        sViewsWithIds.put(R.id.tvTopTokenName, 18);
        sViewsWithIds.put(R.id.view3, 19);
        sViewsWithIds.put(R.id.ivSwapFromTo, 20);
        sViewsWithIds.put(R.id.tvYouReceive, 21);
        sViewsWithIds.put(R.id.tvReceiveAmount, 22);
        sViewsWithIds.put(R.id.llBottomToken, 23);
        sViewsWithIds.put(R.id.ivBottomTokenIcon, 24);
        sViewsWithIds.put(R.id.tvBottomTokenName, 25);
        sViewsWithIds.put(R.id.tvRate, 26);
        sViewsWithIds.put(R.id.tvRateValue, 27);
        sViewsWithIds.put(R.id.tvSlippage, 28);
        sViewsWithIds.put(R.id.ivSlippageTip, 29);
        sViewsWithIds.put(R.id.llSlippageChoice, 30);
        sViewsWithIds.put(R.id.tvSlippageValue, 31);
        sViewsWithIds.put(R.id.imageView, 32);
        sViewsWithIds.put(R.id.tvNetworkFee, 33);
        sViewsWithIds.put(R.id.tvNetworkFeeValue, 34);
        sViewsWithIds.put(R.id.tvPriceImpact, 35);
        sViewsWithIds.put(R.id.ivPriceTip, 36);
        sViewsWithIds.put(R.id.tvPriceImpactValue, 37);
        sViewsWithIds.put(R.id.rlCountDown, 38);
        sViewsWithIds.put(R.id.tvCountDown, 39);
        sViewsWithIds.put(R.id.btApprove, 40);
        // A new id must take slot 42 or higher, with the count passed to mapBindings raised to
        // match, or the lookup would run past the end of the array.
        sViewsWithIds.put(R.id.btSwapToken, 41);
    }

    /**
     * Delegation lets the slot array be built inline, since Java requires the this or super call
     * to come first and no local can be prepared before it.
     */
    public SwapBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 = root slot 0 + optional slot 1 + 40 id slots (2 to 41). There are no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, null, sViewsWithIds));
    }
    /**
     * bindings must come from mapBindings with sViewsWithIds so each index holds the view its cast
     * expects; an array of fewer than 42 slots throws ArrayIndexOutOfBoundsException.
     */
    public SwapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Each cast must match
        // the view's type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[40]
            , (androidx.appcompat.widget.AppCompatButton) bindings[41]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[19]
            );
        final Object bindingLocal;
        // Slot 1 is optional. When it is null, no BottomBarBinding is bound.
        bindingLocal = bindings[1];
        if (bindingLocal != null) {
            // The result of bind is not kept, so no field of this class refers to the bottom bar.
            com.walletconnect.BottomBarBinding.bind((android.view.View) bindingLocal);
        }
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Tags the root with this binding. It follows the setTag(null) on slot 0, so if slot 0 is
        // the root view itself, reversing the two would wipe the binding's tag.
        setRootTag(root);
        // Called last, so the flag is set only after every view reference is stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag, 0x1, marks the only pending state.
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs after the synchronized block, so the instance lock is not held while
        // a rebind is scheduled.
        requestRebind();
    }

    /**
     * The field starts with all bits set, so this is true from construction until the first
     * executeBindings, and true again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The variable argument is ignored, so setting any variable leaves the views unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id, though no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With _localFieldCount 0 no observable is registered, so no field change can ask for a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock keeps it from interleaving with invalidateAll; an invalidateAll
        // that runs after this block sets the flag again and schedules another pass.
        synchronized(this) {
            // No views are updated here, so clearing the flag is the whole bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

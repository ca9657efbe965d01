/*
 * Binds one transaction row: a MaterialCardView root with an icon, a formatted time TextView and
 * two text fields, all filled from a TransInfo. setTransInfo, also reached through setVariable
 * with BR.tokenTrans, stores the record, sets dirty bit 0x4, notifies observers and requests a
 * rebind, while invalidateAll sets bit 0x8. executeBindings snapshots and clears the flags, and
 * when either bit is set it formats the block time with DateFormatUtils and hands the record to
 * TransInfoBindingAdapters to set the icon and the two texts. BR.position and BR.totalCount are
 * accepted but leave no state behind.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zendetor.gui.BR;

public class TransactionItemBinding extends WalletActivityItemBinding  {

    @Nullable
    public static final android.util.SparseIntArray viewIds =  new SparseIntArray();
    static {
        // Only textView is found by id, in slot 5; slots 0 to 4 come from layout tags.
        viewIds.put(com.zendetor.gui.R.id.textView, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView2;

    public TransactionItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are enough for index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    public TransactionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last three superclass arguments are slots 5, 4 and 2, in the order
        // WalletActivityItemBinding expects.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        // Slot 3 is not passed to the superclass; this class keeps it as mboundView2 and shows the
        // formatted block time there.
        this.mboundView2 = (android.widget.TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.card.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, so the first pass fills every view even if
        // setTransInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            // Each branch casts its value, so a wrong type throws ClassCastException; position and
            // totalCount return true without being stored, and unknown ids return false.
            if (BR.position == variableId) {
                Integer errorColorHex = (Integer) variable;
            }
            else if (BR.totalCount == variableId) {
                Integer warningColorHex = (Integer) variable;
            }
            else if (BR.tokenTrans == variableId) {
                setTransInfo((com.zendetor.api.infrastructure.db.table.TransInfo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTransInfo(@Nullable com.zendetor.api.infrastructure.db.table.TransInfo TransInfo) {
        // The record is stored before the lock, and bit 0x4 is OR-ed in so any pending 0x8 is
        // kept.
        this.mTransInfo = TransInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of BR.tokenTrans are told before the rebind is queued.
        notifyPropertyChanged(BR.tokenTrans);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset inside one lock so a concurrent setter's bit is not lost; it
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults that stay unused when the mask check below fails.
        java.lang.String transInfoBlockTimeJavaLangStringMboundView2 = null;
        long transInfoBlockTime = 0;
        // transInfo
        com.zendetor.api.infrastructure.db.table.TransInfo transInfo = this.mTransInfo;

        // Mask 0xc tests bits 0x4 and 0x8: after construction flags are 0x8, 0x8 & 0xc = 8, so the
        // block runs; a null record yields block time 0L, which is still formatted.
        if ((dirtyFlags & 0xcL) != 0) {

                // read transInfo.blockTime
                transInfoBlockTime = ((transInfo) != null) ? transInfo.getBlockTime() : 0L;

                // format transInfo.blockTime for display
                transInfoBlockTimeJavaLangStringMboundView2 = DateFormatUtils.formatDateTime(transInfoBlockTime);
        }
        // Same mask as above, so the views are written exactly when the time string was just
        // computed.
        if ((dirtyFlags & 0xcL) != 0) {

            // The adapters receive transInfo even when it is null.
            TransInfoBindingAdapters.setTokenStatusIcon(this.icon, transInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, transInfoBlockTimeJavaLangStringMboundView2);
            // The record and the constant 9 go to setTransAmountText unchanged.
            TransInfoBindingAdapters.setTransAmountText(this.primaryText, transInfo, 9);
            TransInfoBindingAdapters.setTransSignatureFormat(this.secondaryText, transInfo);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

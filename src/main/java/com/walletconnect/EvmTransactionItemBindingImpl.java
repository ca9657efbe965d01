/*
 * Fills a transaction row from its TransInfoEvm. setTransInfo stores the object and sets dirty
 * flag 0x2, invalidateAll sets 0x8, and executeBindings checks both through mask 0xa. When either
 * is set, it formats the timestamp into one text view and derives another view's visibility from
 * the status. The icon, amount and signature views go to TransactionBindingAdapters. setVariable
 * accepts the position and total count variables but never stores them.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zendetor.gui.BR;

public class EvmTransactionItemBindingImpl extends EvmTransactionItemBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the textView id is looked up by id. Slots 0 to 5 come from tags, so mapBindings
        // needs 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zendetor.gui.R.id.textView, 6);
    }
    /**
     * Views bound by expression but without an id, reachable only through these fields.
     */
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView5;

    public EvmTransactionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    /**
     * The row has no observable fields, so the local field count is 0 and onFieldChange reports no
     * change.
     */
    public EvmTransactionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The marker tags are cleared after mapping; the root then gets its binding tag from
        // setRootTag.
        this.ivIcon.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.cardView.setTag(null);
        this.tvAmount.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xa mask, so a full invalidation reruns every expression
                // even if no TransInfoEvm was ever set.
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
        // position and list size are accepted but not bound in this layout
        if (BR.position == variableId) {
            java.lang.Integer position = (java.lang.Integer) variable;
        }
        else if (BR.tokenTrans == variableId) {
            // A value of another type for this id throws ClassCastException from the cast.
            setTransInfo((com.zendetor.api.infrastructure.db.table.TransInfoEvm) variable);
        }
        else if (BR.totalCount == variableId) {
            java.lang.Integer listSize = (java.lang.Integer) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransInfo(@Nullable com.zendetor.api.infrastructure.db.table.TransInfoEvm TransInfo) {
        this.mTransInfo = TransInfo;
        synchronized(this) {
            // The flag is set before notifying and rebinding, so a rebind that runs at once
            // already sees the new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tokenTrans);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setTransInfo call made during binding
            // mark a fresh pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String transInfoTimestampDateFormatUtilsFormatDateTime = null;
        long longExtTranInfoTimestamp = 0;
        boolean tranInfoStatusZeroOrOne = false;
        com.zendetor.api.infrastructure.db.table.TransInfoEvm tranInfo = mTransInfo;
        int tranInfoStatusInt = 0;
        java.lang.Integer tranInfoStatus = null;
        boolean tranInfoStatusIsZero = false;
        int mboundView5Visibility = 0;

        // 0xa is 0x2 or 0x8, meaning a new object or a full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null object the timestamp stays 0 and the status stays null. A null row
                // therefore still formats a time from 0 and counts as status 0.
                if (tranInfo != null) {
                    // read tranInfo.timestamp
                    longExtTranInfoTimestamp = tranInfo.getTimestamp();
                    // read tranInfo.status
                    tranInfoStatus = tranInfo.getStatus();
                }
                // read DateFormatUtils.formatDateTime(tranInfo.timestamp)
                transInfoTimestampDateFormatUtilsFormatDateTime = DateFormatUtils.formatDateTime(longExtTranInfoTimestamp);
                // read safeUnbox(tranInfo.status), null reads as 0
                tranInfoStatusInt = androidx.databinding.ViewDataBinding.safeUnbox(tranInfoStatus);
                // read safeUnbox(tranInfo.status) == 0
                tranInfoStatusIsZero = tranInfoStatusInt == 0;
            // The 0x80 and 0x40 bits record which branch of the status test applies. Only 0x40
            // makes the next block compare the status against 1.
            if((dirtyFlags & 0xaL) != 0) {
                if(tranInfoStatusIsZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Example: status 1 sets 0x40, so this yields true; status 2 yields false.
        if ((dirtyFlags & 0x40L) != 0) {
                // read safeUnbox(tranInfo.status) == 1
                tranInfoStatusZeroOrOne = tranInfoStatusInt == 1;
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // read status == 0 ? true : status == 1
                if (tranInfoStatusIsZero) {
                    // Status 0, or null, skips the comparison with 1 and is forced true here, so
                    // both 0 and 1 count.
                    tranInfoStatusZeroOrOne = true;
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(tranInfoStatusZeroOrOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // INVISIBLE rather than GONE keeps the view's space in the row. Example: status 2
                // gives false and INVISIBLE; status 0 or 1 gives VISIBLE.
                mboundView5Visibility = (tranInfoStatusZeroOrOne) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The adapters receive the whole object, null included, and work out the icon, amount
            // and signature text themselves.
            TransactionBindingAdapters.setTransStatusIcon(this.ivIcon, tranInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, transInfoTimestampDateFormatUtilsFormatDateTime);
            this.mboundView5.setVisibility(mboundView5Visibility);
            TransactionBindingAdapters.setTransAmount(this.tvAmount, tranInfo, 9);
            TransactionBindingAdapters.setTransSignature(this.tvStatus, tranInfo);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): tranInfo
        flag 3 (0x8L): null
        flag 4 (0x10L): status is neither 0 nor 1
        flag 5 (0x20L): status is 0 or 1
        flag 6 (0x40L): status != 0
        flag 7 (0x80L): status == 0
    flag mapping end*/
}

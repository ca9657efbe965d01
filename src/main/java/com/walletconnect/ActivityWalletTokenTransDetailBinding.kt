/*
 * Android data binding class that fills a transaction detail screen from a TransInfo record. The
 * constructor gathers thirteen views into slots: the root and eight detail views in slots 0 to 8,
 * and four views found by id through sViewsWithIds in slots 9 to 12, which go to the superclass.
 * Callers hand in the record through setTransInfo or setVariable, which set a dirty bit and
 * request a rebind. executeBindings later takes a snapshot of the bits and writes the views. Bit 1
 * means the record changed and bit 2 means a full invalidation, and every access to mDirtyFlags is
 * synchronized on the binding.
 */
package com.walletconnect

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.gui.R
import com.zendetor.gui.utils.Constants
import java.math.BigInteger
import com.zendetor.gui.BR

class ActivityWalletTokenTransDetailBinding : AbstractWalletTokenTransDetailBinding {
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * bind runs.
     */
    var mDirtyFlags = -0x1L
    val statusIcon: ImageView?
    val statusText: TextView?
    val timeText: TextView?
    val gmtText: TextView?
    val feeText: TextView?
    val fromText: TextView?
    val toText: TextView?
    val signatureText: TextView?

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 13, null, sViewsWithIds)
    )

    /**
     * Slot 9 is an included layout, wrapped by BottomBarBinding only when it is present.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        0,  /* ivBottom */
        if (bindings[9] != null) BottomBarBinding.bind(
            bindings[9] as View
        ) else null,
        bindings[12] as RelativeLayout?,
        bindings[10] as Toolbar?,
        bindings[11] as TextView?
    ) {
        // Each view is cast out of its slot and then has its tag set to null.
        val mboundView0 = bindings[0] as RelativeLayout?
        mboundView0!!.tag = null
        statusIcon = bindings[1] as ImageView?
        statusIcon!!.tag = null
        statusText = bindings[2] as TextView?
        statusText!!.tag = null
        timeText = bindings[3] as TextView?
        timeText!!.tag = null
        gmtText = bindings[4] as TextView?
        gmtText!!.tag = null
        feeText = bindings[5] as TextView?
        feeText!!.tag = null
        fromText = bindings[6] as TextView?
        fromText!!.tag = null
        toText = bindings[7] as TextView?
        toText!!.tag = null
        signatureText = bindings[8] as TextView?
        signatureText!!.tag = null
        setRootTag(root)
        // Makes the first pass run both the text block and the copy-enabling block in
        // executeBindings.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending record bit is overwritten with 2. Because
            // bit 2 is inside the mask 3, the record is still rebound.
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, for example 1 after setTransInfo, means executeBindings still has work
            // to do.
            return mDirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only the transInfo variable id is handled. Any other id returns false and changes
        // nothing.
        if (BR.transInfo == variableId) {
            setTransInfo(variable as TransInfo?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setTransInfo(transInfo: TransInfo?) {
        // The record is stored before the dirty bit is set, so a bind triggered by requestRebind
        // reads the new record.
        this.mTransInfo = transInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.transInfo)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // The bits are copied and cleared in one locked step. A setTransInfo that arrives during
        // the bind sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var statusIconDrawable: Drawable? = null
        var signature: String? = null
        val transInfo = this.mTransInfo
        var blockTime = 0L
        var status: String? = null
        var to: String? = null
        var statusString: String? = null
        var gmtString: String? = null
        var from: String? = null
        var dateTime: String? = null
        // Worked case: after construction and one setTransInfo the snapshot is 2 or 1 = 3, so this
        // block and the copy block both run. A later setTransInfo alone gives 1, which runs this
        // block but not the copy block.
        if (dirtyFlags and 3L != 0L) {

            // read transInfo.signature, blockTime, status, to and from
            if (transInfo != null) {
                signature = transInfo.signature
                blockTime = transInfo.blockTime
                status = transInfo.status
                to = transInfo.to
                from = transInfo.from
            }

            // read DateFormatUtils.formatTimezone(transInfo.blockTime)
            val formatTimezoneTransInfoBlockTime = DateFormatUtils.formatTimezone(blockTime)
            // read DateFormatUtils.formatDateTime(transInfo.blockTime)
            dateTime = DateFormatUtils.formatDateTime(blockTime)

            // read ("success").equals(transInfo.status)
            val isSuccess = "success" == status
            if (dirtyFlags and 3L != 0L) {
                // The match is exact and case-sensitive. A status of success picks the success
                // icon and pn_success, while null, Success or any other value picks the failed
                // icon and pn_failed.
                if (isSuccess) {
                    dirtyFlags = dirtyFlags or 0x8L or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x4L or 0x10L
                }
            }

            // read ((("(GMT") + (DateFormatUtils.formatTimezone(transInfo.blockTime))) + (")"))
            gmtString = "(GMT" + formatTimezoneTransInfoBlockTime + ")"
            // read (("success").equals(transInfo.status)) ? (pn_ic_trans_success) : (pn_ic_trans_failed)
            statusIconDrawable =
                if (isSuccess) AppCompatResources.getDrawable(
                    statusIcon!!.context,
                    R.drawable.pn_ic_trans_success
                ) else AppCompatResources.getDrawable(
                    statusIcon!!.context,
                    R.drawable.pn_ic_trans_failed
                )
            // read (("success").equals(transInfo.status)) ? (pn_success) : (pn_failed)
            statusString =
                if (isSuccess) statusText!!.resources.getString(R.string.pn_success)
                else statusText!!.resources.getString(R.string.pn_failed)
        }
        // Views are written only when a record change or a full invalidation is pending. Each text
        // comes from the locals computed above, so the time and GMT texts both derive from the
        // same blockTime.
        if (dirtyFlags and 3L != 0L) {
            ImageViewBindingAdapter.setImageDrawable(statusIcon, statusIconDrawable)
            TextViewBindingAdapter.setText(statusText, statusString)
            TextViewBindingAdapter.setText(timeText, dateTime)
            TextViewBindingAdapter.setText(gmtText, gmtString)
            // the fee is stored in lamports and shown in SOL
            feeText!!.text = FormatUtils.formatAmount(
                BigInteger.valueOf(transInfo!!.lamportsFee),
                Constants.solDecimals,
                "",
                " SOL",
                9
            )
            TextViewBindingAdapter.setText(fromText, from)
            TextViewBindingAdapter.setText(toText, to)
            TextViewBindingAdapter.setText(signatureText, signature)
        }
        // Copy support depends only on bit 2, so it is applied on the first bind and after
        // invalidateAll, not on every record change.
        if (dirtyFlags and 2L != 0L) {
            ViewUtils.bindCanCopy(fromText!!, true)
            ViewUtils.bindCanCopy(toText!!, true)
            ViewUtils.bindCanCopy(signatureText!!, true)
        }
    }

    companion object {
        /**
         * Maps the four views found by id to slots 9 to 12. The second constructor casts these to
         * the bottom bar, toolbar, TextView and RelativeLayout passed to the superclass.
         */
        val sViewsWithIds: SparseIntArray?

        init {
            val array = SparseIntArray()
            sViewsWithIds = array
            array.put(R.id.ivBottom, 9)
            array.put(R.id.toolbar, 10)
            array.put(R.id.tvUiamount, 11)
            array.put(R.id.rlQuery, 12)
        }
    }
}

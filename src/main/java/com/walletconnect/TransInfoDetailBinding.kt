/*
 * Data binding for an EVM transaction detail screen. It takes views from the array built by
 * mapBindings, passes most of them to TransInfoBindingBase and keeps the rest as fields.
 * setTransInfo stores the transaction and marks it dirty. executeBindings then takes and clears
 * the dirty bits under a lock, derives the visibilities, status icon and text, lower-cased hash,
 * date and GMT offset, and writes them to the views. Bit 0x1 means the transaction changed, and
 * 0x2 means a full invalidate, which also enables copy-on-tap on three texts.
 */
package com.walletconnect

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.github.ybq.android.spinkit.SpinKitView
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.api.infrastructure.db.table.TransInfoEvm.Status
import com.zendetor.gui.R
import java.util.Locale
import com.zendetor.gui.BR

/**
 * Casts each view by its slot in the 24-element array; slots 15 to 23 are the ones that ID_MAP
 * resolves by layout id.
 */
open class TransInfoDetailBinding(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : TransInfoBindingBase(
    component, view, 0,
    os[15] as AppCompatButton,
    os[17] as AppCompatButton,
    os[1] as LinearLayout,
    os[13] as RelativeLayout,
    os[16] as SpinKitView,
    os[18] as SpinKitView,
    os[19] as androidx.appcompat.widget.Toolbar,
    os[20] as TextView,
    os[7] as TextView,
    os[21] as TextView,
    os[23] as TextView,
    os[8] as TextView,
    os[22] as TextView,
) {

    val statusContainer: View = os[10] as View
    val hashText: TextView = os[11] as TextView
    val dividerView: View = os[12] as View
    val feeRow: RelativeLayout = os[2] as RelativeLayout
    val statusIcon: ImageView = os[3] as ImageView
    val statusText: TextView = os[4] as TextView
    val dateText: TextView = os[5] as TextView
    val timeZoneText: TextView = os[6] as TextView
    val pendingRow: RelativeLayout = os[9] as RelativeLayout

    /**
     * Starts with every bit set; init calls invalidateAll, which replaces it with 0x2 before the
     * first bind.
     */
    private var dirtyFlags: Long = -0x1L

    /**
     * mapBindings walks the view tree and fills a 24-slot array, which the primary constructor
     * then casts by index.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 24, null, ID_MAP)
    )

    init {
        this.actionsLayout.tag = null
        (os[0] as FrameLayout).tag = null
        // Slot 14 is bound as an included BottomBarBinding only when that view exists.
        os[14]?.let { BottomBarBinding.bind(it as View) }
        this.statusContainer.tag = null
        this.hashText.tag = null
        this.dividerView.tag = null
        this.feeRow.tag = null
        this.statusIcon.tag = null
        this.statusText.tag = null
        this.dateText.tag = null
        this.timeZoneText.tag = null
        this.pendingRow.tag = null
        this.detailLayout.tag = null
        this.upperInfoText.tag = null
        this.lowerInfoText.tag = null

        // setRootTag attaches this binding to the root view; invalidateAll then schedules the
        // first bind.
        this.setRootTag(view)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops a pending 0x1, but 0x2 alone still passes the 0x3
            // mask, so every derived view is recomputed.
            dirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any remaining bit counts as pending; executeBindings resets the field to 0 before it
            // binds.
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Maps layout ids to array slots for views found by id; for example, R.id.tvNonce goes to
         * slot 23, the last view passed to the base constructor.
         */
        val ID_MAP: SparseIntArray?

        init {
            ID_MAP = SparseIntArray()
            ID_MAP.put(R.id.toolbar, 19)
            ID_MAP.put(R.id.tvAmount, 20)
            ID_MAP.put(R.id.tvTotal, 22)
            ID_MAP.put(R.id.tvNetworkFee, 21)
            ID_MAP.put(R.id.btSpeedUp, 17)
            ID_MAP.put(R.id.skLoadingSpeedUp, 18)
            ID_MAP.put(R.id.btCancel, 15)
            ID_MAP.put(R.id.skLoadingCancel, 16)
            ID_MAP.put(R.id.tvNonce, 23)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any variable id other than transInfo returns false, which tells the caller the variable
        // was not handled here.
        return if (BR.transInfo == variableId) {
            setTransInfo(variable as TransInfoEvm?)
            true
        } else {
            false
        }
    }

    override fun setTransInfo(transInfo: TransInfoEvm?) {
        // The field is set before the dirty bit, so a bind started by requestRebind reads the new
        // transaction.
        this.transInfo = transInfo
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(BR.transInfo)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        // The bits are copied and cleared under the lock, so a change made during this bind sets
        // fresh bits for the next pass.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var showActions = false
        var hash: String? = null
        var actionsVisibility = 0
        var pendingRowVisibility = 0
        var dividerVisibility = 0
        var dateStr: String? = null
        var timestamp = 0L
        val transInfo = this.transInfo
        var statusNum = 0
        var statusValue: Int? = null
        var lowerCaseHash: String? = null
        var feeRowVisibility = 0
        var statusIsZero = false
        var timeZoneStr: String? = null
        // Derived values are computed only when the transaction changed (0x1) or after a full
        // invalidate (0x2).
        if ((dirtyFlags and 0x3L) != 0L) {
            if (transInfo != null) {
                hash = transInfo.hash
                timestamp = transInfo.timestamp
                statusValue = transInfo.status
            }
            if (hash != null) {
                lowerCaseHash = hash.lowercase(Locale.getDefault())
            }
            dateStr = DateFormatUtils.formatDateTime(timestamp)
            val offset = DateFormatUtils.formatTimezone(timestamp)
            // safeUnbox turns a null status into 0, so a missing transaction takes the status-0
            // branches here.
            statusNum = ViewDataBinding.safeUnbox(statusValue)
            val gmtPrefix = "(GMT$offset"
            val statusBelowTwo = statusNum < 2
            statusIsZero = statusNum == 0
            val statusBelowThree = statusNum < 3
            if (statusBelowTwo) {
                dirtyFlags = dirtyFlags or 0x80L
            } else {
                dirtyFlags = dirtyFlags or 0x40L
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                if (statusIsZero) {
                    dirtyFlags = dirtyFlags or 0x200L or 0x800L
                } else {
                    // Of the extra bits added here, only 0x400 (non-zero status) is read later, at
                    // the showActions check.
                    dirtyFlags = dirtyFlags or 0x100L or 0x400L
                }
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                if (statusBelowThree) {
                    dirtyFlags = dirtyFlags or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
            }
            // If formatTimezone returned "+8", the text would be "(GMT+8)".
            timeZoneStr = "$gmtPrefix)"
            dividerVisibility = if (statusBelowTwo) 8 else 0
            feeRowVisibility = if (statusIsZero) 8 else 0
            // Visibility 8 is GONE and 0 is VISIBLE. For example, status 1 hides the divider (1 <
            // 2), shows the fee row (not 0) and shows the pending row (1 < 3). Status 3 shows the
            // divider and fee row and hides the pending row.
            pendingRowVisibility = if (statusBelowThree) 0 else 8
        }
        if ((dirtyFlags and 0x400L) != 0L) {
            // 0x400 is set only for a non-zero status, so this is true just for status 1.
            showActions = statusNum == 1
        }
        // the actions layout is shown for status 0 or 1
        if ((dirtyFlags and 0x3L) != 0L) {
            if (statusIsZero) {
                showActions = true
            }
            dirtyFlags = dirtyFlags or if (showActions) 0x8L else 0x4L
            actionsVisibility = if (showActions) 0 else 8
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            this.actionsLayout.visibility = actionsVisibility
            // statusContainer and pendingRow share one visibility, so both show only for statuses
            // below 3.
            this.statusContainer.visibility = pendingRowVisibility
            TextViewBindingAdapter.setText(this.hashText, lowerCaseHash)
            this.dividerView.visibility = dividerVisibility
            this.feeRow.visibility = feeRowVisibility
            // A status that matches none of the listed values leaves the icon and text as they
            // were after the previous bind or in the layout.
            when (transInfo!!.status) {
                Status.Success.num -> this.statusIcon.setImageResource(R.drawable.pn_ic_trans_success)
                Status.Failed.num -> this.statusIcon.setImageResource(R.drawable.pn_ic_trans_failed)
                Status.Pending.num, Status.Local.num ->
                    this.statusIcon.setImageResource(R.drawable.pn_ic_trans_peding)
            }
            when (transInfo.status) {
                Status.Success.num -> this.statusText.text = this.statusText.context.getString(R.string.pn_success)
                Status.Failed.num -> this.statusText.text = this.statusText.context.getString(R.string.pn_failed)
                Status.Pending.num, Status.Local.num -> {
                    // The text is lower-cased and then its first character is upper-cased, so
                    // "PENDING" becomes "Pending". The empty check avoids indexing an empty
                    // string.
                    var pending = this.statusText.context.getString(R.string.pn_pending).lowercase(Locale.ROOT)
                    if (pending.isNotEmpty()) {
                        pending = pending[0].toString().uppercase(Locale.ROOT) + pending.substring(1)
                    }
                    this.statusText.text = pending
                }
            }
            TextViewBindingAdapter.setText(this.dateText, dateStr)
            TextViewBindingAdapter.setText(this.timeZoneText, timeZoneStr)
            this.pendingRow.visibility = pendingRowVisibility
            // detailLayout shares dividerVisibility, so both are hidden for status 0 and 1.
            this.detailLayout.visibility = dividerVisibility
        }
        // Copy-on-tap is bound only on a full invalidate, because its argument is a constant true.
        if ((dirtyFlags and 0x2L) != 0L) {
            ViewUtils.bindCanCopy(this.hashText, true)
            ViewUtils.bindCanCopy(this.upperInfoText, true)
            ViewUtils.bindCanCopy(this.lowerInfoText, true)
        }
    }
}

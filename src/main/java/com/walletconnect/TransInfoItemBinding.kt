/*
 * Data binding for one EVM transaction row: it holds the transaction and the view model, and maps
 * them onto the card's icon, time, status, amount and signature views. Setters and invalidateAll
 * only set dirty bits under a lock and request a rebind. Later, executeBindings takes and clears
 * those bits and updates the views. Bit 0x2 marks a new transaction, 0x8 a new view model and 0x10
 * a full invalidation. Bits 0x20 to 0x100 are set only inside executeBindings to record which
 * branch was taken.
 */
package com.walletconnect

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.card.MaterialCardView
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.gui.R
import com.zendetor.gui.BR

open class TransInfoItemBinding: WalletTokenTransEvmBinding, TokenClickListener.ItemClickCallback {

    // views
    val cardView: MaterialCardView
    val timeText: TextView
    val statusText: TextView

    val clickListener: View.OnClickListener?

    var mDirtyFlags = -1L

    /**
     * mapBindings collects 7 views from root, and sViewsWithIds supplies the id-only view for slot
     * 6.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View):
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

    constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>):
            super(bindingComponent, root, 0
                , bindings[1] as ImageView
                , bindings[6] as TextView // R.id.textView
                , bindings[4] as TextView
                , bindings[2] as TextView
    ) {

        ivIcon.tag = null
        cardView = bindings[0] as MaterialCardView
        cardView.tag = null
        timeText = bindings[3] as TextView
        timeText.tag = null
        statusText = bindings[5] as TextView
        statusText.tag = null
        tvTitle.tag = null
        tvSubtitle.tag = null

        setRootTag(root)
        // listeners
        clickListener = TokenClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Returns true from any set method until executeBindings clears the bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false for unknown ids so the caller knows the variable was not taken. Position and
     * totalCount are cast but not kept, so they change nothing shown.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.position -> {
                val dialogBy = variable as Int?
            }
            BR.tokenTrans -> setTransInfoEvm(variable as TransInfoEvm?)
            BR.totalCount -> {
                val latestBlockHeight = variable as Int?
            }
            BR.viewModel -> setTokenItem(variable as TransInfoViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    override fun setTransInfoEvm(transInfoEvm: TransInfoEvm?) {
        this.mTransInfoEvm = transInfoEvm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.tokenTrans)
        requestRebind()
    }

    override fun setTokenItem(tokenItem: TransInfoViewModel?) {
        this.mTokenItem = tokenItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    public override fun executeBindings() {
        // Copying and clearing the bits in one locked step means a setter running during this bind
        // marks a new rebind instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var timeString: String? = null
        var transInfoEvmTimestamp: Long = 0L
        var statusShown: Boolean = false
        var transInfoEvm: TransInfoEvm? = this.mTransInfoEvm
        var intTransStatus: Int = 0
        var transStatus: Int? = null
        var transStatusIsZero: Boolean = false
        var statusTextVisibility: Int = 0

        // 0x12 is 0x2 or 0x10, meaning a new transaction or a full invalidation. A view model
        // change alone (0x8) updates no view, since the view model is only read on click.
        if ((dirtyFlags and 0x12L) != 0L) {
            if (transInfoEvm != null) {
                transInfoEvmTimestamp = transInfoEvm.timestamp
                transStatus = transInfoEvm.status
            }
            timeString = DateFormatUtils.formatDateTime(transInfoEvmTimestamp)
            // safeUnbox turns a null status, or a missing transaction, into 0, and status 0 counts
            // as shown.
            intTransStatus = ViewDataBinding.safeUnbox(transStatus)
            transStatusIsZero = intTransStatus == 0
            if ((dirtyFlags and 0x12L) != 0L) {
                if (transStatusIsZero) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
        }
        // For example, status 1 sets 0x80 and makes statusShown true. Status 2 also sets 0x80 but
        // leaves it false, so the text becomes INVISIBLE and keeps its space in the layout.
        if ((dirtyFlags and 0x80L) != 0L) {
            statusShown = intTransStatus == 1
        }
        if ((dirtyFlags and 0x12L) != 0L) {
            if (transStatusIsZero) {
                statusShown = true
            }
            if ((dirtyFlags and 0x12L) != 0L) {
                if (statusShown) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            // the status text is only visible for status 0 or 1
            statusTextVisibility = if (statusShown) View.VISIBLE else View.INVISIBLE
        }

        if ((dirtyFlags and 0x12L) != 0L) {
            TransactionBindingAdapters.setTransStatusIcon(ivIcon, transInfoEvm!!)
            TextViewBindingAdapter.setText(timeText, timeString)
            statusText.setVisibility(statusTextVisibility)
            TransactionBindingAdapters.setTransAmount(tvTitle, transInfoEvm!!, 9)
            TransactionBindingAdapters.setTransSignature(tvSubtitle, transInfoEvm!!)
        }
        // The click listener does not depend on the data, so it is attached only after
        // invalidateAll.
        if ((dirtyFlags and 0x10L) != 0L) {
            cardView.setOnClickListener(clickListener)
        }
    }

    /**
     * The fields are read once into locals, then the row's transaction becomes the view model's
     * transInfos value so its observers see the tapped item. Without a view model nothing happens.
     */
    final override fun onItemClick(position: Int, view: View?) {
        // localize variables for thread safety
        val evm = mTransInfoEvm
        val viewModel = mTokenItem
        if (viewModel != null) {
            viewModel.transInfos.value = evm!!
        }
    }

    companion object {

        /**
         * Maps the view with id R.id.textView to slot 6 of the bindings array, the slot the
         * constructor passes to the superclass as a TextView.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            this.put(R.id.textView, 6)
        }
    }

}

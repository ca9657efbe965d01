/*
 * Binds one transaction row of a data-binding layout to a TransInfo record and a
 * TransFilterViewModel. Setters record pending work as bits in mDirtyFlags (4 for the record, 8
 * for the view model, 0x10 for a full invalidate) and request a rebind. executeBindings then takes
 * and clears the bits and refreshes only the views those bits cover. A tap on the card reaches
 * onItemClick through the TokenClickListener built in the constructor, which pushes the current
 * record into the view model.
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
import com.zendetor.gui.R
import com.zendetor.gui.BR

open class TransInfoBindingImpl : TransItemBinding, TokenClickListener.ItemClickCallback {

    val clickCallback: android.view.View.OnClickListener?
    val cardView: MaterialCardView
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x10.
     */
    var mDirtyFlags: Long = -1
    val blockTimeView: TextView

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    /**
     * The six slots filled by mapBindings are split between the superclass views and the card and
     * block-time fields; slot 5 is the view registered in sViewsWithIds.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 0, bindings[1] as ImageView, bindings[5] as TextView, bindings[4] as TextView, bindings[2] as TextView
    ) {

        this.icon.tag=null
        this.cardView =bindings[0] as MaterialCardView
        this.cardView.tag=null

        this.blockTimeView =bindings[3] as TextView
        this.blockTimeView.tag=null

        this.title.tag=null
        this.subtitle.tag=null

        setRootTag(root)
        clickCallback = TokenClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Assigns rather than ORs, so any pending 4 or 8 bit is replaced by 0x10, which
     * executeBindings treats as refreshing everything, including the click listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Returns true only for the four recognised ids; a value of the wrong type makes the cast
     * throw ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.position == variableId) {
            variable as Int?
        } else if (BR.totalCount == variableId) {
            variable as Int?
        } else if (BR.tokenTrans == variableId) {
            setTransInfo(variable as com.zendetor.api.infrastructure.db.table.TransInfo?)
        } else if (BR.viewModel == variableId) {
            setViewModel(variable as TransFilterViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setTransInfo(transInfo: com.zendetor.api.infrastructure.db.table.TransInfo?) {

        this.mTransInfo = transInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(BR.tokenTrans)
        super.requestRebind()

    }

    override fun setViewModel(viewModel: TransFilterViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int, variable: Any, fieldId: Int
    ): Boolean {
        return false
    }

    /**
     * Flags are read and cleared under the lock the setters use, so a setter running during this
     * pass leaves its bit for the next pass. Example: after setTransInfo alone the snapshot is 4;
     * 4 and 0x14 is non-zero, so the views refresh, while 4 and 0x10 is zero, so the listener is
     * not reset.
     */
    override fun executeBindings() {

        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            this.mDirtyFlags = 0L
        }
        var blockTimeViewAndroidStringSdfJavaLangStringTransInfoBlockTimeLong: String? = null
        var transInfoBlockTime = 0L
        val transInfo = this.mTransInfo
        if (dirtyFlags and 0x14L != 0L) {

            // With no record, blockTime stays 0 and that value is still formatted.
            if (transInfo != null) {
                transInfoBlockTime = transInfo.blockTime
            }
            blockTimeViewAndroidStringSdfJavaLangStringTransInfoBlockTimeLong = DateFormatUtils.formatDateTime(transInfoBlockTime)
        }

        if (dirtyFlags and 0x14L != 0L) {
            TransInfoBindingAdapters.setTokenStatusIcon(icon, transInfo)
            TextViewBindingAdapter.setText(blockTimeView, blockTimeViewAndroidStringSdfJavaLangStringTransInfoBlockTimeLong)
            TransInfoBindingAdapters.setTransAmountText(title, transInfo, 9)
            TransInfoBindingAdapters.setTransSignatureFormat(subtitle, transInfo)
        }
        if (dirtyFlags and 0x10L != 0L) {
            cardView.setOnClickListener(clickCallback)
        }

    }

    /**
     * Position and view are ignored. With no view model the tap does nothing, and a tap before any
     * record is set throws at the !! check.
     */
    final override fun onItemClick(position: Int, v: View) {
        val viewModelTransInfoLiveData = mViewModel
        if (viewModelTransInfoLiveData != null) {
            viewModelTransInfoLiveData.a.value = mTransInfo!!
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Routes the view with R.id.textView into binding slot 5, which the constructor hands to
         * the superclass.
         */
        init {
            sViewsWithIds.put(R.id.textView, 5)
        }
    }
}

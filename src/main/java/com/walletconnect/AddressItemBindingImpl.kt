/*
 * Binds one address-book row: an AddressInfo's name goes to a text view, and its address goes to a
 * truncated text view and an identicon, while the row root gets a long-click handler. Setters
 * record what changed as bits in dirtyFlags under a lock and request a rebind. executeBindings
 * later takes and clears those bits, and it pushes values into the views only when the address bit
 * or the full-invalidation bit is set. Views are found once from the root by index, so the order
 * of localFields is fixed: root layout, identicon, address text, name text.
 */
package com.walletconnect

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zendetor.api.infrastructure.db.table.AddressInfo
import com.zendetor.gui.ui.setting.address_book.fragment.AddressBookFragment
import com.zendetor.gui.view.BlockiesIdenticon
import com.zendetor.gui.BR

open class AddressItemBindingImpl constructor(bindingComponent: DataBindingComponent?, root: View, localFields: Array<Any?>) : WalletAddressItemBinding(bindingComponent, root, 0, localFields[1] as BlockiesIdenticon, localFields[2] as TextView)  {
    val rootLayout: RelativeLayout = localFields[0] as RelativeLayout
    val nameView: TextView = localFields[3] as TextView

    /**
     * Asks data binding to collect the 4 views under root into the array that the primary
     * constructor reads by index.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent,root, ViewDataBinding.mapBindings(bindingComponent,root, 4, null, null))
    /**
     * Starts at -1, with all bits set, but init replaces it at once through invalidateAll.
     */
    var dirtyFlags: Long = -1

    /**
     * Clears the tags that mapBindings used to find the views, then marks everything dirty so the
     * first executeBindings fills the row.
     */
    init {
        this.blockiesIcon.setTag(null)
        rootLayout.setTag(null)
        nameView.setTag(null)
        this.addressText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-invalidation bit, and executeBindings tests it together with the
            // address bit 0x2 through the mask 0xa.
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false for any id other than the three handled here, which tells the caller the
     * variable does not belong to this binding.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val variableSet = if (BR.addressInfo == variableId) {
            setAddress(value as AddressInfo?)
            true
        } else if (BR.viewModel == variableId) {
            setPresenter(value as ToggleState?)
            true
        } else if (BR.position == variableId) {
            setPosition(value as Int?)
            true
        } else {
            false
        }
        return variableSet
    }

    /**
     * Position and presenter are accepted but stored nowhere, so changing them never triggers a
     * rebind.
     */
    override fun setPosition(position: Int?) {
    }

    override fun setAddress(address: AddressInfo?) {
        this.mAddress = address
        synchronized(this) {
            // Example: after a bind the flags are 0, this makes them 0x2, and 0x2 and 0xa is
            // nonzero, so the next executeBindings refreshes the row.
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.addressInfo)
        requestRebind()
    }

    override fun setPresenter(presenter: ToggleState?) {
    }


    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObject: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The flags are taken and zeroed under the same lock the setters use, so a change that
        // arrives during binding sets new bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var addressAddress: AddressInfo? = this.mAddress
        var addressName: String? = null
        var addressAddress2: String? = null

        if ((dirtyFlags and 0xaL) != 0L) {

            if (addressAddress != null) {
                addressName = addressAddress.name
                addressAddress2 = addressAddress.address
            }
        }
        // The same mask guards the view updates, so a pass without the address or invalidate bit
        // leaves the views unchanged.
        if ((dirtyFlags and 0xaL) != 0L) {
            this.blockiesIcon.setAddress(addressAddress2)
            AddressBookFragment.bindLongClick(this.rootLayout,addressAddress!!)
            TextViewBindingAdapter.setText(this.nameView, addressName)
            this.addressText.text = addressAddress2!!.truncateMiddle()
        }
    }

}

/*
 * Data binding for one token row. Setting the token or the view model records a bit in a dirty
 * mask and requests a rebind. executeBindings then reads and clears the mask, refreshes the logo,
 * balance and symbol views, and attaches the row click. A click assigns the current token to the
 * view model's tokenRates.
 */
package com.walletconnect

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.infrastructure.db.table.TokenInfo
import com.zendetor.gui.R
import com.zendetor.gui.BR

/**
 * The super constructor reads bindings indexes 1 and 2 and init reads 0 and 3, so the array must
 * hold at least four entries; a null array throws.
 */
class TokenItemViewBinding(component: DataBindingComponent?, view: View, bindings: Array<Any?>?) : AbstractTokenItemViewBinding(component, view, 0, bindings!![1] as ImageView?, bindings!![2] as TextView?), TokenClickListener.ItemClickCallback {
    private val balance: TextView
    private val clickListener: View.OnClickListener?
    private val root: RelativeLayout
    /**
     * Bit 0x1 marks the token, 0x4 the view model and 0x10 a full invalidation. invalidateAll in
     * init replaces the starting value of -1.
     */
    private var mDirtyFlags: Long = -1

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null))

    init {
        a.tag = null
        root = bindings!![0] as RelativeLayout
        root.tag = null
        balance = bindings!![3] as TextView
        balance.tag = null
        b.tag = null
        setRootTag(view)
        clickListener = TokenClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so pending token or view-model bits are cleared. The
            // token views still refresh, because executeBindings tests 0x11, which includes 0x10.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.token == variableId) {
            a(variable as TokenInfoJoinSplTokenRates?)
        } else if (BR.position == variableId) {
            a(variable as Int?)
        } else if (BR.viewModel == variableId) {
            a(variable as TokenRatesViewModel?)
        } else if (BR.isChoiceMode == variableId) {
            variable as Boolean?
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stores the token, sets bit 0x1 and requests a rebind; the views change only when
     * executeBindings runs.
     */
    override fun a(tokenInfo: TokenInfoJoinSplTokenRates?) {
        this.c = tokenInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.token)
        super.requestRebind()
    }

    override fun a(position: Int?) {}

    override fun a(tokenRate: TokenRatesViewModel?) {
        this.d = tokenRate
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var decimals = 0
        var dirtyFlags: Long
        // The mask is read and cleared under the lock, so a change that arrives during binding
        // sets new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        var tokenLogo: String? = null
        var tokenAddress: String? = null
        var info: TokenInfo? = null
        val tokenInfo = this.c
        // 0x11 covers the token bit and the full-invalidation bit. For example, after
        // invalidateAll alone the mask is 0x10, so the token views still refresh, with null values
        // if no token is set.
        if ((dirtyFlags and 0x11L) != 0L) {
            if (tokenInfo != null) {
                // 读取tokenInfo.logoURI
                tokenLogo = tokenInfo.logoURI
                // 读取tokenInfo.tokenInfo
                info = tokenInfo.tokenInfo
            }
            if (info != null) {
                // 读取tokenInfo.tokenInfo.address
                tokenAddress = info.address
                // 读取tokenInfo.tokenInfo.decimals
                decimals = info.decimals
            }

        }
        if ((dirtyFlags and 0x11L) != 0L) {
            ImageBindingAdapter.loadUrlImage(a, tokenLogo, AppCompatResources.getDrawable(a.context, R.drawable.pn_ic_placeholder_circle), null, AppCompatResources.getDrawable(a.context, R.drawable.pn_ic_token_normal), tokenAddress, false)
            AmountBindingAdapters.setAmountFormat(balance, tokenInfo, decimals)
            TokenTextBindings.setSymbolText(b, tokenInfo)
        }
        // The listener is created once in init, so it only needs attaching on a full invalidation.
        if ((dirtyFlags and 0x10L) != 0L) {
            // 给事件注册绑定
            root.setOnClickListener(clickListener)
        }
    }

    override fun onItemClick(position: Int, view: View?) {
        val tokenInfo = this.c
        val tokenRate = this.d
        // With no view model set, the click does nothing; otherwise the current token, which may
        // be null, is assigned.
        if (tokenRate != null) {
            tokenRate.tokenRates.value = tokenInfo
        }
    }
}

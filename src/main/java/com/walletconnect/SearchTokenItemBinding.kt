/*
 * Binds one row of a token search list: a symbol text, a logo image and a check icon whose
 * drawable follows the token's display state. Setters store the token or view model, raise a dirty
 * bit and request a rebind; executeBindings later reads and clears the bits under a lock and
 * pushes values into the views. onItemClick, the callback handed to the icon's click listener,
 * launches a state update for the token when a view model is set.
 */
package com.walletconnect

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.viewModelScope
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.gui.R
import kotlinx.coroutines.launch
import network.particle.chains.ChainInfo
import com.zendetor.gui.BR

/**
 * bindings holds the views found by mapBindings: index 0 the root RelativeLayout, 1 the check
 * icon, 2 the symbol text and 3 the logo icon.
 */
open class SearchTokenItemBinding(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    TokenSearchItemBinding2(bindingComponent, root, 0, bindings[1] as ImageView, bindings[3] as ImageView),
    TokenClickListener.ItemClickCallback {

    val symbolText: TextView
    val clickListener: View.OnClickListener?
    var mDirtyFlags = -1L

    /**
     * invalidateAll at the end leaves only bit 8 set, so the first executeBindings binds the
     * icons, the symbol and the click listener.
     */
    init {
        this.ivCheck.setTag(null)
        this.ivIcon.setTag(null)
        val mboundView0 = bindings[0] as RelativeLayout
        mboundView0.setTag(null)
        symbolText = bindings[2] as TextView
        this.symbolText.setTag(null)
        this.setRootTag(root)
        clickListener = TokenClickListener(this, 1)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            4,
            null,
            null
        )
    )

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var backgroundal: Drawable? = null
        var symbolJavaLangStringTokenInfoGetSplTokenSymbol: String? = null
        var logofileWeburimtokenInfoGetSplTokenLogoURILog2: String? = null
        var mask: Long
        var tokenInfoDisplayStateLog: Int? = null
        var tokenInfoDisplayStateGetCommonInstanceBoolean1: Boolean
        val tokenInfo: SplTokenJoinTokenInfo?
        var tokenInfoGetSplToken: SplToken? = null
        // Reading and zeroing the flags in one locked step means a setter that runs during binding
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            mask = mDirtyFlags
            this.mDirtyFlags = 0
        }
        tokenInfo = this.mTokenInfo
        // Bit 1 (token set) or bit 8 (full invalidate) recompute the row; a model-only change, bit
        // 4, updates no view here.
        if ((mask and 9L) != 0L) {
            if (tokenInfo != null) {
                tokenInfoDisplayStateLog = tokenInfo.displayState
                tokenInfoGetSplToken = tokenInfo.splToken
            }
            // A null token or display state unboxes to 0, so state 1 picks pn_ic_selected while 0,
            // 2 or a missing token picks pn_ic_token_add.
            val safeUnboxTokenInfoDisplayState = ViewDataBinding.safeUnbox(tokenInfoDisplayStateLog)
            if (tokenInfoGetSplToken != null) {
                symbolJavaLangStringTokenInfoGetSplTokenSymbol = tokenInfoGetSplToken.symbol
                logofileWeburimtokenInfoGetSplTokenLogoURILog2 = tokenInfoGetSplToken.logoURI
            }
            // display state 1 means the token is already shown in the wallet
            tokenInfoDisplayStateGetCommonInstanceBoolean1 = safeUnboxTokenInfoDisplayState == 1
            if (tokenInfoDisplayStateGetCommonInstanceBoolean1) {
                mask = mask or 32L
            } else {
                mask = mask or 16L
            }
            if (tokenInfoDisplayStateGetCommonInstanceBoolean1) {
                backgroundal = AppCompatResources.getDrawable(ivCheck.context, R.drawable.pn_ic_selected)
            } else {
                backgroundal = AppCompatResources.getDrawable(ivCheck.context, R.drawable.pn_ic_token_add)
            }
        }
        if ((mask and 9L) != 0L) {
            ViewBindingAdapter.setBackground(ivCheck, backgroundal)
            ImageBindingAdapter.loadUrlImage(
                ivIcon, logofileWeburimtokenInfoGetSplTokenLogoURILog2,
                AppCompatResources.getDrawable(ivIcon.context, R.drawable.pn_ic_placeholder_circle),
                null,
                AppCompatResources.getDrawable(ivIcon.context, R.drawable.pn_ic_token_normal),
                null,
                false
            )
            TextViewBindingAdapter.setText(symbolText, symbolJavaLangStringTokenInfoGetSplTokenSymbol)
        }
        // The listener is attached only when bit 8 is set, as after init.
        if (mask and 8L != 0L) {
            ivCheck.setOnClickListener(clickListener)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so pending token or model bits give way to bit 8, which
            // already covers the token path.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Returns true for the position, token and viewModel ids although position is only cast and
     * not stored; a value of the wrong type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.position == variableId) {
            variable as Int?
        } else if (BR.token == variableId) {
            setTokenInfo(variable as SplTokenJoinTokenInfo?)
        }  else if (BR.viewModel == variableId) {
            setTokenModel(variable as SeparateAddressViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setPosition(Position: Int?) {

    }

    /**
     * Bit 1 makes the next executeBindings refresh the symbol, logo and check icon.
     */
    override fun setTokenInfo(TokenInfo: SplTokenJoinTokenInfo?) {
        this.mTokenInfo = TokenInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        this.notifyPropertyChanged(BR.token)
        super.requestRebind()
    }

    override fun setTokenModel(TokenModel: SeparateAddressViewModel?) {
        this.mTokenModel = TokenModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        this.notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun onItemClick(position: Int, child: View) {
        val tokenInfo = this.mTokenInfo
        val splTokenModel = mTokenModel
        if (splTokenModel != null) {
            val solana = ChainInfo.solana
            val nativeCurrency = solana.nativeCurrency
            // Throws when the token or its splToken is null; a symbol equal to Solana's native
            // currency skips the update.
            if (nativeCurrency.symbol != tokenInfo!!.splToken!!.symbol) {
                splTokenModel.viewModelScope.launch { TokenStateUpdater(tokenInfo).updateState() }
            }
        }
    }
}

/*
 * Binds one token row in a search list. Setters store the token info or view model, set a dirty
 * bit under a lock and request a rebind. executeBindings later takes and clears those bits, picks
 * the selected or add icon from displayState, loads the logo and sets the name. Clicks on the icon
 * reach onItemClick, which launches a display-state update for any non-native token.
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
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.lifecycle.viewModelScope
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.gui.R
import kotlinx.coroutines.launch
import network.particle.chains.ChainInfo
import com.zendetor.gui.BR

/**
 * bindings comes from mapBindings over four views: index 0 is the root layout, 2 the symbol text,
 * and 3 and 1 the two images handed to the base class.
 */
class SearchAddedTokenItemBinding(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    TokenSearchItemBinding(
        bindingComponent,
        root,
        0,
        bindings[3] as ImageView,
        bindings[1] as ImageView
    ), TokenClickListener.ItemClickCallback {

    val symbolView: TextView
    /**
     * Starts with every bit set; init's invalidateAll then narrows it to 8.
     */
    var mDirtyFlags: Long = -1
    val clickListener: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null)
    )

    // dirty flag bits: 0x1 token info, 0x4 selection, 0x8 everything
    override fun invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: 8 alone matches both the 0x9 and 0x8 checks in executeBindings,
            // so every view is rebound.
            mDirtyFlags = 8
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.token == variableId) {
            setTokenInfo(variable as SplTokenJoinTokenInfo?)
        } else if (BR.position == variableId) {
            // position is accepted but not bound by this layout
            variable as Int?
        } else if (BR.viewModel == variableId) {
            setSelection(variable as SeparateAddressViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setTokenInfo(TokenInfo: SplTokenJoinTokenInfo?) {
        this.tokenInfo = TokenInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.token)
        requestRebind()
    }

    override fun setPosition(position: Int?) {

    }

    override fun setSelection(selection: SeparateAddressViewModel?) {
        this.selection = selection
        synchronized(this) {
            // Bit 0x4 is tested by no mask in executeBindings, so a selection change rebinds no
            // view; selection is only read on click.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun onFieldChange(
        fieldId: Int, `object`: Any?,
        fieldChangeFlags: Int
    ): Boolean {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false
    }

    init {
        this.ivIcon.setTag(null)
        this.ivAction.setTag(null)
        (bindings[0] as RelativeLayout).setTag(null)
        this.symbolView = bindings[2] as TextView
        symbolView.setTag(null)
        setRootTag(root)
        clickListener = TokenClickListener(
            this,
            1
        )
        // Sets the full bit so the first pass binds the icon, logo, text and click listener.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Read and clear happen under one lock, so a bit set by a setter meanwhile waits for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var selIconDrawable: Drawable? = null
        var tokenInfoDisplayState: Int? = null
        var tokenInfoSplToken: SplToken? = null
        var splTokenLogoURI: String? = null
        val tokenInfo = this.tokenInfo
        if (dirtyFlags and 0x9L != 0L) {
            if (tokenInfo != null) {
                tokenInfoDisplayState = tokenInfo.displayState
                tokenInfoSplToken = tokenInfo.splToken
            }
            val displayState: Int
            // safeUnbox maps null to 0, so a row without token info is shown as not selected.
            displayState = ViewDataBinding.safeUnbox(tokenInfoDisplayState)
            if (tokenInfoSplToken != null) {
                splTokenLogoURI = tokenInfoSplToken.logoURI
            }
            // Only state 2 gets the selected icon; 0, 1 or any other value gets the add icon.
            val isSelected = displayState == 2
            if (isSelected) {
                dirtyFlags = dirtyFlags or 0x20L
            } else {
                dirtyFlags = dirtyFlags or 0x10L
            }
            selIconDrawable = if (isSelected) {
                AppCompatResources.getDrawable(ivIcon.context, R.drawable.pn_ic_selected)
            } else {
                AppCompatResources.getDrawable(ivIcon.context, R.drawable.pn_ic_gas_add)
            }
        }
        if (dirtyFlags and 0x9L != 0L) {
            ImageViewBindingAdapter.setImageDrawable(ivIcon, selIconDrawable)
            ImageBindingAdapter.loadUrlImage(
                ivAction,
                splTokenLogoURI,
                AppCompatResources.getDrawable(ivAction.context, R.drawable.pn_ic_placeholder_circle),
                null,
                AppCompatResources.getDrawable(ivAction.context, R.drawable.pn_ic_token_normal),
                null,
                false
            )
            TokenTextBindings.setSplTokenNameText(symbolView, tokenInfo)
        }
        // The listener is attached only on a full invalidation, so token updates don't reset it.
        if (dirtyFlags and 0x8L != 0L) {
            ivIcon.setOnClickListener(clickListener)
        }
    }

    override fun onItemClick(position: Int, view: View) {
        val tokenInfo: SplTokenJoinTokenInfo? = tokenInfo
        val splTokenModel = selection
        // With no view model set, the click is ignored; otherwise tokenInfo and its splToken must
        // be non-null or the !! throws.
        if (splTokenModel != null) {
            // the chain's native currency is skipped
            if (tokenInfo!!.splToken!!.symbol != ChainInfo.solana.nativeCurrency.symbol) {

                // Runs in the view model's scope, so the update is tied to the view model's
                // lifetime rather than this row.
                splTokenModel.viewModelScope.launch { TokenDisplayStateUpdater(tokenInfo).update() }
            }
        }
    }
}

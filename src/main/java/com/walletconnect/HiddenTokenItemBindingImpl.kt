/*
 * Binds one hidden-token list row to a SplTokenJoinTokenInfo and a TokenItemModel. Pending work is
 * tracked in bits of mDirtyFlags: 0x1 for a new token info, 0x4 for a new model and 0x8 for a full
 * rebind. executeBindings takes and clears those bits under a lock. It redraws the icon, logo and
 * name when 0x1 or 0x8 is set, and attaches the click listener only on a full rebind. Taps on
 * ivLogo reach onItemClick through TokenClickListener. onItemClick switches the token's stored
 * display state between -3 and -2 in the database, and changes no view itself.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.viewModelScope

import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R

import kotlinx.coroutines.launch
import com.zendetor.gui.BR

open class HiddenTokenItemBindingImpl(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) :
    HiddenTokenItemBinding(bindingComponent, root, 0, bindings[3] as ImageView, bindings[1] as ImageView),
    TokenClickListener.ItemClickCallback {
    // views
    private val titleView: TextView

    //listeners
    private val clickListener: View.OnClickListener

    /**
     * Starts with all bits set. The init block then replaces this value through invalidateAll.
     */
    private var mDirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null)
    )

    /**
     * Assigns 0x8 rather than OR-ing it in. That is enough, because 0x8 falls inside the 0x9 mask
     * and so redraws everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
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

    /**
     * Returns false for any id other than token, position or viewModel, telling the caller this
     * layout does not use that variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.token == variableId) {
            setTokenInfo(variable as SplTokenJoinTokenInfo?)
        } else if (BR.position == variableId) {
            this.setPosition(variable as Int?)
        } else if (BR.viewModel == variableId) {
            setTokenModel(variable as TokenItemModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x1 is matched by the 0x9 mask, so the next pass redraws the icon, logo and name.
     */
    override fun setTokenInfo(Fragment: SplTokenJoinTokenInfo?) {
        this.mTokenInfo = Fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.token)
        super.requestRebind()
    }

    /**
     * The position is accepted but neither stored nor flagged, so it never affects the row.
     */
    override fun setPosition(position: Int?) {
    }

    /**
     * No branch in executeBindings tests bit 0x4, so a new model alone redraws nothing. The model
     * is read only when the row is tapped.
     */
    override fun setTokenModel(Fragment: TokenItemModel?) {
        this.mTokenModel = Fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * No observable fields are registered, so field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var tokenInfoDisplayState: Int? = null
        var tokenInfoSplTokenLogoURI: String? = null
        var drawableLogoIcon: Drawable? = null
        var flags: Long
        // Copying and clearing the flags in one locked step means a setter that runs during the
        // pass sets bits for the next pass.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        val tokenInfo = this.mTokenInfo
        val tokenInfoSplToken: SplToken?
        val safeUnboxTokenInfoDisplayState: Int
        val androidBooleanTokenInfoDisplayStateTokenStateSelected: Boolean
        // Example: with only 0x4 set, 0x4 and 0x9 gives 0, so all three view updates are skipped.
        if ((flags and 0x9L) != 0L) {
            if (tokenInfo != null) {
                // read tokenInfo.displayState
                tokenInfoDisplayState = tokenInfo.displayState
                // read tokenInfo.splToken
                tokenInfoSplToken = tokenInfo.splToken
            } else {
                tokenInfoSplToken = null
            }
            // read safeUnbox(tokenInfo.displayState)
            safeUnboxTokenInfoDisplayState = ViewDataBinding.safeUnbox(tokenInfoDisplayState)
            if (tokenInfoSplToken != null) {
                // read tokenInfo.splToken.logoURI
                tokenInfoSplTokenLogoURI = tokenInfoSplToken.logoURI
            }

            // read safeUnbox(tokenInfo.displayState) == -3
            androidBooleanTokenInfoDisplayStateTokenStateSelected =
                (safeUnboxTokenInfoDisplayState == -3)
            if (androidBooleanTokenInfoDisplayStateTokenStateSelected) {
                flags = flags or 0x20L
            } else {
                flags = flags or 0x10L
            }

            // read safeUnbox(tokenInfo.displayState) == -3 ? @drawable/pn_ic_selected : @drawable/pn_ic_gas_add
            if (androidBooleanTokenInfoDisplayStateTokenStateSelected) {
                drawableLogoIcon =
                    AppCompatResources.getDrawable(this.ivLogo.context, R.drawable.pn_ic_selected)
            } else {
                drawableLogoIcon =
                    AppCompatResources.getDrawable(this.ivLogo.context, R.drawable.pn_ic_gas_add)
            }
        }
        if ((flags and 0x9L) != 0L) {
            ViewBindingAdapter.setBackground(this.ivLogo, drawableLogoIcon)
            // The logo URI passed here is null when the token info or its splToken is missing.
            ImageBindingAdapter.loadUrlImage(
                this.ivVisibility,
                tokenInfoSplTokenLogoURI,
                AppCompatResources.getDrawable(
                    this.ivVisibility.context,
                    R.drawable.pn_ic_placeholder_circle
                ),
                null,
                AppCompatResources.getDrawable(
                    this.ivVisibility.context,
                    R.drawable.pn_ic_token_normal
                ),
                null,
                false
            )

            TokenTextBindings.setSplTokenNameText(this.titleView, tokenInfo)
        }
        // Full rebinds happen in init, so the listener is attached on the first pass.
        if ((flags and 0x8L) != 0L) {
            this.ivLogo.setOnClickListener(clickListener)
        }
    }

    // Listener Stub Implementations
    override fun onItemClick(position: Int, view: View) {
        // Does nothing without a model. The token info is captured before the launch, so the
        // coroutine works on the token that was bound when the tap happened.
        if (null != mTokenModel) {
            val tokenInfo = this.mTokenInfo!!
            mTokenModel!!.run {
                viewModelScope.launch {
                    val walletAddress =
                        ParticleNetwork.getWalletAddress()
                    val chainName = ParticleNetwork.chainName
                    val chainId = ParticleNetwork.chainId
                    val splTokenAddress = tokenInfo.splToken!!.address
                    // The stored row is found by wallet address, chain name, chain id and token
                    // address. If no row matches, nothing is written.
                    val walletTokenInfoDbBean = DBService.tokenInfoDao.getWalletTokenByAddress(
                        walletAddress,
                        chainName,
                        chainId,
                        splTokenAddress
                    )
                    if (walletTokenInfoDbBean != null) {
                        // Toggle rule: -3 becomes -2 and -2 becomes -3. Any other stored state
                        // also becomes -2, so for example 0 becomes -2.
                        var nextState = -2
                        if (walletTokenInfoDbBean.displayState == -3) {
                            nextState = -2
                        } else if (walletTokenInfoDbBean.displayState == -2) {
                            nextState = -3
                        }
                        val stateChangeTimestamp = System.currentTimeMillis()
                        // Writes the new state and the time of the change under the same four-part
                        // key used for the lookup.
                        DBService.tokenInfoDao.updateState(
                            ParticleNetwork.getWalletAddress(),
                            ParticleNetwork.chainName,
                            ParticleNetwork.chainId,
                            tokenInfo.splToken!!.address,
                            nextState,
                            stateChangeTimestamp
                        )
                    }
                }
            }

        }
    }

    /**
     * The click listener is created before invalidateAll. Because of that order, the first binding
     * pass attaches a non-null listener.
     */
    init {
        ivLogo.setTag(null)
        ivVisibility.setTag(null)
        (bindings[0] as RelativeLayout).setTag(null)
        titleView = bindings[2] as TextView
        titleView.setTag(null)
        setRootTag(root)
        clickListener = TokenClickListener(this, 1)
        invalidateAll()
    }
}

/*
 * Binds one token row in a list. From the token's info-and-rates data, its position and a total
 * count, it sets the logo, texts, amounts, 24h-change colour and background, and divider
 * visibility. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those flags under the lock and updates only the view
 * groups whose inputs changed. A row click goes through clickAction to onResult, which pushes the
 * bound token into the view model's tokensLiveData.
 */
package com.walletconnect

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter

import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.infrastructure.db.table.TokenInfo
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.BR

open class TokenInfoItemBinding : WalletTokenItemBinding, UnitCallbackFunction.Callback {
    val rootLayout: RelativeLayout
    val symbolText: TextView
    val change24Text: TextView
    val amountText: TextView
    val usdText: TextView
    val firstDivider: View
    val secondDivider: View
    val clickAction: Function0<Unit>

    /**
     * Receives the callback from clickAction, which was built with this binding and id 1; the
     * index is not used. If a view model is set, the current token is posted to its
     * tokensLiveData. The !! throws if no token has been bound yet.
     */
    override fun onResult(index: Int): Unit? {
        mViewModel?.let {
            it.tokensLiveData.value = mTokenInfo!!
        }
        return null
    }

    /**
     * Pending-change bits: 0x2 position, 0x4 token, 0x8 total count, 0x20 view model, and 0x40 for
     * a full rebind. It starts as -1 (all bits set) until the constructor's invalidateAll replaces
     * it with 0x40.
     */
    private var mDirtyFlags: Long = -1

    /**
     * Finds the 11 bound views in the inflated layout; viewIdMap supplies slots 9 and 10 for the
     * two views matched only by id.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIdMap)
    )

    /**
     * Slots 1, 9, 10 and 2 go to the base class; the rest are assigned here. Each tag is cleared
     * so the binding markers data binding placed on the views are removed.
     */
    constructor(
        _bindingComponent: DataBindingComponent?,
        _root: View,
        bindings: Array<Any?>
    ) : super(_bindingComponent, _root, 0, bindings[1] as ImageView?,
        bindings[9] as LinearLayout?, bindings[10] as LinearLayout?,
        bindings[2] as TextView?) {

        imageView.tag = null

        rootLayout = bindings[0] as RelativeLayout
        rootLayout.tag = null
        symbolText = bindings[3] as TextView
        symbolText.tag = null
        change24Text = bindings[4] as TextView
        change24Text.tag = null
        amountText = bindings[5] as TextView
        amountText.tag = null
        usdText = bindings[6] as TextView
        usdText.tag = null
        firstDivider = bindings[7] as View
        firstDivider.tag = null
        secondDivider = bindings[8] as View
        secondDivider.tag = null
        textView.tag = null

        // Links the root view to this binding.
        setRootTag(_root)
        // listeners
        clickAction = UnitCallbackFunction(this, 1)
        // Makes the first bind cover every view.
        invalidateAll()
    }

    /**
     * Replaces rather than ORs the flags with 0x40. Every group in executeBindings tests 0x40, so
     * the next pass rebinds all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * True while any setter or invalidateAll has marked a change that executeBindings has not yet
     * consumed.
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
     * Routes a layout variable to its setter by BR id. The totalCount variable is stored as
     * mChainPosition. bf and pn are only cast, not stored, so they never mark a change. Unknown
     * ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            BR.bf -> variable as AmountBindingAdapters?
            BR.position -> setTokenPosition(variable as Int?)
            BR.tokenJoin -> setTokenInfo(variable as TokenInfoJoinSplTokenRates?)
            BR.totalCount -> setChainPosition(variable as Int?)
            BR.pn -> variable as ParticleNetwork?
            BR.viewModel -> setViewModel(variable as TokenListViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, notify
     * property observers, then request a rebind so executeBindings sees the bit.
     */
    override fun setTokenPosition(tokenPosition: Int?) {
            mTokenPosition = tokenPosition
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            notifyPropertyChanged(BR.position)
            super.requestRebind()
        }
    override fun setTokenInfo(tokenInfo: TokenInfoJoinSplTokenRates?) {
            mTokenInfo = tokenInfo
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4
            }
            notifyPropertyChanged(BR.tokenJoin)
            super.requestRebind()
        }

    override fun setChainPosition(chainPosition: Int?) {
            mChainPosition = chainPosition
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8
            }
            notifyPropertyChanged(BR.totalCount)
            super.requestRebind()
        }

    override fun setViewModel(viewModel: TokenListViewModel?) {
            mViewModel = viewModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20
            }
            notifyPropertyChanged(BR.viewModel)
            super.requestRebind()
        }

    /**
     * Maps the two views that have ids but no bound expressions to binding slots 9 and 10 for
     * mapBindings.
     */
    companion object {
        @JvmField
        val viewIdMap = SparseIntArray()

        init {
            viewIdMap.put(R.id.llTokenInfo, 9)
            viewIdMap.put(R.id.rl_right, 10)
        }
    }

    /**
     * No observable fields are tracked, so field changes never cause a rebind.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    /**
     * Works in three groups, each driven by bits. 0x4a (position, count or full) sets divider
     * visibility. 0x44 (token or full) sets the logo, texts, amounts and 24h-change styling. 0x40
     * alone sets the click listener. The bits ORed in from 0x80 to 0x4000 only record which branch
     * was taken and are not read again here.
     */
    override fun executeBindings() {
        var dataBindFlag: Long = 0
        var tokenInfoTokenInfoAddress: String? = null
        var firstDividerViewVISIBLEViewGONE1 = 0
        var dynamicColorFromResourceChange24RiseInt = 0
        var secondDividerViewVISIBLEViewGONE = 0
        var tokenInfoLogoURI: String? = null
        var tokenInfoGetChange24Double = 0.0
        var tokenInfoTokenInfo: TokenInfo? = null
        var tokenInfoTokenInfoDecimals = 0
        var dynamicDrawableFromChange24InfoAppCompatRisDrawable: Drawable? = null

        // Taking and clearing the flags under the lock lets a setter called during binding mark a
        // new change instead of being lost.
        synchronized(this) {
            dataBindFlag = mDirtyFlags
            mDirtyFlags  = 0
        }

        val tokenInfo: TokenInfoJoinSplTokenRates? = this.mTokenInfo

        // Last-row test. For example, position 4 with count 5 gives 4 == 5 - 1, so the row is
        // last. safeUnbox turns null into 0, so with neither set the test is 0 == -1, which is
        // false.
        val tokenPositionEqualTokenTypeIndex = safeUnbox(mTokenPosition) ==
                safeUnbox(mChainPosition) - 1

        if(dataBindFlag and 0x4aL != 0L) {
            // The last row hides the first divider (8 is View.GONE) and shows the second (0 is
            // View.VISIBLE); every other row does the opposite.
            if(tokenPositionEqualTokenTypeIndex) {
                dataBindFlag = dataBindFlag or 0x1000L
                dataBindFlag = dataBindFlag or 0x4000L
                firstDividerViewVISIBLEViewGONE1 = 8
                secondDividerViewVISIBLEViewGONE = 0
            } else {
                dataBindFlag = dataBindFlag or 0x800L
                dataBindFlag = dataBindFlag or 0x2000L
                firstDividerViewVISIBLEViewGONE1 = 0
                secondDividerViewVISIBLEViewGONE = 8
            }
        }
        if(dataBindFlag and 0x44L != 0L) {
            tokenInfoGetChange24Double = 0.0

            if(tokenInfo != null) {
                tokenInfoGetChange24Double = tokenInfo.change24
                tokenInfoTokenInfo = tokenInfo.tokenInfo
                tokenInfoLogoURI = tokenInfo.logoURI
            }
            // A change of zero or more picks the up colour and background; for example, -1.5 picks
            // the down ones.
            val tokenInfoGetChange2410 = tokenInfoGetChange24Double >= 0.0
            if(tokenInfoGetChange2410) {
                dataBindFlag = dataBindFlag or 0x100L
                dataBindFlag = dataBindFlag or 0x400L
            } else {
                dataBindFlag = dataBindFlag or 0x80L
                dataBindFlag = dataBindFlag or 0x200L
            }

            // The nested TokenInfo supplies the address, passed to the image loader, and the
            // decimals, passed to amount formatting.
            if(tokenInfoTokenInfo != null) {
                tokenInfoTokenInfoAddress = tokenInfoTokenInfo.address
                tokenInfoTokenInfoDecimals = tokenInfoTokenInfo.decimals
            }
            if(tokenInfoGetChange2410) {
                dynamicColorFromResourceChange24RiseInt =
                    getColorFromResource(change24Text, R.color.text2ChangeUp)
            } else {
                dynamicColorFromResourceChange24RiseInt =
                    getColorFromResource(change24Text, R.color.text2ChangeDown)
            }
            if(tokenInfoGetChange2410) {
                dynamicDrawableFromChange24InfoAppCompatRisDrawable =
                    AppCompatResources.getDrawable(
                        change24Text.context,
                        R.drawable.pn_bg_change24_up
                    )
            } else {
                dynamicDrawableFromChange24InfoAppCompatRisDrawable =
                    AppCompatResources.getDrawable(
                        change24Text.context,
                        R.drawable.pn_bg_change24_down
                    )
            }
        }
        // Requires a token to be bound before any pass with bit 0x4 or 0x40, including the first
        // one, because each call below uses tokenInfo!!.
        if(dataBindFlag and 0x44L != 0L) {
            ImageBindingAdapter.loadUrlImage(
                imageView, tokenInfoLogoURI,
                AppCompatResources.getDrawable(
                        imageView.context,
                        R.drawable.pn_ic_placeholder_circle
                    ),
                null,
                AppCompatResources.getDrawable(
                        imageView.context,
                        R.drawable.pn_ic_token_normal
                    ),
                tokenInfoTokenInfoAddress, false
            )
            TokenTextBindings.setChange24RateText(symbolText, tokenInfo!!)
            TokenTextBindings.setChange24Text(this.change24Text, tokenInfo!!)
            ViewBindingAdapter.setBackground(this.change24Text, dynamicDrawableFromChange24InfoAppCompatRisDrawable)
            this.change24Text.setTextColor(dynamicColorFromResourceChange24RiseInt)
            AmountBindingAdapters.setAmountFormat(amountText, tokenInfo!!, tokenInfoTokenInfoDecimals)
            // The USD balance is shown with a "≈" prefix and a " USD" suffix.
            AmountBindingAdapters.setBalanceFormat(usdText, tokenInfo!!, "≈", " USD")
            TokenTextBindings.setSymbolText(this.textView, tokenInfo!!)
        }
        // Set only on a full rebind, since clickAction never changes after construction.
        if(dataBindFlag and 0x40L != 0L) {
            rootLayout.setOnSafeClickListener(ViewClickLambda(clickAction))
        }
        if(dataBindFlag and 0x4aL != 0L) {
            // Both dividers are written together, so exactly one of them is visible.
            firstDivider.visibility = firstDividerViewVISIBLEViewGONE1
        secondDivider.visibility = secondDividerViewVISIBLEViewGONE
        }
    }
}

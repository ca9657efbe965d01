/*
 * Binds one token row in a swap-token choice list: the rate record supplies icon, symbol and
 * amount, and a click writes that record into the view model's splTokenRates. Setters set bits in
 * dirtyFlags and request a rebind. executeBindings later reads and clears those bits and updates
 * only the views that the set bits cover. The 0x10 bit, set by invalidateAll from init, covers
 * everything and is the only path that attaches the click listener.
 */
package com.walletconnect

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfoRate
import com.zendetor.gui.R
import java.math.BigDecimal
import com.zendetor.gui.BR

/**
 * The four-view array from mapBindings is ordered root, icon, name, amount; icon and name go to
 * the base class and the other two are kept here.
 */
class ItemWalletChoiceSwapTokenBindingImpl(component: DataBindingComponent?, view: View, os: Array<out Any?>) :
    ItemWalletChoiceSwapTokenBinding(component, view, 0, os[1] as ImageView?, os[2] as TextView?),
    TokenClickListener.ItemClickCallback {
    val rootLayout: RelativeLayout
    /**
     * Bit 0x1 means a new rate, 0x4 a new view model and 0x10 a full rebind; starting at -1 keeps
     * every bit set until init runs invalidateAll.
     */
    var dirtyFlags: Long = -1
    val amountText: TextView
    val clickListener: View.OnClickListener

    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 4, null, null)
    )

    init {
        icon.setTag(null)
        rootLayout = os[0] as RelativeLayout
        rootLayout.setTag(null)
        amountText = os[3] as TextView
        amountText.setTag(null)
        name.setTag(null)
        setRootTag(view)
        clickListener = TokenClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the bits rather than ORing them, since 0x10 already covers the rate views
            // and the listener.
            dirtyFlags = 0x10L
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

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Returns true for token, position, viewModel and isChoiceMode; position and isChoiceMode
        // are only cast and then dropped, so a value of the wrong type still throws.
        if (BR.token == variableId) {
            setRate(variable as SplTokenJoinTokenInfoRate?)
        } else if (BR.position == variableId) {
            variable as Int?
        } else if (BR.viewModel == variableId) {
            setTokenItem(variable as TokenRatesViewModel?)
        } else if (BR.isChoiceMode == variableId) {
            variable as Boolean?
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setRate(Rate: SplTokenJoinTokenInfoRate?) {
        rate = Rate
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.token)
        requestRebind()
    }

    override fun setPosition(Position: Int?) {
    }

    override fun setTokenItem(TokenItem: TokenRatesViewModel?) {
        tokenItem = TokenItem
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var rateLogoUrl: String? = null
        var rateAddress: String? = null
        var rateDecimals = 0
        var rateAmount = 0.0
        // Snapshot and clear under the lock, so a setter that runs during binding leaves its bit
        // for the next pass instead of losing it.
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val rateIcon = false
        val rate: SplTokenJoinTokenInfoRate? = this.rate
        // True for a new rate or a full rebind; flags of 0x4 alone (only the view model changed)
        // leave every view untouched.
        val rateIcon_raw = dirtyFlags and 0x11L != 0L
        if (rateIcon_raw) {
            if (rate != null) {
                rateLogoUrl = rate.logoURI
                rateAddress =rate.address
                rateDecimals = rate.decimals
                rateAmount = rate.amount
            }
        }
        if (rateIcon_raw) {
            ImageBindingAdapter.loadUrlImage(
                icon,
                rateLogoUrl,
                AppCompatResources.getDrawable(
                    icon.context,
                    R.drawable.pn_ic_placeholder_circle
                ),
                null,
                AppCompatResources.getDrawable(icon.context, R.drawable.pn_ic_token_normal),
                rateAddress,
                rateIcon
            )
            try {
                // toBigInteger drops the fraction, so an amount of 1234.7 reaches formatAmount as
                // 1234, with rateDecimals passed as both scale arguments; a failure here is logged
                // and the old text stays.
                val amountString = BigDecimal.valueOf(rateAmount)
                val bi = amountString.toBigInteger();
                amountText.text = FormatUtils.formatAmount(bi, rateDecimals, "", "", rateDecimals);
            } catch (e: Exception) {
                e.printStackTrace()
            }

            name.text = rate!!.symbol;
        }
        // Only a full rebind attaches the listener, so it is set once after init rather than on
        // every rate change.
        if (dirtyFlags and 0x10L != 0L) {
            rootLayout.setOnClickListener(clickListener)
        }
    }

    /**
     * Reads rate and tokenItem at click time, so the row reports whatever record was bound last;
     * with no view model nothing happens.
     */
    override fun onItemClick(position: Int, view: View) {
        val rate1 = rate
        val tokenItem1 = tokenItem
        tokenItem1?.let {
            it.splTokenRates.value = rate1!!
        }
    }

}

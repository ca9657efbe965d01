/*
 * Provides data-binding adapters that fill token text views. Symbol labels fall back from the
 * stored symbol to the joined symbol and then to a shortened contract address. The NATIVE marker
 * shows the chain's native currency symbol instead. The 24-hour change and rate views are hidden
 * when the item has no rate.
 */
package com.walletconnect

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.utils.Constants
import java.math.BigDecimal

object TokenTextBindings {
    @JvmStatic
    @BindingAdapter("symbol_format")
    fun setSymbolText(textview: TextView, tokenJoin: TokenInfoJoinSplTokenRates) {
        // The stored tokenSymbol takes priority, and the joined symbol is used only when it is
        // empty.
        if (!TextUtils.isEmpty(tokenJoin.tokenInfo.tokenSymbol)) {
            textview.text = tokenJoin.tokenInfo.tokenSymbol
            return
        }
        if (!TextUtils.isEmpty(tokenJoin.symbol)) {
            textview.text = tokenJoin.symbol
            return
        }
        // This point is reached only when both symbols are empty. An empty address leaves the
        // view's text as it was.
        var symbol = tokenJoin.tokenInfo.address
        if (!TextUtils.isEmpty(symbol)) {
            if (symbol == Constants.NATIVE) {
                textview.text = ParticleNetwork.getChainInfo().nativeCurrency.symbol
            } else {
                // An address is cut to its first five characters plus "...", so "0x1234abcd" shows
                // as "0x123...". An address of five characters or fewer is shown whole.
                if (symbol.length > 5) {
                    symbol = symbol.substring(0, 5)
                    symbol += "..."
                }
                textview.text = symbol
            }
        }
    }

    @JvmStatic
    @BindingAdapter("change24_format")
    fun setChange24Text(textview: TextView, tokenJoin: TokenInfoJoinSplTokenRates) {
        // A value of 3.456 shows as "+3.46%" and -1.234 as "-1.23%". Zero gets the plus sign, as
        // "+0.00%".
        if (tokenJoin.change24 >= 0) {
            textview.text = "+" + BigDecimal.valueOf(tokenJoin.change24).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toString() + "%"
        } else {
            textview.text =
                BigDecimal.valueOf(tokenJoin.change24).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toString() + "%"
        }
        // The text is filled even when there is no rate, but the view is then hidden. INVISIBLE
        // keeps the view's layout space.
        if (tokenJoin.rate == null) {
            textview.visibility = View.INVISIBLE
        } else {
            textview.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("change24_rate_format")
    fun setChange24RateText(textview: TextView, tokenJoin: TokenInfoJoinSplTokenRates) {
        // A null rate is formatted as 0.0 so the string can still be built. toPlainString avoids
        // exponent form, so 0.00001 shows as "0.000010" and not "1.0E-5".
        textview.text = ParticleNetwork.getFiatCoin().symbol + BigDecimal.valueOf(
            tokenJoin.rate ?: 0.0
        ).toPlainString()
        if (tokenJoin.rate == null) {
            textview.visibility = View.INVISIBLE
        } else {
            textview.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("spltoken_name_format")
    fun setSplTokenNameText(textview: TextView, tokenJoin: SplTokenJoinTokenInfo) {
        // splToken must be present, or this line throws.
        val spToken = tokenJoin.splToken!!
        if (!TextUtils.isEmpty(spToken.symbol)) {
            textview.text = spToken.symbol
            return
        }
        // Uses the same address shortening and NATIVE handling as setSymbolText, but there is no
        // joined-symbol step.
        var symbol = spToken.address
        if (!TextUtils.isEmpty(symbol)) {
            if (symbol == Constants.NATIVE) {
                textview.text = ParticleNetwork.getChainInfo().nativeCurrency.symbol
            } else {
                if (symbol.length > 5) {
                    symbol = symbol.substring(0, 5)
                    symbol += "..."
                }
                textview.text = symbol
            }
        }
    }
}

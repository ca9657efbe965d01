/*
 * Data-binding adapters that let layout XML set a TextView's text from a joined token-and-rate
 * record. One formats the token amount with a decimal count given in the layout. The other formats
 * the holding's fiat value and hides the view when no rate is stored.
 */
package com.walletconnect

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.base.ParticleNetwork

object AmountBindingAdapters {
    @JvmStatic
    @BindingAdapter(value = ["amount_format", "amount_format_decimals"])
    fun setAmountFormat(
        textview: TextView, tokenJoin: TokenInfoJoinSplTokenRates,
        decimals: Int
    ) {
        try {
            textview.text = FormatUtils.formatTokenJoin(tokenJoin, "", "", decimals)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["balance_format", "balance_prefix", "balance_subfix"])
    fun setBalanceFormat(
        textview: TextView, tokenJoin: TokenInfoJoinSplTokenRates,
        prefix: String, sufix: String
    ) {
        // A null rate leaves the view laid out but unseen; the formatting call below then throws
        // on rate!!, the exception is swallowed, and the old text stays.
        if (tokenJoin.rate == null) {
            textview.visibility = View.INVISIBLE
        } else {
            textview.visibility = View.VISIBLE
        }
        try {
            textview.text = FormatUtils.formatRateAmount(tokenJoin.rate!!, tokenJoin.tokenInfo.getAmount()!!, tokenJoin.tokenInfo.decimals,
                prefix, " ${ParticleNetwork.getFiatCoin()}")
        } catch (e: Exception) {

        }
    }

}

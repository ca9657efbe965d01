/*
 * Data-binding adapters for an EVM transaction row: a status icon, a signed and coloured
 * native-currency amount, and a shortened hash. Direction comes from comparing the transaction's
 * from address with the current wallet address, ignoring case. applyDirectionSign picks the sign
 * and also colours the text.
 */
package com.walletconnect

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.R

import java.util.Locale

import kotlin.jvm.JvmStatic

object TransactionBindingAdapters {
    @BindingAdapter("evm_tokentrans_status")
    @JvmStatic
    fun setTransStatusIcon(view: ImageView, evm: TransInfoEvm) {
        // Any status other than Failed, including null, shows a direction icon; only Failed shows
        // the failure icon.
        if (evm.status == null || evm.status != TransInfoEvm.Status.Failed.num) {
            if (evm.from?.uppercase(Locale.ROOT) == ParticleNetwork.getWalletAddress()
                    .uppercase(Locale.ROOT)
            ) {
                view.setImageResource(R.drawable.pn_ic_token_out)
            } else {
                view.setImageResource(R.drawable.pn_ic_token_in_evm)
            }
        } else {
            view.setImageResource(R.drawable.pn_ic_token_fail)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["evm_trans_amount", "evm_trans_amount_decimals"], requireAll = false)
    fun setTransAmount(view: TextView, evm: TransInfoEvm, displayDecimals: Int) {
        try {
            val evmValue = evm.value
            // An empty value or a hex zero ("0x0" in any case) hides the view with INVISIBLE,
            // which keeps its space in the layout.
            if (TextUtils.isEmpty(evmValue)) {
                view.visibility = View.INVISIBLE
                return
            }
            if (evmValue!!.uppercase(Locale.ROOT) == "0X0") {
                view.visibility = View.INVISIBLE
                return
            } else {
                view.visibility = View.VISIBLE
            }
            val directionSign = applyDirectionSign(evm, view)
            val nativeSymbol = ParticleNetwork.chainInfo.nativeCurrency.symbol
            if (evm.from?.uppercase(Locale.ROOT) == ParticleNetwork.getWalletAddress()
                    .uppercase(Locale.ROOT)
            ) {
                // The text is the sign, then the raw value scaled by the native currency's
                // decimals and shown to displayDecimals places, then a space and the native
                // symbol.
                view.text = directionSign + evm.value?.let {
                    it.formatUnits(ParticleNetwork.chainInfo.nativeCurrency.decimals, displayDecimals)
                } + " " + nativeSymbol
            } else {
                view.text = directionSign + evm.value?.let {
                    it.formatUnits(ParticleNetwork.chainInfo.nativeCurrency.decimals, displayDecimals)
                } + " " + nativeSymbol
            }
        } catch (e: Exception) {
            // A formatting failure is only logged; the view keeps the visibility and colour
            // already set.
            e.printStackTrace()
        }
    }


    @JvmStatic
    @BindingAdapter("evm_trans_signature_format")
    fun setTransSignature(view: TextView, evm: TransInfoEvm) {
        val hash = evm.hash
        // Shows the first and last five characters; a hash shorter than five characters makes
        // substring throw.
        val start = hash.substring(0, 5)
        val end = hash.substring(hash.length - 5, hash.length)
        view.text = "$start...$end"
    }


    /**
     * Returns "-" with the trans_out colour when the wallet is the sender, otherwise "+" with
     * trans_in. A null from address counts as incoming.
     */
    fun applyDirectionSign(transInfo: TransInfoEvm, textView: TextView): String {
        val isSent =
            ParticleNetwork.getWalletAddress().uppercase(Locale.ROOT) == transInfo.from?.uppercase(
                Locale.ROOT
            )
        if (isSent) {
            textView.setTextColor(textView.context.getColor(R.color.trans_out))
            return "-"
        } else {
            textView.setTextColor(textView.context.getColor(R.color.trans_in))
            return "+"
        }
    }
}

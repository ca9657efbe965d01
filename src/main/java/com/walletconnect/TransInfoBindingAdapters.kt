/*
 * Data-binding adapters that show a TransInfo transaction as a status icon, a signed and coloured
 * amount, and a shortened signature. The amount adapter gets its sign from resolveSignPrefix,
 * which also colours the text view before it returns. It then formats the raw integer amount with
 * the matching decimals.
 */
package com.walletconnect

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.api.infrastructure.db.table.TransInfoInOutStatus
import com.zendetor.gui.R
import com.zendetor.gui.utils.Constants
import java.math.BigInteger
import kotlin.jvm.JvmStatic

object TransInfoBindingAdapters {

    @JvmStatic
    @BindingAdapter("tokentrans_status")
    fun setTokenStatusIcon(imageView: ImageView, transInfo: TransInfo) {
        // A failed status takes priority over everything else. Otherwise an "unknown" type shows
        // the protocol icon before direction is checked, and only then does the send, receive or
        // unknown direction choose the icon.
        when (transInfo.status) {
            "failed" -> {
                imageView.setImageResource(R.drawable.pn_ic_token_fail)
            }
            else -> {
                when (transInfo.type) {
                    "unknown" -> {
                        imageView.setImageResource(R.drawable.pn_ic_token_protocol)
                        return
                    }
                }
                when (transInfo.inOutStatus) {
                    TransInfoInOutStatus.UNKNOWN -> {
                        imageView.setImageResource(R.drawable.pn_ic_token_protocol)
                    }
                    TransInfoInOutStatus.SEND -> {
                        imageView.setImageResource(R.drawable.pn_ic_token_out)
                    }
                    TransInfoInOutStatus.RECEIVE -> {
                        imageView.setImageResource(R.drawable.pn_ic_token_in)
                    }
                }
            }
        }
    }

    /**
     * 转账详情转账数额
     */
    @JvmStatic
    @BindingAdapter("trans_amount", "trans_amount_decimals", requireAll = false)
    fun setTransAmountText(textView: TextView, transInfo: TransInfo, displayDecimals: Int) {
        val type = transInfo.type
        // Types other than the three listed leave the text and colour unchanged. Amounts use
        // abs(), so the sign shown comes only from the direction and never from the raw value.
        when (type) {
            TransInfo.Type.Unknown.value -> {
                textView.text = ""
                textView.setTextColor(Color.parseColor("#007FFF"))
            }
            TransInfo.Type.TransferSol.value -> {
                val sign = resolveSignPrefix(transInfo, textView)
                textView.text = FormatUtils.formatAmount(
                    BigInteger.valueOf(transInfo.data!!.lamportsTransfered!!).abs(),
                    Constants.solDecimals, sign, " SOL", displayDecimals
                )
            }
            TransInfo.Type.TransferToken.value -> {
                // A missing or empty symbol falls back to UNKNOWN, which gives a suffix of "
                // UNKNOWN".
                val symbol = if (transInfo.data?.symbol.isNullOrEmpty())
                    "UNKNOWN" else transInfo.data?.symbol!!
                val sign = resolveSignPrefix(transInfo, textView)
                // This needs data, amountTransfered and decimals to be non-null; if any is null,
                // the !! throws.
                textView.text = FormatUtils.formatAmount(
                    BigInteger.valueOf(transInfo.data!!.amountTransfered!!).abs(),
                    transInfo.data!!.decimals!!, sign, " %s".format(symbol), displayDecimals
                )
            }
        }
    }

    @JvmStatic
    @BindingAdapter("trans_signature_format")
    fun setTransSignatureFormat(textView: TextView, transInfo: TransInfo) {
        val signature = transInfo.signature
        // This keeps the first and last five characters, so "abcdefghijkl" becomes
        // "abcde...hijkl". A signature shorter than five characters throws.
        textView.text = signature.substring(0, 5) +
                "..." + signature.substring(signature.length - 5, signature.length)
    }

    private fun resolveSignPrefix(
        info: TransInfo,
        amountTv: TextView
    ): String {
        val inOutStatus = info.inOutStatus
        // Only SEND gets a minus sign. RECEIVE and UNKNOWN both get a plus and the second colour.
        return if (inOutStatus == TransInfoInOutStatus.SEND) {
            amountTv.setTextColor(Color.parseColor("#FF7676"))
            "-"
        } else {
            amountTv.setTextColor(Color.parseColor("#00DD85"))
            "+"
        }
    }
}

/*
 * Shows an integer royalty, given in hundredths of a percent, as percentage text on a TextView
 * through a data-binding attribute.
 */
package com.walletconnect

import android.widget.TextView
import androidx.databinding.BindingAdapter
import java.math.BigDecimal

object RoyaltyBindingAdapter {
    /**
     * Dividing by 10000 always terminates, so no rounding mode is needed; toPlainString shows 1000
     * as "10%" instead of "1E+1%".
     */
    @BindingAdapter("format_artist_royaties")
    @JvmStatic
    fun format_artist_royaties(textView: TextView, artistRoyalties: Int) {
        // 250 gives 250 / 10000 × 100 = 2.5, which is shown as "2.5%".
        textView.text = BigDecimal.valueOf(artistRoyalties.toDouble())
            .divide(BigDecimal(10000))
            .multiply(BigDecimal.valueOf(100))
            .stripTrailingZeros()
            .toPlainString() + "%"
    }
}

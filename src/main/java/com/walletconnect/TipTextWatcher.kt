/*
 * Checks the max-tip field of GasSettingDialog after each edit, refreshing the max-fee text, error
 * label and confirm button, then switching the dialog to custom mode; the other two callbacks do
 * nothing.
 */
package com.walletconnect

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.zendetor.gui.R

class TipTextWatcher(
    private val owner: GasSettingDialog
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        owner.updateMaxFeeText()
        val tips = owner.binding.etMaxTipGwei.numberOrZero()
        // Below lowMaxFee sets maxTipError; above mediumMaxFeeDouble only shows a message and
        // leaves maxTipError false.
        if (tips < owner.lowMaxFee) {
            owner.binding.tvMaxTipError.text = owner.context.getString(R.string.pn_tip_max_error_min)
            owner.binding.tvMaxTipError.visibility = View.VISIBLE
            owner.maxTipError = true
        } else if (tips > owner.mediumMaxFeeDouble) {
            owner.binding.tvMaxTipError.text = owner.context.getString(R.string.pn_tip_max_error_max)
            owner.binding.tvMaxTipError.visibility = View.VISIBLE
            owner.maxTipError = false
        } else {
            owner.binding.tvMaxTipError.visibility = View.INVISIBLE
            owner.maxTipError = false
        }
        owner.updateConfirmButton()
        // A negative value is replaced with "0", which fires this watcher again on the corrected
        // text.
        if (tips < 0) {
            owner.binding.etMaxTipGwei.setText("0")
        }
        owner.selectCustomMode()
    }
}

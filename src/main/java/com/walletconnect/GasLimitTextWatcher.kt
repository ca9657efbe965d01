/*
 * Checks the gas limit field after every edit. A value below owner.gasLimitValue shows an error
 * that names the minimum and sets owner.limitError. Any other value hides the error and clears the
 * flag. The watcher then refreshes the owner's fee texts and confirm button and switches the
 * dialog to custom mode.
 */
package com.walletconnect

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.zendetor.gui.R

class GasLimitTextWatcher(
    private val editText: EditText,
    private val owner: GasSettingDialog
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val limit = editText.numberOrZero()
        // For example, with gasLimitValue 21000 an entry of 20000 shows the error text with
        // "21000". toInt drops any fraction.
        if (limit < owner.gasLimitValue) {
            owner.binding.limitErrorText.text =
                editText.context.getString(R.string.pn_gas_limit_error, owner.gasLimitValue.toInt().toString())
            owner.binding.limitErrorText.visibility = View.VISIBLE
            // The flag is set before updateConfirmButton runs below, so the button sees the new
            // state.
            owner.limitError = true
        } else {
            owner.binding.limitErrorText.visibility = View.INVISIBLE
            owner.limitError = false
        }
        owner.updateTipFeeText()
        owner.updateMaxFeeText()
        owner.updateConfirmButton()
        // A negative entry is replaced with "0" only after the error and fee texts have been
        // refreshed.
        if (limit < 0) {
            owner.binding.etLimit.setText("0")
        }
        owner.selectCustomMode()
    }
}

/*
 * Checks the custom priority tip typed into the gas dialog after each edit. It refreshes the tip
 * fee text. On EIP-1559 chains it also compares the value with the dialog's low and medium fees,
 * shows or hides the error text, updates the confirm button and switches the dialog to custom
 * mode.
 */
package com.walletconnect

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R

class TipGweiTextWatcher(private val dialog: GasSettingDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        dialog.updateTipFeeText()
        if (ParticleNetwork.getChainInfo().isEIP1559Supported) {
            val tipGwei = dialog.binding.etTipGwei.textOrDefault("0")
            // Text that is not a number is read as 0.
            val value = tipGwei.toDoubleOrNull() ?: 0.0
            // Only a tip below the low fee sets tipError; one above the medium fee shows a message
            // but leaves it false. With low 1 and medium 2, 0.5 sets tipError, 3 only shows a
            // message, and 1.5 hides the text.
            dialog.tipError = if (value < dialog.lowPriorityFee) {
                dialog.binding.tipErrorText.text = dialog.context.getString(R.string.pn_tip_normal_error_min)
                dialog.binding.tipErrorText.visibility = View.VISIBLE
                true
            } else if (value > dialog.mediumPriorityFeeDouble) {
                dialog.binding.tipErrorText.text = dialog.context.getString(R.string.pn_tip_normal_error_max)
                dialog.binding.tipErrorText.visibility = View.VISIBLE
                false
            } else {
                dialog.binding.tipErrorText.visibility = View.INVISIBLE
                false
            }
            dialog.updateConfirmButton()
            if (value < 0) {
                dialog.binding.etTipGwei.setText("0")
            }
            dialog.selectCustomMode()
        }
    }
}

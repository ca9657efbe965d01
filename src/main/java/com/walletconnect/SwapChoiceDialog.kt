/*
 * Lets the user pick a swap slippage value from four radio buttons and reports the choice as a
 * string through callback. A value passed under "KEY" preselects its button; when none is passed,
 * the dialog falls back to "1" on EVM chains and "0.5" otherwise.
 */
package com.walletconnect

import android.text.TextUtils
import androidx.fragment.app.activityViewModels
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R

class SwapChoiceDialog :
    BaseBindingBottomSheet<AbstractRadioBinding>(R.layout.pn_fragment_swap_choice_dialog) {

    private val swapViewModel: SmartAccountViewModel by activityViewModels()

    var callback: SwapCallback? = null

    companion object {
    }

    override fun initView() {
        super.initView()

        val string = arguments?.getString("KEY") ?: ""
        var choice: String
        if (TextUtils.isEmpty(string)) {
            if (ParticleNetwork.isEvmChain()) {
                choice = "1"
            } else {
                choice = "0.5"
            }
        } else {
            choice = string
        }

        // Any other string, such as "2", leaves no button checked.
        when (choice) {
            "0.5" -> binding.rb1.isChecked = true
            "1" -> binding.rb2.isChecked = true
            "1.5" -> binding.rb3.isChecked = true
            "3" -> binding.rb4.isChecked = true
            else -> {}
        }
    }

    override fun setListeners() {
        binding.close.setOnSafeClickListener {
            dismissAllowingStateLoss()
        }
        // The sheet is dismissed before the result is reported; if nothing is checked or callback
        // is null, no result is sent.
        binding.btContinue.setOnSafeClickListener {
            dismissAllowingStateLoss()
            when (binding.radioGroup.checkedRadioButtonId) {
                R.id.rb1 -> callback?.onResult("0.5")
                R.id.rb2 -> callback?.onResult("1")
                R.id.rb3 -> callback?.onResult("1.5")
                R.id.rb4 -> callback?.onResult("3")
                else -> null
            }
        }
    }
}

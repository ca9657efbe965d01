/*
 * Bottom sheet that asks the user to confirm deleting a private key and reports the choice through
 * listener.
 */
package com.walletconnect

import androidx.fragment.app.activityViewModels
import com.zendetor.gui.R

class DeletePrivateKeyConfirmFragment : BaseBindingBottomSheet<ButtonsBinding>(R.layout.pn_fragment_delete_private_key_confirm) {
    var listener: ActionCallback2? = null
    private val webSwapViewModel: SmartAccountViewModel by activityViewModels()
    override fun initView() {
        super.initView()
    }

    override fun setListeners() {
        super.setListeners()
        binding.apply {
            // The close icon dismisses without calling the listener.
            iconView.setOnClickListener {
                dismissAllowingStateLoss()
            }
            firstButton.setOnClickListener {
                dismissAllowingStateLoss()
                listener?.onCancel()
            }
            // Confirm only notifies and does not dismiss, so the sheet stays open unless the
            // listener closes it.
            secondButton.setOnClickListener {
                listener?.onConfirm()
            }
        }
    }

    companion object
}

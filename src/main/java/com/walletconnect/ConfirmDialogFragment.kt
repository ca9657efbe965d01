/*
 * A confirmation dialog that shows a caller-set title and message and reports agree or cancel to
 * an optional listener; title and message are copied into the views in setupViews.
 */
package com.walletconnect

import com.zendetor.gui.R

class ConfirmDialogFragment : BaseBindingDialogFragment<AgreementDialogBindingBase>(
    R.layout.pn_dialog_normal
) {
    var title = ""
    var message = ""
    var listener: Listener? = null

    override fun setupViews() {
        binding.title.text = title
        binding.content.text = message
    }

    override fun setupListeners() {
        binding.btnAgree.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onConfirm()
        }
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.cancel()
        }
        // The close icon dismisses without calling either listener method.
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    interface Listener {
        fun onConfirm()
        fun cancel()
    }
}

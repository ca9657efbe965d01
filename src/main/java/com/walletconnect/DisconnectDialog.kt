/*
 * Shows a disconnect prompt whose title is message: the left button confirms, the right button
 * cancels, and the close icon only dismisses. Each button dismisses the dialog first and then
 * calls the listener, if one is set.
 */
package com.walletconnect

import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zendetor.gui.R

class DisconnectDialog : BaseBindingDialogFragment<ButtonPairBinding>(R.layout.pn_dialog_disconnect) {
    interface DisconnectListener {
        fun onConfirm()
        fun cancel()
    }

    /**
     * This is read once in setupViews, so changing it afterwards does not update the title.
     */
    var message: String = ""
    var listener: DisconnectListener? = null

    private fun onConfirmClick(view: View?) {
        dismissAllowingStateLoss()
        listener?.onConfirm()
    }

    private fun onCancelClick(view: View?) {
        dismissAllowingStateLoss()
        listener?.cancel()
    }

    /**
     * Dismisses without telling the listener, so neither callback fires.
     */
    private fun onDismissClick(view: View?) {
        dismissAllowingStateLoss()
    }

    override fun getDialogHeight(): Int {
        return ConvertUtils.dp2px(300f)
    }

    override fun getDialogWidth(): Int {
        // This is the full screen width less 36dp. For example, 1080px at density 3 gives 1080 -
        // 108 = 972px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(36f)
    }

    override fun setupViews() {
        val tb = binding!! as ButtonPairBinding
        tb.titleText.text = message
    }

    override fun setupListeners() {
        val tb = binding!! as ButtonPairBinding
        tb.leftButton.setOnClickListener { view: View? -> onConfirmClick(view) }
        tb.rightButton.setOnClickListener { view: View? -> onCancelClick(view) }
        tb.closeIcon.setOnClickListener { view: View? -> onDismissClick(view) }
    }
}

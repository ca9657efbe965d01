/*
 * Dialog fragment that builds a GasSettingDialog, passing it the activity, two view models shared
 * at activity scope, itself and a bottom-dialog style. When the dialog closes, onDismiss runs the
 * base handling and then forwards the event to the optional dismissListener.
 */
package com.walletconnect

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.zendetor.gui.R

class BottomDialogFragment : DialogFragment() {

    var dismissListener: DialogInterface.OnDismissListener? = null

    private val dialogViewModel: GasViewModel by activityViewModels()
    private val secondaryViewModel: GasFeeViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return GasSettingDialog(
            requireActivity(),
            dialogViewModel,
            secondaryViewModel,
            this,
            R.style.bottom_dialog_bg_style
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    companion object {

    }
}

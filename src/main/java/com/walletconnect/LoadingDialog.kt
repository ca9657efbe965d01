/*
 * Shows a single shared loading dialog with an animated spinner. show closes any dialog already
 * open, hides the soft keyboard and shows a new one that cannot be cancelled. dismiss stops the
 * animation and closes the dialog.
 */
package com.walletconnect

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.zendetor.gui.R

object LoadingDialog {

    var dialog: AlertDialog? = null

    fun show(context: Context) {
        // Only one dialog is tracked, so any earlier one is closed before the reference is
        // replaced.
        dialog?.dismiss()
        // Hiding the keyboard fails quietly when the context is not an Activity or no view has
        // focus.
        try {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                (context as Activity).currentFocus!!.windowToken, 2
            )
        } catch (e: Exception) {
        }
        dialog = AlertDialog.Builder(context, R.style.DialogTheme).create()
        val view = View.inflate(context, R.layout.pn_dialog_loading, null)
        val image: ImageView = view.findViewById(R.id.ivLoading)
        animation = image.drawable as AnimationDrawable
        animation?.start()
        // Neither touch nor back closes the dialog, so dismiss() is the only way out.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setView(view)
        dialog!!.setCancelable(false)
        dialog!!.show()
        dialog!!.window!!.setWindowAnimations(R.style.loading_dialog)
    }

    var animation: AnimationDrawable? = null

    fun dismiss() {
        animation?.let {
            it.stop()
        }
        dialog?.dismiss()
    }
}

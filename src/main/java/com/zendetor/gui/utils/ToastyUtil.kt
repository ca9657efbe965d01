/*
 * Shows styled toasts through the Toasty library without the caller passing a context: each method
 * gets one from ParticleNetwork and builds a custom toast with a success, error or neutral icon
 * and colour. The init block turns off Toasty's icon tinting. Kotlin runs that block on the
 * object's first access, so it takes effect before any toast from here. The overloads differ in
 * message type (text or string resource id), duration, an optional title, and the boolean flags
 * they pass.
 */
package com.zendetor.gui.utils

import android.widget.Toast
import androidx.annotation.Keep
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import es.dmoral.toasty.Toasty

@Keep
object ToastyUtil {
    /**
     * Runs once, on first use of ToastyUtil. Toasty keeps this config globally, so it also affects
     * toasts shown through Toasty elsewhere after this point.
     */
    init {
        Toasty.Config.getInstance()
            .tintIcon(false)
            .apply()
    }

    fun showSuccess(title: CharSequence, message: String) {
        val context = ParticleNetwork.getContext()
        // Unlike the untitled variants, the titled overloads resolve the drawable and colours to
        // values here and pass white as an extra colour. This one shows for the long duration.
        Toasty.custom(
            context,
            title,
            message,
            context.getDrawable(R.drawable.pn_ic_toast_success),
            context.getColor(R.color.toastSuccess),
            context.getColor(R.color.white),
            Toast.LENGTH_LONG,
            true,
            false,
        ).show()
    }

    fun showSuccess(message: String) {
        val context = ParticleNetwork.getContext()
        Toasty.custom(
            context,
            message,
            R.drawable.pn_ic_toast_success,
            R.color.toastSuccess,
            Toasty.LENGTH_SHORT,
            true,
            false,
        ).show()
    }

    fun showSuccessLong(message: String) {
        val context = ParticleNetwork.getContext()
        Toasty.custom(
            context,
            message,
            R.drawable.pn_ic_toast_success,
            R.color.toastSuccess,
            Toasty.LENGTH_LONG,
            true,
            false,
        ).show()
    }

    /**
     * Takes a string resource id instead of text. Unlike the String overload, it passes true as
     * the last flag.
     */
    fun showSuccess(message: Int) {
        val context = ParticleNetwork.getContext()
        Toasty.custom(
            context,
            message,
            R.drawable.pn_ic_toast_success,
            R.color.toastSuccess,
            Toasty.LENGTH_SHORT,
            true,
            true,
        ).show()
    }

    fun showError(message: String) {
        val context = ParticleNetwork.getContext()
        Toasty.custom(
            context,
            message,
            R.drawable.pn_ic_toast_error,
            R.color.toastError,
            Toasty.LENGTH_SHORT,
            true,
            true,
        ).show()
    }

    fun showErrorLong(message: String) {
        val context = ParticleNetwork.getContext()
        Toasty.custom(
            context,
            message,
            R.drawable.pn_ic_toast_error,
            R.color.toastError,
            Toasty.LENGTH_LONG,
            true,
            true,
        ).show()
    }

    /**
     * Built like the titled success toast, but short-lived and with true as the last flag.
     */
    fun showError(title: CharSequence, message: String) {
        val context = ParticleNetwork.getContext()
        Toasty.custom(
            context,
            title,
            message,
            context.getDrawable(R.drawable.pn_ic_toast_error),
            context.getColor(R.color.toastError),
            context.getColor(R.color.white),
            Toast.LENGTH_SHORT,
            true,
            true,
        ).show()
    }

    fun showError(message: Int) {
        val context = ParticleNetwork.getContext()
        Toasty.custom(
            context,
            message,
            R.drawable.pn_ic_toast_error,
            R.color.toastError,
            Toasty.LENGTH_SHORT,
            true,
            true,
        ).show()
    }

    /**
     * Passes a null icon and false for the icon flag, so this toast shows only the neutral colour
     * and the text.
     */
    fun showNormal(message: Int) {
        val context = ParticleNetwork.getContext()
        Toasty.custom(
            context,
            message,
            null,
            R.color.toastNormal,
            Toasty.LENGTH_SHORT,
            false,
            true,
        ).show()
    }
}

/*
 * Data-binding adapter that makes a TextView copy its text to the clipboard on tap and show a
 * copied toast.
 */
package com.walletconnect

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.ClipboardUtils
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil

object ViewUtils {
    @JvmStatic
    @BindingAdapter(value = ["can_copy"], requireAll = false)
    fun bindCanCopy(textview: TextView, canCopy: Boolean) {
        // The text is captured when the binding runs, so a later change to the text is not what
        // gets copied; blank text or can_copy false sets no listener.
        val txt = textview.text.toString().trim()
        if (canCopy && !TextUtils.isEmpty(txt)) {
            textview.isClickable = true
            textview.setOnClickListener {
                copyToClipboard(
                    txt,
                    it
                )
            }
        }
    }

    fun copyToClipboard(txt: String, view: View) {
        ClipboardUtils.copyText(txt)
        ToastyUtil.showSuccess(R.string.pn_copied_to_clipboard)
    }
}

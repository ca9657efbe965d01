/*
 * Each click flips the advanced gas group between visible and gone, and swaps the end drawable on
 * tvOpt to match.
 */
package com.walletconnect

import android.view.View
import com.zendetor.gui.R

class ArrowToggleClick(
    private val section: GasSettingDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so the click
        // expands the group.
        if (section.binding.groupAdvanced.visibility == View.VISIBLE) {
            section.binding.groupAdvanced.visibility = View.GONE
            section.binding.tvOpt.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.pn_ic_arrow_down,
                0
            )
        } else {
            section.binding.groupAdvanced.visibility = View.VISIBLE
            section.binding.tvOpt.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.pn_ic_arrow_up,
                0
            )
        }
    }
}

package com.walletconnect

import android.view.View
import com.zendetor.gui.R

class ArrowToggleClick(
    private val section: GasSettingDialog
) : Function1<View, Unit> {
    /**
     * Any state other than VISIBLE, including INVISIBLE, counts as collapsed. The end-side arrow
     * points up while expanded and down while collapsed.
     */
    override fun invoke(view: View) {
        if (section.getBinding().expandLayout.visibility == View.VISIBLE) {
            section.getBinding().expandLayout.visibility = View.GONE
            section.getBinding().expandToggle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.pn_ic_arrow_down,
                0
            )
        } else {
            section.getBinding().expandLayout.visibility = View.VISIBLE
            section.getBinding().expandToggle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.pn_ic_arrow_up,
                0
            )
        }
    }
}

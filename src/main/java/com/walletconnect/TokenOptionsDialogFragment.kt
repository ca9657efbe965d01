/*
 * Bottom sheet of actions for one token. The top row calls the caller-supplied
 * tokenActionListener, and the content row dismisses the sheet and opens a browser on a URL built
 * from the token address. initView reads that address from the "tokenAddress" argument, and
 * createDialog adds a show listener that opens the sheet fully.
 */
package com.walletconnect

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zendetor.base.browser.utils.auth.BrowserUtils
import com.zendetor.gui.R

class TokenOptionsDialogFragment :
    BaseBindingBottomSheet<TwoPanelBaseBinding>(R.layout.pn_dialog_fragment_token_opt) {

    private var tokenAddress: String? = null

    /**
     * This runs from the show listener, after the sheet view has a height. Setting peekHeight to
     * that height and the state to STATE_EXPANDED opens the whole sheet. The transparent
     * background lets the layout's own drawing show through.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val d: BottomSheetDialog = di as BottomSheetDialog
        val bottomSheet =
            d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        d.setCanceledOnTouchOutside(true)
        d.setCancelable(true)
        val layout: FrameLayout = bottomSheet!!
        val parent = layout.parent as CoordinatorLayout
        val behavior = BottomSheetBehavior.from(layout)
        behavior.peekHeight = layout.height
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        parent.parent.requestLayout()
        layout.setBackgroundColor(Color.TRANSPARENT)
    }

    var tokenActionListener: ActionCallback3? = null

    override fun setListeners() {
        super.setListeners()
        binding.layoutTop.setOnSafeClickListener {
            tokenActionListener?.onAction()
        }
        binding.layoutContent.setOnSafeClickListener {
            dismissAllowingStateLoss()
            // The sheet is dismissed before the browser opens. tokenAddress must have been
            // supplied in the arguments, or the !! here throws.
            val url = QueryUrlBuilder.tokenUrl(tokenAddress!!)
            LogUtils.d("url = $url")
            BrowserUtils.loadURI(requireActivity(), Uri.parse(url))
        }
    }

    override fun initView() {
        super.initView()
        tokenAddress = arguments?.getString("tokenAddress")
    }

    override fun createDialog(dialog: BottomSheetDialog): Dialog {
        dialog.setOnShowListener { di ->
            expandBottomSheet(di)
        }
        return dialog
    }

    companion object {

    }
}

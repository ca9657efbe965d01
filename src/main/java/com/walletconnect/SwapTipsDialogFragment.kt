/*
 * Bottom sheet that shows a title and a message. show() stores both strings in the arguments
 * bundle under KEY_TITLE and KEY_CONTENT, and initView reads them back into the two text views.
 * The close icon and the action button both just dismiss the sheet.
 */
package com.walletconnect

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.zendetor.gui.R

class SwapTipsDialogFragment : BaseBindingBottomSheet<CloseBarBinding>(R.layout.pn_fragment_swap_tips_dialog) {
    private val swapChoiceViewModel: SmartAccountViewModel by activityViewModels()

    companion object {
        fun show(fm: FragmentManager, title: String, content: String) {
            val dialog = SwapTipsDialogFragment()
            val bundle = Bundle()
            bundle.putString("KEY_TITLE", title)
            bundle.putString("KEY_CONTENT", content)
            dialog.arguments = bundle
            dialog.show(fm, "javaClass")
        }
    }

    override fun initView() {
        super.initView()
        // Missing arguments leave the text views empty instead of failing.
        val title = arguments?.getString("KEY_TITLE") ?: ""
        val content = arguments?.getString("KEY_CONTENT") ?: ""
        binding.tvTitle.text = title
        binding.tvContent.text = content
    }

    override fun setListeners() {
        binding.ivClose.setOnSafeClickListener {
            // Allowing state loss stops a tap that comes after onSaveInstanceState from throwing.
            dismissAllowingStateLoss()
        }
        binding.btnAction.setOnSafeClickListener {
            dismissAllowingStateLoss()
        }

    }
}

/*
 * Shows a bottom sheet for renaming the wallet held in the activity-scoped SmartAccountViewModel.
 * initView fills the input from walletInfoEvent and records the starting name. Confirm compares
 * the trimmed text with that name and writes any change back to the view model. Close and Cancel
 * dismiss the sheet without writing anything. A text watcher keeps Confirm disabled while the
 * input is blank after trimming.
 */
package com.walletconnect

import android.text.Editable
import android.text.TextWatcher

import androidx.fragment.app.activityViewModels

import com.zendetor.gui.R

class ChangeWalletNameFragment :
    BaseBindingBottomSheet<ActionDialogBinding>(R.layout.pn_fragment_change_wallet_name_edit) {

    /**
     * Scoped to the activity, so the name written on Confirm is visible to other fragments sharing
     * this view model.
     */
    val viewModel: SmartAccountViewModel by activityViewModels()

    /**
     * Stays null when initView finds no wallet, so any typed name then counts as changed.
     */
    private var originalName: String? = null

    override fun initView() {
        super.initView()
        // With no wallet loaded, this returns early and leaves the input empty.
        val walletInfo = viewModel.walletInfoEvent.value ?: return
        binding.etInput.setText(walletInfo.name)
        originalName = walletInfo.name
        binding.etInput.requestFocus()
        binding.etInput.moveCursorToEnd()
    }

    override fun setListeners() {
        super.setListeners()
        binding.ivDialogClose.setOnSafeClickListener {
            dismiss()
        }
        binding.btnCancel.setOnSafeClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnSafeClickListener {
            val newName = EditTextKt.getTrimmedText(binding.etInput)
            // An unchanged trimmed name skips every write. The same walletInfo object is changed
            // in place and posted to both live data holders.
            // Nothing is written when walletInfoEvent holds no value at the time Confirm is tapped.
            val walletInfo = viewModel.walletInfoEvent.value
            if (newName != originalName && walletInfo != null) {
                walletInfo.name = newName
                viewModel.walletInfoEvent.value = walletInfo
                viewModel.walletInfoLiveData.value = walletInfo
            }
            dismiss()
        }

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val text = binding.etInput.text
                // Reads the field directly rather than using s. Input of "   " trims to empty and
                // disables Confirm.
                binding.btnConfirm.isEnabled = text.trim().isNotEmpty()
            }

        })
    }

    companion object
}

/*
 * Dialog that shows an address passed in through its arguments and lets the user copy it, or save
 * it with a remark typed in the input field as a local address-book entry. Factory.newInstance
 * stores the address under the "address" key, which setupViews reads back, so the dialog must be
 * built through it. The click handlers live in the companion object and take the dialog as a
 * parameter. Saving closes the dialog, inserts an AddressInfo row in a coroutine and then notifies
 * callback.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddressWithTron
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClipboardUtils
import com.zendetor.api.infrastructure.db.table.AddressInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil
import kotlinx.coroutines.launch

class NewAddressDialog : BaseBindingDialogFragment<EditInputBinding>(R.layout.pn_dialog_new_address) {

    companion object {

        val factory = Factory()

        fun onCopyClick(dialog: NewAddressDialog, view: View) {
            // Copies the address the dialog was opened with, then confirms the copy with a success
            // toast.
            ClipboardUtils.copyText(dialog.address)
            val text = dialog.getString(R.string.pn_copied_to_clipboard)
            ToastyUtil.showSuccess(text)
        }

        fun onConfirmClick(dialog: NewAddressDialog, view: View) {
            dialog.dismissAllowingStateLoss()

            val storeName = dialog.binding.inputArea.textOrDefault()
            dialog.lifecycleScope.launch {
                val chainType = ParticleNetwork.chainInfo.chainType
                val currentTimeMillis = System.currentTimeMillis()
                // The owner is the current wallet address from the Tron-aware lookup, and both
                // timestamps share one millisecond reading, so a new row starts with time_at equal
                // to update_at.
                val myAddressInfo = AddressInfo(
                    owner_address = ParticleNetwork.getWalletAddressWithTron(),
                    chain_type = chainType,
                    address = dialog.address,
                    remark = storeName,
                    time_at = currentTimeMillis,
                    update_at = currentTimeMillis,
                    role = 0L
                )
                DBService.addressInfoDao.insert(myAddressInfo)
                // Fires only after the insert returns; if no callback was set, nothing is
                // notified.
                dialog.callback?.onAddressSaved()
            }
        }

        fun onCloseClick(dialog: NewAddressDialog, view: View) {
            dialog.dismissAllowingStateLoss()
        }
    }

    lateinit var address: String

    @JvmField
    var callback: DialogCallback? = null

    fun setCallback(dialogCallBack: DialogCallback) {
        this.callback = dialogCallBack
    }

    override fun setupViews() {
        // Throws if the dialog was created without the "address" argument.
        address = arguments?.getString("address")!!
        assert(!TextUtils.isEmpty(address))
        binding.readOnlyWallet.text = address
    }

    override fun setupListeners() {
        binding.readOnlyWallet.setOnClickListener { onCopyClick(this, it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(this, it) }
        binding.deleteIv.setOnClickListener { onCloseClick(this, it) }
    }



    interface DialogCallback {
        fun onAddressSaved();
    }

    class Factory {
        fun newInstance(address: String): NewAddressDialog {
            val dialog = NewAddressDialog()
            val bundle = Bundle().apply {
                putString("address", address)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

}

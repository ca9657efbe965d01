/*
 * Bottom-sheet dialog that shows the wallet address as text and as a QR code, and copies that
 * address to the clipboard. Launcher.show puts a ReceiveData into the arguments. initView reads it
 * back, sets the subtitle from the current chain, and starts logo and QR loading on the lifecycle
 * scope. On Tron chains the address is converted to base58 first. When the sheet detaches from a
 * WalletReceiverActivity, that activity is finished too.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClipboardUtils
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isTron
import com.zendetor.base.utils.toTronBase58
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.R
import com.zendetor.gui.ui.receive.ReceiveData
import com.zendetor.gui.ui.receive.WalletReceiverActivity
import com.zendetor.gui.utils.ToastyUtil
import kotlinx.coroutines.launch

class ReceiveWalletFragment :
    BaseBindingBottomSheet<ConnectDialogBinding>(R.layout.pn_fragment_wallet_receive) {

    var receiveData: ReceiveData? = null

    override fun initView() {

        receiveData = arguments?.getParcelable("DATA_KEY")

        binding.subtitle.text =
          getString(R.string.pn_only_support, ParticleNetwork.chainInfo.name)

        lifecycleScope.launch {
            LogoLoadCoroutine(this@ReceiveWalletFragment)(this)
        }

        // The converted address feeds both the QR code and the title, so on Tron chains the QR
        // code and the copied text both use the base58 form.
        var address = ParticleNetwork.getWalletAddress()
        if (ParticleNetwork.chainInfo.isTron) {
            address = address.toTronBase58()
        }
        lifecycleScope.launch {
            QrCodeLoader(address, this@ReceiveWalletFragment).load()
        }
        binding.title.text = address
    }

    override fun setListeners() {
        binding.closeIcon.setOnClickListener(this::dismissOnClick)
        binding.confirmButton.setOnClickListener(this::copyAddressOnClick)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun copyAddressOnClick(view: View) {
        // Copies whatever the title currently shows, which is the address that initView set.
        ClipboardUtils.copyText(binding.title.text)
        ToastyUtil.showSuccess(R.string.pn_copied_to_clipboard)
    }

    companion object Launcher {
        fun show(fm: FragmentManager, data: ReceiveData?) {
            val dialog = ReceiveWalletFragment()
            val bundle = Bundle().also {
                it.putParcelable("DATA_KEY", data)
            }
            dialog.arguments = bundle
            dialog.show(fm, "javaClass")
        }
    }

    override fun onDetach() {
        super.onDetach()

        val theActiivty = this.activity
        // Only a WalletReceiverActivity host is finished; any other host activity stays open after
        // the sheet closes.
        if (theActiivty is WalletReceiverActivity) {
            theActiivty.finish()
        }
    }
}

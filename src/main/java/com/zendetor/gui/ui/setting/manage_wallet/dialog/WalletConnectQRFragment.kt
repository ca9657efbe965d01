/*
 * Bottom sheet that draws a string from its arguments as a 512×512 QR code. show puts the string
 * under DATA_KEY, attaches the bundle and displays the sheet. initView then reads the string back
 * and encodes it in a coroutine tied to the fragment's lifecycle. If encoding throws, the error is
 * only printed and the image stays empty.
 */
package com.zendetor.gui.ui.setting.manage_wallet.dialog

import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.zendetor.gui.R
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.SmartAccountViewModel
import com.walletconnect.QrDialogBinding
import com.walletconnect.BaseBindingBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class WalletConnectQRFragment : BaseBindingBottomSheet<QrDialogBinding>(R.layout.pn_fragment_wallet_connect_qr) {

    val viewModel: SmartAccountViewModel by activityViewModels()

    private fun generateQrCode(data: String) {
        lifecycleScope.launch {
            try {
                // Encoding runs on the Default dispatcher to keep it off the main thread; the
                // bitmap is set on the image after withContext returns to lifecycleScope's own
                // dispatcher.
                val qrCodeBitmap = withContext(Dispatchers.Default) {
                    BarcodeEncoder().encodeBitmap(data, BarcodeFormat.QR_CODE, 512, 512)
                }
                binding.qrImage.setImageBitmap(qrCodeBitmap)
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    override fun initView() {
        super.initView()
        // The non-null assertion means the sheet must be created with DATA_KEY set, as show does;
        // otherwise initView throws a NullPointerException.
        val data = arguments?.getString(DATA_KEY)!!
        generateQrCode(data)
    }

    override fun setListeners() {
        super.setListeners()
        binding.closeButton.setOnSafeClickListener {
            dismiss()
        }
    }

    fun hide() {
        // Unlike dismiss, this does not throw if the host's state has already been saved.
        this.dismissAllowingStateLoss()
    }

    @Keep
    companion object {
        val DATA_KEY = "data_key"

        fun show(fm: FragmentManager, qrStr: String): WalletConnectQRFragment {
            val fragment = WalletConnectQRFragment()
            val bundle = Bundle()
            bundle.putString(DATA_KEY, qrStr)
            fragment.arguments = bundle
            fragment.show(fm, "javaClass")
            return fragment
        }
    }

}

/*
 * Checks the receive sheet end to end. From the home's Receive button, the test waits for the
 * sheet's QR image. It decodes that image back to text with ZXing and compares the text with the
 * address startWallet returned. It then taps the confirm button and expects the same address on
 * the clipboard.
 */
package com.zendetor.gui.ui.receive

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.core.graphics.drawable.toBitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.walletconnect.ReceiveWalletFragment
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.ui.wallet.WalletMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Native graphics mode makes the QR drawable hold real pixels that ZXing can read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiveTest : WalletTestBase() {
    @Test
    fun receiveShowsTheAddressQrAndCopiesIt() {
        // One EVM chain with id 1 and no funded accounts is enough here.
        val me = startWallet("""{"evm":[{"chainId":1}]}""")
        PNRouter.navigatorWallet()
        val home = launched(WalletMainActivity::class.java)
        click(home.findViewById(R.id.btnReceive))
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val receive = launched(WalletReceiverActivity::class.java)
        lateinit var sheet: ReceiveWalletFragment
        idleUntil { receive.supportFragmentManager.fragments.filterIsInstance<ReceiveWalletFragment>().singleOrNull()?.also { sheet = it } != null }
        val qr = sheet.binding.icon
        // Advances the main looper 100 ms per try until the QR image view has a drawable.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); qr.drawable != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The drawable is scaled to 600 by 600 and its pixels are fed to ZXing as RGB luminance;
        // PURE_BARCODE tells the reader the image is nothing but the code, so it skips searching a
        // larger scene.
        val bitmap = qr.drawable.toBitmap(600, 600)
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        val text = QRCodeReader().decode(source, mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertEquals(me, text)
        click(sheet.binding.confirmButton)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(me, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}

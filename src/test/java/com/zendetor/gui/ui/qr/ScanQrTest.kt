/*
 * Drives the QR scanner screen under Robolectric by feeding it picture files, then checks where
 * each decoded text leads. picture writes a PNG holding a QR code or nothing. pick opens the
 * gallery from the scanner and hands that file straight to the picture selector's result listener.
 * Each test then asserts whether the scanner finished. An address code leads on to a filled send
 * form, and a WalletConnect pairing code emits a session proposal. Any other text, or no code at
 * all, leaves the scanner open with an error toast.
 */
package com.zendetor.gui.ui.qr

import android.content.Intent
import com.connect.common.ConnectCallback
import com.connect.common.IConnectAdapter
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.walletconnect.DisplayMode
import com.walletconnect.FragmentEvmSendBinding
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import com.zendetor.api.ledger.Ledgers
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.ui.send.WalletSendActivity
import com.zendetor.gui.ui.send.fragment.WalletEvmSendFragment
import com.zendetor.gui.ui.wallet.WalletMainActivity
import com.zendetor.walletconnect.domain.ParticleWalletDelegate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.particle.chains.ChainInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import particle.auth.adapter.ParticleConnectAdapter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Native graphics mode gives bitmaps real pixels, which the scanner needs in order to read a code
 * from the picked file.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanQrTest : WalletTestBase() {
    /**
     * Ledger seed with one EVM chain, id 1, where the base class's ADDRESS holds 10^18 wei, that
     * is 1 ETH.
     */
    private val genesis = """{"evm":[{"chainId":1,"accounts":{"$ADDRESS":{"native":"1000000000000000000"}}}]}"""

    /** A picture file: the QR code of [text], or a blank picture when [text] is null. */
    private fun picture(text: String?): String {
        // A 300 by 300 ZXing module matrix, or null when there is no text, in which case the loop
        // below paints every pixel white.
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // Set modules become black (0) and all others white; with a null matrix the comparison
        // with true fails for every pixel, so the picture holds no code.
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix?.get(x, y) == true) 0 else 0xFFFFFF)
        // The temp file's path is what the gallery result carries, so the scanner reads the
        // picture back from disk.
        return File.createTempFile("qrcode", ".png").also { ImageIO.write(image, "png", it) }.path
    }

    /** In [scanner], the user opens the gallery and picks [path]. */
    private fun pick(scanner: ScanQrActivity, path: String) {
        // the picker drops taps 600 ms apart by the clock, which each test starts anew
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        click(scanner.findViewById(R.id.btScanPic))
        // check throws unless the gallery button started the picture selector; nextStartedActivity
        // also consumes that intent, so later peeks see only what comes after it.
        check("PictureSelector" in shadowOf(app).nextStartedActivity.component!!.className)
        // Answers the selector through its configured result listener with one picked item whose
        // realPath is the file, which is where the scanner takes over and decodes it.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = path }))
    }

    /**
     * Opens the scanner as if from the home, through the from extra; setup runs it through create,
     * start and resume.
     */
    private fun scannerFromHome() = Robolectric.buildActivity(ScanQrActivity::class.java,
        Intent(app, ScanQrActivity::class.java).putExtra("from", DisplayMode.HOME)).setup().get()

    @Test
    fun scannedAddressOpensSend() {
        startWallet(genesis)
        PNRouter.navigatorWallet()
        val home = launched(WalletMainActivity::class.java)
        click(home.findViewById(R.id.ivScan))
        val scanner = launched(ScanQrActivity::class.java)
        // ethereum:<address>@1 is a payment URI naming chain id 1, and the scanner must accept it
        // and finish.
        pick(scanner, picture("ethereum:$TO@1"))
        assertTrue(scanner.isFinishing)
        // The scanner's result goes back to the home, which must then start the send screen with
        // the scanned address in its EVM form.
        returnResult(home, scanner)
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == WalletSendActivity::class.java.name }
        val send = launched(WalletSendActivity::class.java)
        idleUntil { send.supportFragmentManager.fragments.isNotEmpty() }
        val form = send.supportFragmentManager.fragments.filterIsInstance<WalletEvmSendFragment>().single().binding as FragmentEvmSendBinding
        assertEquals(TO, form.etAddress.text.toString())
    }

    @Test
    fun walletConnectCodePairs() {
        // Sets the wallet up by hand instead of through startWallet: a cleared database, the
        // ledger seed, Ethereum as the chain, and one connect adapter whose account becomes the
        // wallet.
        val particle = ParticleConnectAdapter("scan-test")
        DBService.clearAll()
        Ledgers.load(genesis)
        ParticleNetwork.init(app, ChainInfo.Ethereum)
        ParticleConnect.init(listOf<IConnectAdapter>(particle))
        ParticleWallet.init(app, null)
        var address: String? = null
        particle.connect(null, object : ConnectCallback {
            override fun onConnected(account: Account) { address = account.publicAddress }
            // Kotlin's error throws, so a connect failure fails the test at once instead of
            // leaving the wait below to run on.
            override fun onError(error: ConnectError) = error("$error")
        })
        idleUntil { address != null }
        runBlocking { ParticleWallet.setWallet(address!!, particle) }
        // Proposes a session as a dApp would, asking for personal_sign on eip155:1; the returned
        // pairing URI is the text the QR code carries.
        val uri = SignClient.propose(Sign.Model.AppMetaData("Example DApp", "", "https://dapp.example", emptyList(), null),
            mapOf("eip155" to Sign.Model.Namespace.Proposal(listOf("eip155:1"), listOf("personal_sign"), emptyList())))
        val scanner = scannerFromHome()
        pick(scanner, picture(uri))
        assertTrue(scanner.isFinishing)
        // withTimeout fails the test if no WalletConnect event arrives within 5 seconds, and the
        // first event must be this dApp's proposal.
        val proposal = runBlocking { withTimeout(5000) { ParticleWalletDelegate.wcEventModels.first() } }
        assertEquals("Example DApp", (proposal as Sign.Model.SessionProposal).name)
    }

    @Test
    fun foreignOrUnreadableCodeSaysSoAndScansOn() {
        startWallet(genesis)
        val scanner = scannerFromHome()
        // One text that is neither an address nor a pairing URI, then null for a picture with no
        // code at all.
        for (text in listOf("hello, not an address", null)) {
            // Clearing the toasts first makes lastToast report this round's toast, not the one
            // from the round before.
            ShadowToast.reset()
            pick(scanner, picture(text))
            // The scanner stays open so the user can scan again.
            assertFalse(scanner.isFinishing)
            assertTrue(lastToast().contains(app.getString(R.string.pn_qr_scan_error)))
        }
    }

    companion object {
        const val TO = "0x70997970C51812dc3A010C7d01b50e0d17dc79C8"
    }
}

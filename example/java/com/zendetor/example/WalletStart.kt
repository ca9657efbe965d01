package com.zendetor.example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evm.adapter.EVMConnectAdapter
import com.zendetor.api.appinfo.AppInfoServer
import com.zendetor.api.ledger.Ledgers
import com.zendetor.base.ParticleNetwork
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.ui.wallet.WalletMainActivity
import kotlinx.coroutines.runBlocking
import network.particle.chains.ChainInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.time.Duration

/**
 * The host's start: what an app does to open the wallet. Robolectric stands in for the device;
 * the chain stand-in starts from example/genesis.json, the app-info stand-in serves example/appinfo.
 * Run with `mvn -B test -Dtest=WalletStart`: prints the texts the wallet home shows and writes a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1280dp-xhdpi") // tall enough for the whole token list
class WalletStart {
    @Test
    fun start() {
        // the host app: its context and starting chain, and where the stand-ins find their data
        val app = RuntimeEnvironment.getApplication()
        ShadowProcess.setPid(ProcessHandle.current().pid().toInt()) // a device's process has its /proc entry
        ParticleNetwork.init(app, ChainInfo.Ethereum, settings = mapOf(
            Ledgers.SETTING_GENESIS to File("example/genesis.json").absolutePath,
            AppInfoServer.SETTING_DIR to File("example/appinfo").absolutePath,
        ))
        AppInfoServer.start()
        val adapter = EVMConnectAdapter()
        ParticleConnect.init(listOf(adapter))
        ParticleWallet.init(app, listOf(ChainInfo.Ethereum))

        // a wallet imported from a private key (Hardhat's test account #0), then the wallet home
        val account = runBlocking { adapter.importWalletFromPrivateKey(KEY) } ?: error("private key import failed")
        runBlocking { ParticleWallet.setWallet(account.publicAddress, adapter) }
        PNRouter.navigatorWallet()
        val intent = shadowOf(app).nextStartedActivity ?: error("navigatorWallet started no activity")
        check(intent.component?.className == WalletMainActivity::class.java.name) { "navigatorWallet started $intent" }
        val activity = Robolectric.buildActivity(WalletMainActivity::class.java, intent).setup().get()

        // the main looper runs in steps of fake time while the background sync fills the store
        val looper = shadowOf(Looper.getMainLooper())
        val root = activity.window.decorView
        var settle = 0
        for (i in 0 until 300) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            if (tokenListShown(root) && ++settle >= 30) break
        }
        check(tokenListShown(root)) { "the token list did not show; the screen shows: ${texts(root)}" }

        println("\n---- wallet home (${activity.javaClass.simpleName}) ----")
        texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start/home.png").absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("---- screen: $png")
        AppInfoServer.stop()
    }

    private fun visible(v: View) = v.isShown && v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(Rect())

    /** Texts of the visible TextViews, in drawing order. */
    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (!visible(v)) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** A visible list of the paged (stored) rows has rows, not the loading skeleton. */
    private fun tokenListShown(v: View): Boolean = visible(v) && (
        v is RecyclerView && v.adapter is PagingDataAdapter<*, *> && v.adapter!!.itemCount > 0 && v.childCount > 0 ||
            v is ViewGroup && (0 until v.childCount).any { tokenListShown(v.getChildAt(it)) })

    companion object {
        const val KEY = "0xac0974bec39a17e36ba4a6b4d238ff944bacb478cbed5efcae784d7bf4f2ff80"
    }
}

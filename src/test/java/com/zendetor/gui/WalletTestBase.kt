package com.zendetor.gui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.connect.common.IConnectAdapter
import com.evm.adapter.EVMConnectAdapter
import com.solana.adapter.SolanaConnectAdapter
import com.zendetor.api.ledger.Ledgers
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.connect.ParticleConnect
import kotlinx.coroutines.runBlocking
import network.particle.chains.ChainInfo
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

/** The host's part, as the start's example does it, for the tests: a ledger seeded by each test, the
 *  SDK set up, a local wallet imported and set. */
@RunWith(RobolectricTestRunner::class)
abstract class WalletTestBase {
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected val evmAdapter = EVMConnectAdapter()
    protected val solanaAdapter = SolanaConnectAdapter()

    /** Seeds the ledger with [genesis], sets up the SDK on [chain] and makes the wallet of [key] current. */
    protected fun startWallet(genesis: String, chain: ChainInfo = ChainInfo.Ethereum, key: String = KEY,
                              chains: List<ChainInfo>? = null): String {
        DBService.clearAll()
        Ledgers.load(genesis)
        ParticleNetwork.init(app, chain)
        ParticleConnect.init(listOf<IConnectAdapter>(evmAdapter, solanaAdapter))
        ParticleWallet.init(app, chains)
        ParticleWallet.setSupportChain(chains) // init does its work once a JVM; the chains are each test's
        val adapter = if (chain.isSolanaChain) solanaAdapter else evmAdapter
        val address = runBlocking { adapter.importWalletFromPrivateKey(key) }!!.publicAddress
        runBlocking { ParticleWallet.setWallet(address, adapter) }
        return address
    }

    /** Starts the activity that the last startActivity asked for. */
    protected fun <T : Activity> launched(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper (and lets background work land) until [done] holds, or fails. */
    protected fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The texts of the visible TextViews under [view]. */
    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps [view] as a user does, a while after the last tap (the screens drop taps closer than 1 s). */
    protected fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        check(view.performClick()) { "$view has no click listener" }
    }

    /** Hands back to [caller] the result that [done] (started by it for a result) finished with. */
    protected fun returnResult(caller: Activity, done: Activity) =
        shadowOf(caller).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)

    /** The text of the last toast shown. */
    protected fun lastToast(): String = ShadowToast.getLatestToast()?.let { t -> t.view?.let { texts(it) } }
        ?.joinToString(" ") ?: ShadowToast.getTextOfLatestToast() ?: ""

    /** As [idleUntil], letting [ms] of the main looper's clock pass between checks (posted delays run). */
    protected fun wait(ms: Long = 100, done: () -> Boolean) = idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); done()
    }

    /** Lays [v] out on a 1080 x 1920 screen, so that its lists bind their rows. */
    protected fun layout(v: ViewGroup) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
    }

    /** The first TextView under [view] that shows [text]. */
    protected fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The first view under [view] (itself included) of [type]. */
    protected fun find(view: View, type: Class<*>): View? = if (type.isInstance(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /** The r, s and v of a 65-byte hex signature. */
    protected fun signatureData(hex: String) = Numeric.hexStringToByteArray(hex).let {
        Sign.SignatureData(it[64], it.copyOfRange(0, 32), it.copyOfRange(32, 64))
    }

    private val screens = ArrayList<Activity>()

    @Before
    fun trackScreens() = app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) { screens += activity }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })

    /** Closes the screens a test left open, so their work (event collectors, polling, bus subscribers)
     *  ends with the test instead of taking events meant for the next one. */
    @After
    fun closeScreens() {
        for (activity in screens.reversed()) runCatching {
            if ((activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity)
            }
        }
    }

    companion object {
        /** A well-known test key (Hardhat's account 0) and its address. */
        const val KEY = "0xac0974bec39a17e36ba4a6b4d238ff944bacb478cbed5efcae784d7bf4f2ff80"
        const val ADDRESS = "0xf39Fd6e51aad88F6F4ce6aB8827279cffFb92266"
    }
}

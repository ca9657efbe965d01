/*
 * Tests PNRouter: each RouterPath opens its activity with its parameter; the login gate and host
 * interceptors run in priority order and can interrupt a navigation or be skipped; and the
 * login-method sheet reports the choice through LoginTypeCallBack. Every test starts from
 * startWallet. Interceptors added with addInterceptor stay for the whole process, so
 * HostInterceptor installs itself once. It is then steered through its companion fields, which the
 * finally block resets.
 */
package com.zendetor.gui.router

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zendetor.api.service.DBService
import com.zendetor.base.model.LoginType
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.ui.login.LoginTypeCallBack
import com.zendetor.gui.ui.nft_detail.NftDetailParams
import com.zendetor.gui.ui.nft_detail.WalletNftDetailActivity
import com.zendetor.gui.ui.receive.ReceiveData
import com.zendetor.gui.ui.receive.WalletReceiverActivity
import com.zendetor.gui.ui.send.WalletSendActivity
import com.zendetor.gui.ui.send.WalletSendParams
import com.zendetor.gui.ui.setting.address_book.AddressBookActivity
import com.zendetor.gui.ui.token_detail.TokenTransactionRecordsParams
import com.zendetor.gui.ui.token_detail.WalletTokenDetailActivity
import com.zendetor.gui.ui.wallet.WalletMainActivity
import com.zendetor.gui.utils.WalletUtils
import kotlinx.coroutines.runBlocking
import network.particle.chains.ChainInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// The router, its login gate and host interceptors, and the login-method picker.
class PNRouterTest : WalletTestBase() {

    @Test
    fun eachPathOpensItsScreenWithItsParams() {
        startWallet(GENESIS)
        // Maps each path to the parameter it is built with (null when it takes none) and the
        // activity it must open.
        val params = mapOf(
            RouterPath.Wallet to (null to WalletMainActivity::class.java),
            RouterPath.TokenSend to (WalletSendParams("native", ADDRESS, java.math.BigInteger.TEN) to WalletSendActivity::class.java),
            RouterPath.TokenReceive to (ReceiveData(USDC) to WalletReceiverActivity::class.java),
            RouterPath.TokenTransactionRecords to (TokenTransactionRecordsParams(USDC) to WalletTokenDetailActivity::class.java),
            RouterPath.NftDetails to (NftDetailParams(USDC, "1", null) to WalletNftDetailActivity::class.java),
            RouterPath.AddressBook to (null to AddressBookActivity::class.java),
        )
        // The map must cover every RouterPath, so adding a path fails this test until the path is
        // listed here.
        assertEquals(RouterPath.values().toSet(), params.keys)
        for ((path, target) in params) {
            val (param, screen) = target
            (if (param == null) PNRouter.build(path) else PNRouter.build(path, param)).navigation()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // The parameter travels as a Parcelable extra keyed by the path's toString. For paths
            // without one the extra is null.
            assertEquals(param, intent.getParcelableExtra<android.os.Parcelable>(path.toString()))
            // Every intent must carry FLAG_ACTIVITY_NEW_TASK.
            assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
        // A receive screen with no token must still set up its fragment.
        PNRouter.build(RouterPath.TokenReceive, ReceiveData(null)).navigation()
        val receive = launched(WalletReceiverActivity::class.java)
        idleUntil { receive.supportFragmentManager.fragments.isNotEmpty() }
    }

    @Test
    fun loginGateAndHostInterceptorsRunByPriorityUnlessIgnored() {
        startWallet(GENESIS)
        HostInterceptor.install()
        // Assigning a list turns recording on; while ran is null the interceptors record nothing.
        HostInterceptor.ran = ArrayList()
        try {
            val result = Outcome()
            PNRouter.build(RouterPath.AddressBook).navigation(result)
            // The higher priority runs first: 2000, then the login gate at 1000 (not recorded),
            // then 10.
            assertEquals(listOf(2000, 10), HostInterceptor.ran)
            assertEquals("arrived", result.value)
            assertEquals(AddressBookActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

            // With block set, the priority-10 interceptor interrupts, and its message reaches
            // onInterrupt.
            HostInterceptor.block = true
            PNRouter.build(RouterPath.AddressBook).navigation(result)
            assertEquals("blocked by host", result.value)
            assertNull(shadowOf(app).nextStartedActivity)
            // ignoreInterceptor(true) skips every interceptor, so the blocked path opens.
            PNRouter.build(RouterPath.AddressBook).ignoreInterceptor(true).navigation()
            assertEquals(AddressBookActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            HostInterceptor.block = false

            // the last wallet logged out: gated paths stop at the login interceptor
            runBlocking { WalletUtils.logout(DBService.walletInfoDao.getSelectedWallet()!!, openIntent = false) }
            // Cleared, so only the interceptors that run after logout are recorded.
            HostInterceptor.ran!!.clear()
            PNRouter.build(RouterPath.TokenSend, WalletSendParams("native", ADDRESS, java.math.BigInteger.TEN)).navigation(result)
            assertEquals("not login", result.value)
            // Only 2000 ran: the login gate at 1000 stopped the chain with "not login" before 10
            // could run.
            assertEquals(listOf(2000), HostInterceptor.ran)
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            HostInterceptor.ran = null
            HostInterceptor.block = false
        }
    }

    @Test
    fun loginListHandsBackTheChosenMethod() {
        startWallet(GENESIS)
        // With Ethereum as the only chain, the sheet offers EVM options only.
        ParticleWallet.setSupportChain(listOf(ChainInfo.Ethereum))
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val chosen = ArrayList<Any>()
            PNRouter.navigatorLoginList(host.supportFragmentManager, object : LoginTypeCallBack {
                override fun onLoginType(loginType: LoginType) { chosen += loginType }
                override fun onLoginConnect(walletName: String) { chosen += walletName }
            })
            idleUntil { host.supportFragmentManager.fragments.isNotEmpty() }
            val sheet = host.supportFragmentManager.fragments[0].requireView()
            assertEquals(View.GONE, sheet.findViewById<View>(R.id.llSolLoginOpt).visibility)
            assertFalse(sheet.findViewById<View>(R.id.rlLoginPhantom).isShown) // an EVM-only host offers no Solana wallet
            listOf(R.id.rlLoginEmail, R.id.rlLoginTwitter, R.id.rlLoginTwitch, R.id.rlLoginPrivateKey, R.id.rlLoginTrust,
                R.id.rlLoginWalletConnect).forEach { click(sheet.findViewById<View>(it)) }
            // Email, Twitter and Twitch come back as LoginType values through onLoginType. The
            // private-key row reports the "EVMConnect" adapter name, and Trust and WalletConnect
            // come back by wallet name through onLoginConnect.
            assertEquals(listOf(LoginType.EMAIL, LoginType.TWITTER, LoginType.TWITCH, "EVMConnect", "Trust", "WalletConnect"), chosen)
        } finally {
            ParticleWallet.setSupportChain(null)
        }
    }

    /**
     * Keeps the last outcome: "arrived", or the message of the error that interrupted the
     * navigation.
     */
    private class Outcome : NavigationCallback {
        var value: String? = null
        override fun onArrival(metadata: RouterMeta) { value = "arrived" }
        override fun onInterrupt(metadata: RouterMeta, error: Throwable) { value = error.message }
    }

    /** Two host interceptors around the login gate (priority 1000); the router keeps them for the process. */
    private class HostInterceptor(private val priority: Int) : Interceptor {
        override fun priority() = priority
        override fun process(metadata: RouterMeta): InterceptorResult {
            ran?.add(priority)
            // Only the priority-10 interceptor blocks; every other call passes the metadata on
            // unchanged.
            return if (block && priority == 10) InterceptorResult.Interrupt(Throwable("blocked by host"))
            else InterceptorResult.Continue(metadata)
        }

        companion object {
            var ran: MutableList<Int>? = null
            var block = false
            private var installed = false
            fun install() {
                // A second install would add both interceptors again, so each would then run twice
                // per navigation.
                if (installed) return
                installed = true
                PNRouter.addInterceptor(HostInterceptor(10))
                PNRouter.addInterceptor(HostInterceptor(2000))
            }
        }
    }

    companion object {
        const val USDC = "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"
        /**
         * One EVM chain with id 1, where the account holds 2 native coins and 5 USDC (5000000 at 6
         * decimals), priced in USD.
         */
        val GENESIS = """{"evm": [{"chainId": 1, "baseFeeGwei": "20",
            "tokens": [{"address": "$USDC", "name": "USD Coin", "symbol": "USDC", "decimals": 6}],
            "accounts": {"$ADDRESS": {"native": "2000000000000000000", "tokens": {"$USDC": "5000000"}}},
            "prices": {"native": {"usd": 3000.0}, "$USDC": {"usd": 1.0}}}]}"""
    }
}

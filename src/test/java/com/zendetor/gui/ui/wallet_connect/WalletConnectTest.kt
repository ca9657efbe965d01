/*
 * Runs the wallet's WalletConnect flow end to end under Robolectric: pairing URIs reach the
 * approval sheet from the scanner, a deep link and the DApp browser; approval answers with the
 * current wallet's accounts or a rejection; a connected dApp's requests come back signed or sent;
 * the connected-sites screen disconnects one session. Each test first calls start, which resets
 * storage, loads a ledger funding the signer and its smart address, initialises the SDK and opens
 * the home, which must stay alive to receive events until closeHome destroys it. The helpers
 * chain: propose builds the dApp's URI, connect feeds it to the home, approval waits for the
 * sheet, tap presses a button and SignClient.answerTo reads the wallet's reply.
 */
package com.zendetor.gui.ui.wallet_connect

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.recyclerview.widget.RecyclerView
import auth.core.adapter.AuthCoreAdapter
import com.connect.common.ConnectCallback
import com.connect.common.EvmKey
import com.connect.common.IConnectAdapter
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.google.gson.Gson
import com.walletconnect.DisconnectDialog
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import com.zendetor.api.ledger.Ledgers
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ParticleWallet.navigatorDAppBrowser
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.ui.browser.DAppBrowserActivity
import com.zendetor.gui.ui.dialog.aafee.AAFeeChoiceActivity
import com.zendetor.gui.ui.qr.ScanQrActivity
import com.zendetor.gui.ui.setting.SettingActivity
import com.zendetor.gui.ui.setting.connected_site.ConnectedSiteActivity
import com.zendetor.gui.ui.wallet.WalletMainActivity
import java.math.BigInteger
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import network.particle.chains.ChainInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign as Web3Sign
import org.web3j.crypto.StructuredDataEncoder
import particle.auth.adapter.ParticleConnectAdapter

class WalletConnectTest : WalletTestBase() {
    private val login = "wc-" + System.nanoTime() // sessions outlive a test: each test's wallets are its own
    /**
     * The address for this login id; the tests expect the particle adapter, signed in with the
     * same id, to report this account.
     */
    private val me = EvmKey.fromId(login).address
    /**
     * The smart-account address tied to me; the !! fails construction of the test if the service
     * gives none.
     */
    private val smart = ParticleNetwork.biconomyService.getSmartAddress(me)!!
    /**
     * Chain 1 funds me with 2×10^18 and the smart address with 10^18 native units; TO is absent,
     * so it starts at zero.
     */
    private val genesis = """{"evm": [{"chainId": 1, "baseFeeGwei": "20",
        "accounts": {"$me": {"native": "2000000000000000000"}, "$smart": {"native": "1000000000000000000"}}}]}"""
    private val particle = ParticleConnectAdapter(login)
    /**
     * A second login id gives a second wallet, used where a session must belong to another wallet.
     */
    private val authCore = AuthCoreAdapter("$login-b")
    /**
     * Set only at the end of start, so closeHome must check whether it was ever set.
     */
    private lateinit var home: ActivityController<WalletMainActivity>

    /** The home collects the WalletConnect events while it lives: end it with the test. */
    @After
    fun closeHome() {
        if (::home.isInitialized) home.pause().stop().destroy()
    }

    /** The host sets up the SDK, signs in with the sign-in service (the wallets WalletConnect serves) and opens the home. */
    private fun start() {
        // Storage is cleared before the ledger and SDK come up, so data stored by an earlier test
        // does not carry over.
        DBService.clearAll()
        Ledgers.load(genesis)
        ParticleNetwork.init(app, ChainInfo.Ethereum)
        // Both sign-in adapters are registered so that use can switch between their wallets.
        ParticleConnect.init(listOf(evmAdapter, particle, authCore))
        ParticleWallet.init(app, null)
        ParticleWallet.setSupportChain(null)
        use(particle)
        PNRouter.navigatorWallet()
        // The router only records a start intent; the home is built from that very intent so it
        // gets the router's extras.
        home = Robolectric.buildActivity(WalletMainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /** Signs in with [adapter] and makes its wallet the current one. */
    private fun use(adapter: IConnectAdapter) {
        var address: String? = null
        // connect answers through the callback, so the address is polled; an error throws and ends
        // the test.
        adapter.connect(null, object : ConnectCallback {
            override fun onConnected(account: Account) { address = account.publicAddress }
            override fun onError(error: ConnectError) = error("$error")
        })
        idleUntil { address != null }
        // setWallet is a suspend function, hence runBlocking.
        runBlocking { ParticleWallet.setWallet(address!!, adapter) }
    }

    /** What a dApp does to connect: proposes a session (Ethereum required, Polygon optional); returns its wc: URI. */
    private fun propose(name: String) = SignClient.propose(
        Sign.Model.AppMetaData(name, "", "https://${name.lowercase()}.example", listOf("https://${name.lowercase()}.example/icon.png"), null),
        mapOf("eip155" to Sign.Model.Namespace.Proposal(listOf("eip155:1"), listOf("personal_sign"), listOf("chainChanged"))),
        mapOf("eip155" to Sign.Model.Namespace.Proposal(listOf("eip155:137"), listOf("eth_signTypedData_v4"), emptyList())))

    /** The session approval the home opened for a proposal, its sheet up. */
    private fun approval(): WalletConnectDialogActivity {
        // peek leaves the intent in place so that launched can build the dialog from it.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == WalletConnectDialogActivity::class.java.name }
        val dialog = launched(WalletConnectDialogActivity::class.java)
        // The sheet is a fragment whose view appears later; tap needs that view to find its
        // buttons.
        idleUntil { dialog.supportFragmentManager.fragments.firstOrNull()?.view != null }
        return dialog
    }

    /**
     * The proposal travels to the dialog as Gson JSON in the DATA_KEY extra; reading it back shows
     * which dApp the sheet is for.
     */
    private fun WalletConnectDialogActivity.proposal() =
        Gson().fromJson(intent.getStringExtra("DATA_KEY"), Sign.Model.SessionProposal::class.java)

    private fun WalletConnectDialogActivity.tap(id: Int) = click(supportFragmentManager.fragments[0].requireView().findViewById(id))

    /** The dApp of [name] connects through a deep link and the user approves it; returns the session. */
    private fun connect(name: String): Sign.Model.Session {
        val uri = propose(name)
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        approval().tap(R.id.btConnect)
        // answerTo stays null until the wallet replies, then holds a Session or, as in the
        // rejection case, a RejectedSession.
        idleUntil { SignClient.answerTo(uri) != null }
        return SignClient.answerTo(uri) as Sign.Model.Session
    }

    @Test
    fun wcLinksPairFromTheScannerADeepLinkAndTheBrowser() {
        start()
        // the home's scanner reads a wc: code
        click(home.get().findViewById(R.id.ivScan))
        val scanner = launched(ScanQrActivity::class.java)
        scanner.onScanQRCodeSuccess(propose("Scanned"))
        // The scanner hands the code on and closes itself.
        assertTrue(scanner.isFinishing)
        assertEquals("Scanned", approval().proposal().name)

        // a wc: deep link into the home
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(propose("Linked"))))
        assertEquals("Linked", approval().proposal().name)
        // the home, recreated as on a rotation, still takes proposals
        home.recreate()
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(propose("Turned"))))
        assertEquals("Turned", approval().proposal().name)

        // a page in the DApp browser follows a link that carries a wc: URI; an ordinary link just loads
        ParticleNetwork.navigatorDAppBrowser("https://dapp.example")
        val browser = launched(DAppBrowserActivity::class.java)
        idleUntil { browser.fragment?.view != null }
        val page = browser.fragment!!.binding.browser
        // The wc: URI rides URL-encoded in a query parameter; the ordinary link goes second, so
        // lastLoadedUrl checks that the page loaded it, and the approval proves the first link was
        // taken as a proposal.
        for (link in listOf("https://dapp.example/connect?uri=" + URLEncoder.encode(propose("Paged"), "UTF-8"), "https://dapp.example/next")) {
            shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
                override fun getUrl() = Uri.parse(link)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
        }
        assertEquals("https://dapp.example/next", shadowOf(page).lastLoadedUrl)
        assertEquals("Paged", approval().proposal().name)
    }

    @Test
    fun sessionIsApprovedWithTheWalletsAccountsOrRejected() {
        start()
        val uri = propose("Demo")
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        var dialog = approval()
        val shown = texts(dialog.supportFragmentManager.fragments[0].requireView())
        // The sheet shows the dApp's URL and the current wallet's name; the message lists all
        // texts when this fails.
        assertTrue(shown.toString(), shown.containsAll(listOf("https://demo.example", ParticleWallet.wallet!!.name)))
        dialog.tap(R.id.btConnect)
        idleUntil { SignClient.answerTo(uri) != null }
        val session = (SignClient.answerTo(uri) as Sign.Model.Session).namespaces.getValue("eip155")
        // The optional Polygon chain is approved too, with the same address on both chains.
        assertEquals(listOf("eip155:1:$me", "eip155:137:$me"), session.accounts)
        assertEquals(listOf("eip155:1", "eip155:137"), session.chains)
        // The wallet grants more methods than the dApp asked for: eth_sendTransaction was never
        // proposed.
        assertTrue(session.methods.containsAll(listOf("personal_sign", "eth_sendTransaction", "eth_signTypedData_v4")))
        assertTrue(dialog.isFinishing)

        val refused = propose("Other")
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(refused)))
        dialog = approval()
        dialog.tap(R.id.btCancel)
        assertTrue(SignClient.answerTo(refused) is Sign.Model.RejectedSession)
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun dAppRequestsAreAnsweredWithSignaturesAndTransactionHashes() {
        start()
        val topic = connect("Demo").topic
        // Sends a request as the dApp on chain 1 and waits for the wallet's reply; an error reply
        // fails the cast to JsonRpcResult.
        fun answer(method: String, params: String): String {
            val id = SignClient.request(topic, "eip155:1", method, params)
            idleUntil { SignClient.responseTo(id) != null }
            return (SignClient.responseTo(id) as Sign.Model.JsonRpcResponse.JsonRpcResult).result
        }
        // The hex parameter holds the bytes of "hello", as the check below shows.
        val signature = answer("personal_sign", """["0x68656c6c6f", "$me"]""")
        // Recovers the signer of the prefixed message; Keys.getAddress gives lowercase hex without
        // 0x, hence the prefix and lowercase.
        assertEquals(me.lowercase(), "0x" + Keys.getAddress(Web3Sign.signedPrefixedMessageToKey("hello".toByteArray(), signatureData(signature))))

        val typed = """{"types": {"EIP712Domain": [{"name": "name", "type": "string"}], "Mail": [{"name": "contents", "type": "string"}]},
            "primaryType": "Mail", "domain": {"name": "Demo"}, "message": {"contents": "hi"}}"""
        val typedSignature = answer("eth_signTypedData_v4", """["$me", $typed]""")
        // Typed data is verified by recovering the signer from the EIP-712 hash of the same JSON.
        assertEquals(me.lowercase(), "0x" + Keys.getAddress(Web3Sign.signedMessageHashToKey(
            StructuredDataEncoder(typed).hashStructuredData(), signatureData(typedSignature))))

        // 0x3e8 is 1000, so TO, which started at zero, must hold exactly 1000 once the transaction
        // is mined with status 1.
        val hash = answer("eth_sendTransaction", """[{"from": "$me", "to": "$TO", "value": "0x3e8"}]""")
        idleUntil { Ledgers.evm(1).getTransaction(hash)?.status == 1 }
        assertEquals(BigInteger.valueOf(1000), Ledgers.evm(1).getBalance(TO))

        // in smart-account mode the user first chooses how to pay the fee; the smart account sends
        ParticleNetwork.biconomyService.enableBiconomyMode()
        try {
            val id = SignClient.request(topic, "eip155:1", "eth_sendTransaction", """[{"from": "$smart", "to": "$TO", "value": "0x3e8"}]""")
            // The request first opens the fee choice, so any started activity is the signal to go
            // on.
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            val fee = launched(AAFeeChoiceActivity::class.java)
            idleUntil { fee.supportFragmentManager.fragments.firstOrNull()?.view != null }
            click(fee.supportFragmentManager.fragments[0].requireView().findViewById(R.id.btSend))
            // The fee choice reports back to the home by an activity result, which must be
            // delivered by hand here.
            returnResult(home.get(), fee)
            idleUntil { SignClient.responseTo(id) != null }
            // A second 1000 makes 2000.
            assertEquals(BigInteger.valueOf(2000), Ledgers.evm(1).getBalance(TO))
            // The smart account started at 10^18 and paid 1000 plus any fee, hence at most 10^18 −
            // 1000.
            assertTrue(Ledgers.evm(1).getBalance(smart) <= BigInteger.TEN.pow(18) - BigInteger.valueOf(1000)) // sent by the smart account
        } finally {
            // The mode lives on the shared service, so it is switched off even when the test
            // fails.
            ParticleNetwork.biconomyService.disableBiconomyMode()
        }
    }

    /** (Not yet deployed, the deploy sheet comes first: SettingTest.) */
    @Test
    fun inSmartAccountModeADeployedAccountIsApprovedAtOnceWithTheSmartAccount() {
        start()
        // A deployed account skips the deploy sheet, so approval goes through at once.
        Ledgers.evm(1).markDeployed(smart)
        ParticleNetwork.biconomyService.enableBiconomyMode()
        try {
            // In this mode both chains carry the smart address rather than me.
            assertEquals(listOf("eip155:1:$smart", "eip155:137:$smart"), connect("Demo").namespaces.getValue("eip155").accounts)
        } finally {
            ParticleNetwork.biconomyService.disableBiconomyMode()
        }
    }

    @Test
    fun connectedSitesListTheWalletsSessionsAndDisconnectOne() {
        start()
        // The first session belongs to the authCore wallet; the list must leave it out and the
        // disconnect must leave it active.
        use(authCore)
        val elsewhere = connect("Elsewhere") // a session of another wallet
        use(particle)
        val first = connect("First")
        val second = connect("Second")
        click(home.get().findViewById(R.id.ivSetting))
        val settings = launched(SettingActivity::class.java)
        click(settings.findViewById(R.id.rlConnectedSite))
        val screen = launched(ConnectedSiteActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Only the rows' dApp URLs start with https, so the filter keeps just the site list.
        val sites = { texts(list).filter { it.startsWith("https") } }
        idleUntil { sites() == listOf("https://first.example", "https://second.example") }

        click(list.getChildAt(0).findViewById(R.id.tvDiconnect))
        var confirm: DisconnectDialog? = null
        // Captures the confirmation dialog while waiting for its view to exist.
        idleUntil { screen.supportFragmentManager.fragments.filterIsInstance<DisconnectDialog>().firstOrNull()?.also { confirm = it }?.view != null }
        click(confirm!!.requireView().findViewById(R.id.btn_agree))
        // Waits for any change of the list before checking that exactly the first site left.
        idleUntil { sites() != listOf("https://first.example", "https://second.example") }
        assertEquals(listOf("https://second.example"), sites())
        val active = SignClient.getListOfActiveSessions().map { it.topic }
        assertTrue(second.topic in active && first.topic !in active && elsewhere.topic in active)
    }

    companion object {
        const val TO = "0x70997970C51812dc3A010C7d01b50e0d17dc79C8"
    }
}

/*
 * Robolectric tests drive the DApp browser end to end: the DApp list, search history and back and
 * close on one side, and the page's JavaScript bridge on the other. A request is posted straight
 * into the bridge object the activity registers on its WebView, as the injected provider would
 * post it. The answer is read back from the scripts that ScriptRecordingWebView records, because
 * Robolectric runs no JavaScript. Approval sheets are found among the page fragment's child
 * fragments and tapped. Balances, transactions and signatures are checked against the ledgers
 * started from each test's genesis JSON.
 */
package com.zendetor.gui.ui.browser

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.connect.common.DisconnectCallback
import com.connect.common.SolanaKey
import com.connect.common.model.ConnectError
import com.walletconnect.ConnectApproveSheet
import com.walletconnect.SwitchChainFragment
import com.zendetor.api.appinfo.AppInfoServer
import com.zendetor.api.ledger.Base58
import com.zendetor.api.ledger.Ledgers
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet.navigatorDAppBrowser
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.ui.browser.webinterface.WebAppInterface
import com.zendetor.gui.ui.wallet.WalletMainActivity
import java.io.File
import java.math.BigInteger
import java.nio.file.Files
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import net.i2p.crypto.eddsa.EdDSAEngine
import net.i2p.crypto.eddsa.EdDSAPublicKey
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable
import net.i2p.crypto.eddsa.spec.EdDSAPublicKeySpec
import network.particle.chains.ChainInfo
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.crypto.StructuredDataEncoder

/** The WebView as Robolectric gives it (no JavaScript runs), keeping every script the page is asked to run. */
@Implements(WebView::class)
class ScriptRecordingWebView : ShadowWebView() {
    /**
     * Every script evaluated on this WebView, oldest first; `answer` and the onConnect and
     * onChainChanged checks search it, so nothing here is ever cleared.
     */
    val scripts = ArrayList<String>()

    @Implementation
    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
        // A null script is stored as an empty string, so the list never holds null.
        scripts += script.orEmpty()
        // The base shadow is still called so that it keeps the callback, which `pageStarts` later
        // answers through lastEvaluatedJavascriptCallback.
        super.evaluateJavascript(script, callback)
    }
}

@Config(shadows = [ScriptRecordingWebView::class], qualifiers = "h1600dp") // the page's header rows leave the list no room on a short screen
class DAppBrowserTest : WalletTestBase() {
    /**
     * Chain 1 gives ADDRESS 2 ether and TO 1 ether in wei, with a 20 gwei base fee; chain 137
     * gives ADDRESS 1 ether. The balance and transfer assertions below are worked from these
     * numbers.
     */
    private val genesis = """{"evm": [
        {"chainId": 1, "baseFeeGwei": "20", "accounts": {"$ADDRESS": {"native": "2000000000000000000"}, "$TO": {"native": "1000000000000000000"}}},
        {"chainId": 137, "accounts": {"$ADDRESS": {"native": "1000000000000000000"}}}]}"""
    /**
     * Counts posted requests, so every id made by `post` is new within a test, even when the same
     * method is asked again.
     */
    private var requests = 0

    /**
     * The DApp list server is started only by `appInfo`; stopping it after every test keeps one
     * test's list from reaching the next.
     */
    @After
    fun stopServer() = AppInfoServer.stop()

    /** The browser as the host opens it on [url], its page fragment set up. */
    private fun open(url: String = ""): DAppBrowserActivity {
        // Asks the SDK to open the browser on the given URL; `launched` then picks up the activity
        // that call started.
        ParticleNetwork.navigatorDAppBrowser(url)
        val browser = launched(DAppBrowserActivity::class.java)
        // The fragment and its binding are made after the activity starts, so helpers that read
        // `page` must wait for its view.
        idleUntil { browser.fragment?.view != null }
        return browser
    }

    /**
     * The WebView inside the browser fragment; it throws if the fragment is not yet attached.
     */
    private val DAppBrowserActivity.page get() = fragment!!.binding.browser
    private val DAppBrowserActivity.scripts get() = Shadow.extract<ScriptRecordingWebView>(page).scripts

    /** What the injected script does for the page on dapp.example: posts a request to the bridge; returns its id. */
    private fun DAppBrowserActivity.post(method: String, params: String = "[]", network: String = "ethereum"): String {
        // Putting the method in the id keeps `answer` from matching a script that was produced by
        // another request.
        val id = "req-${++requests}-$method"
        // The name `_particle_` must match the name the fragment registers its WebAppInterface
        // under; if it does not, this cast fails.
        val bridge = shadowOf(page).getJavascriptInterface("_particle_") as WebAppInterface
        // The outer id and the JSON-RPC id are the same, and origin is fixed to dapp.example,
        // which the approval sheet shows and which connections are remembered under.
        bridge.postRequest("""{"id":"$id","network":"$network","origin":"dapp.example",
            "payload":{"id":"$id","jsonrpc":"2.0","method":"$method","params":$params}}""")
        return id
    }

    /** The response the page got for request [id] (the JSON text handed to window[network].postResponse). */
    private fun DAppBrowserActivity.answer(id: String): JSONObject {
        // Filled by the wait below with the latest script that names the id.
        var script: String? = null
        // Polls until some recorded script contains the id, and takes the newest one if several
        // do.
        idleUntil { scripts.lastOrNull { id in it }.also { script = it } != null }
        // Keeps only the text inside the postResponse call, for example the quoted string in
        // window.ethereum.postResponse("{...}").
        val argument = script!!.substringAfter(".postResponse(").removeSuffix(")")
        // The argument is a JavaScript string literal, so JSONTokener first unquotes it into a
        // String, and only that String is parsed as the response object.
        return JSONObject(JSONTokener(argument).nextValue() as String)
    }

    /**
     * Posts a request and waits for its answer; it blocks until a response arrives, so it suits
     * only requests that need no sheet tap.
     */
    private fun DAppBrowserActivity.ask(method: String, params: String = "[]", network: String = "ethereum") =
        answer(post(method, params, network))

    /** The sheet of type [T] the page's fragment shows, once its view is up. */
    private inline fun <reified T : DialogFragment> DAppBrowserActivity.sheet(): T {
        // Filled by the wait below with the first fragment of type T.
        var sheet: T? = null
        // Waits for both the fragment's presence and its created view, so that `requireView` and
        // button lookups in the tests cannot fail.
        idleUntil { fragment!!.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.also { sheet = it }?.view != null }
        return sheet!!
    }

    /**
     * Serves one dapps.json, written into a fresh temporary directory, as the DApp list;
     * `stopServer` shuts it down after the test.
     */
    private fun appInfo(dapps: String) {
        val dir = Files.createTempDirectory("appinfo").toFile()
        File(dir, "dapps.json").writeText(dapps)
        AppInfoServer.start(dir)
    }

    @Test
    fun dAppListSearchHistoryAndNavigation() {
        // Swap Here lists chains 1 and 137, and Sol Art lists only 101. The wallet below starts on
        // the EVM genesis, and the list is expected to show Swap Here alone.
        appInfo("""[{"title": "Swap Here", "logo": "", "link": "https://swap.example", "chains": [1, 137]},
                    {"title": "Sol Art", "logo": "", "link": "https://art.example", "chains": [101]}]""")
        // The list server must already be up here, before the wallet starts and the home screen
        // opens the browser.
        startWallet(genesis)
        PNRouter.navigatorWallet()
        val home = launched(WalletMainActivity::class.java)
        click(home.findViewById(R.id.ivBrowser))
        val browser = launched(DAppBrowserActivity::class.java)
        idleUntil { browser.fragment?.view != null }
        val list = browser.fragment!!.binding.recyclerView
        // Waits for the adapter to have items and also for the RecyclerView to lay out children,
        // because `texts` reads the children.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        assertEquals(listOf("Swap Here"), texts(list))
        assertFalse(browser.fragment!!.binding.rlTop.isShown) // the error panel shows only for the error page

        // a listed DApp opens and joins the history
        click(list.getChildAt(0))
        // Tapping a listed DApp loads its link as is, and this visit is the oldest history entry
        // checked further down.
        assertEquals("https://swap.example", shadowOf(browser.page).lastLoadedUrl)

        // a typed word that is no address shows the error page; a typed address gets https and opens
        for ((typed, loaded) in listOf("hello" to "file:///android_asset/empty.html", "news.example" to "https://news.example")) {
            // Each pass opens the search screen from the address card and presses the IME search
            // action on the typed text.
            click(browser.fragment!!.binding.cardView)
            val search = launched(DAppBrowserSearchActivity::class.java)
            search.findViewById<EditText>(R.id.etSearch).apply { setText(typed) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            idleUntil { search.isFinishing }
            // Hands the search activity's result back to the browser, which then decides between
            // the error page and the https URL.
            returnResult(browser, search)
            assertEquals(loaded, shadowOf(browser.page).lastLoadedUrl)
            assertEquals(typed == "hello", browser.fragment!!.binding.rlTop.visibility == View.VISIBLE)
            if (typed == "hello") browser.fragment!!.binding.let { b -> // the button stands below the error title
                layout(b.root as ViewGroup)
                // Needs the layout pass above, since view positions stay zero until the views are
                // laid out.
                assertTrue(b.actionButton.top >= b.includedNoRecord.root.bottom)
            }
        }

        // the history keeps both, newest first; one entry deleted, then all cleared
        click(browser.fragment!!.binding.cardView)
        val search = launched(DAppBrowserSearchActivity::class.java)
        val history = search.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { texts(history) == listOf("news.example", "hello", "https://swap.example") }
        // Row 1 is "hello"; its delete icon removes only that entry.
        click(history.getChildAt(1).findViewById(R.id.ivDel))
        idleUntil { texts(history) == listOf("news.example", "https://swap.example") }
        // Checks the two toolbar actions by their shown labels before Clear all is tapped.
        assertEquals(listOf("Cancel", "Clear all"), listOf(R.id.cancel, R.id.clearAll).map { search.findViewById<TextView>(it).text.toString() })
        click(search.findViewById(R.id.clearAll))
        // Clear all empties the adapter, and the empty-record text then appears within the toolbar
        // binding's root.
        idleUntil { history.adapter!!.itemCount == 0 }
        assertTrue(app.getString(R.string.pn_no_record) in texts(search.binding.toolbarBinding.root))
        click(search.findViewById(R.id.cancel))
        assertTrue(search.isFinishing)

        // the page moves on twice: back returns a page and shows close; close ends the browser
        listOf("https://news.example", "https://news.example/a", "https://news.example/b").forEach { shadowOf(browser.page).pushEntryToHistory(it) }
        // Three entries were pushed onto the WebView's history, so going back once lands on the
        // middle one, /a.
        click(browser.fragment!!.binding.ivBack)
        assertEquals("https://news.example/a", browser.page.originalUrl)
        // ivShare is the control that appears after a back step, and tapping it finishes the
        // browser activity.
        assertEquals(View.VISIBLE, browser.fragment!!.binding.ivShare.visibility)
        click(browser.fragment!!.binding.ivShare)
        assertTrue(browser.isFinishing)
    }

    /** The WebView starts loading [url] and runs the scripts it is given (the provider and its set-up). */
    private fun DAppBrowserActivity.pageStarts(url: String) {
        // Tells the page's client that a load has started, which makes the fragment evaluate its
        // provider set-up scripts.
        shadowOf(page).webViewClient.onPageStarted(page, url, null)
        // Answers the last evaluated script with the JavaScript value null, so that set-up waiting
        // on that callback can go on to its next step.
        shadowOf(page).lastEvaluatedJavascriptCallback?.onReceiveValue("null")
    }

    /**
     * Reads `payload.result` from a bridge response; it throws if the response has no result.
     */
    private fun JSONObject.result() = getJSONObject("payload").get("result")
    /**
     * Reads `payload.error.code`, the field in which refusals are reported to the page.
     */
    private fun JSONObject.errorCode() = getJSONObject("payload").getJSONObject("error").getInt("code")

    @Test
    fun connectionIsAskedForThenRemembered() {
        val me = startWallet(genesis)
        val browser = open("https://dapp.example")
        // Before any approval, the origin gets an empty account list and no sheet is shown.
        assertEquals(0, (browser.ask("eth_accounts").result() as JSONArray).length())

        var id = browser.post("eth_requestAccounts")
        // Cancelling the sheet answers the pending request with error code 4001 instead of leaving
        // it unanswered.
        click(browser.sheet<ConnectApproveSheet>().requireView().findViewById(R.id.btCancel))
        assertEquals(4001, browser.answer(id).errorCode())

        id = browser.post("eth_requestAccounts")
        val sheet = browser.sheet<ConnectApproveSheet>()
        assertTrue(texts(sheet.requireView()).contains("dapp.example"))
        click(sheet.requireView().findViewById(R.id.btConnect))
        // Approving answers the same pending request with the wallet's address as the only
        // account.
        assertEquals(me, (browser.answer(id).result() as JSONArray).getString(0))
        // Polled because the approval is stored after the answer is sent; every poll posts a new
        // eth_accounts request with its own id.
        idleUntil { (browser.ask("eth_accounts").result() as JSONArray).optString(0) == me }
        assertEquals(me, (browser.ask("eth_requestAccounts").result() as JSONArray).getString(0)) // no sheet this time

        // the next time the page loads, its provider learns the account at once
        browser.pageStarts("https://dapp.example")
        // After a reload of a connected origin, the last set-up script passes the account list to
        // onConnect as a JSON string.
        idleUntil { browser.scripts.last() == "window.ethereum.onConnect('[\"$me\"]')" }
    }

    @Test
    fun pageSignsAndSendsThroughTheBridge() {
        val me = startWallet(genesis)
        val browser = open("https://dapp.example")
        // 0x68656c6c6f is the hex form of "hello", which is the message the recovery on the next
        // line prefixes and hashes.
        val signature = browser.ask("personal_sign", """["0x68656c6c6f", "$me"]""").result() as String
        // Keys.getAddress returns lowercase hex without 0x, so the wallet's address is lowercased
        // and the prefix is added before the comparison.
        assertEquals(me.lowercase(), "0x" + Keys.getAddress(Sign.signedPrefixedMessageToKey("hello".toByteArray(), signatureData(signature))))

        val typed = """{"types": {"EIP712Domain": [{"name": "name", "type": "string"}], "Mail": [{"name": "contents", "type": "string"}]},
            "primaryType": "Mail", "domain": {"name": "Demo"}, "message": {"contents": "hi"}}"""
        // The EIP-712 hash of the typed data, worked out here, must match what both method names
        // below sign.
        val hash = StructuredDataEncoder(typed).hashStructuredData()
        for (method in listOf("eth_signTypedData", "eth_signTypedData_v4")) {
            val typedSignature = browser.ask(method, JSONArray(listOf(me, typed)).toString()).result() as String
            assertEquals(me.lowercase(), "0x" + Keys.getAddress(Sign.signedMessageHashToKey(hash, signatureData(typedSignature))))
        }

        // no gas given: it is estimated; the transaction reaches the ledger
        val txHash = browser.ask("eth_sendTransaction", """[{"from": "$me", "to": "$TO", "value": "0x2386f26fc10000"}]""").result() as String
        // The call answers with the hash as soon as it is sent; waiting for status 1 makes sure it
        // was mined successfully on chain 1.
        idleUntil { Ledgers.evm(1).getTransaction(txHash)?.status == 1 }
        // The value 0x2386f26fc10000 is 10^16 wei, so TO's 10^18 from genesis becomes 10^18 +
        // 10^16.
        assertEquals(BigInteger.TEN.pow(18) + BigInteger.TEN.pow(16), Ledgers.evm(1).getBalance(TO))
    }

    @Test
    fun aSendRefusedAsNotConnectedLogsTheWalletOut() {
        val me = startWallet(genesis)
        val browser = open("https://dapp.example")
        evmAdapter.disconnect(me, object : DisconnectCallback {
            override fun onDisconnected() {}
            override fun onError(error: ConnectError) {}
        })
        // The adapter no longer holds the account, so the send is refused with code 10005 and
        // never reaches the ledger.
        assertEquals(10005, browser.ask("eth_sendTransaction", """[{"from": "$me", "to": "$TO", "value": "0x1"}]""").errorCode())
        // That refusal also deletes every stored wallet; the DAO is suspend, so it is queried
        // inside runBlocking.
        idleUntil { runBlocking { DBService.walletInfoDao.getAllWallets() }.isEmpty() }
        // After the logout, the app starts the all-wallets-exit action.
        assertEquals("network.particle.action.allwallet_exit", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun pageSwitchesChainOnceConfirmed() {
        startWallet(genesis)
        val browser = open("https://dapp.example")
        // 0x89 is chain 137, which the genesis offers.
        var id = browser.post("wallet_switchEthereumChain", """[{"chainId": "0x89"}]""")
        click(browser.sheet<SwitchChainFragment>().requireView().findViewById(R.id.btCancel))
        assertEquals(4001, browser.answer(id).errorCode())
        // A cancelled switch leaves the network on chain 1.
        assertEquals(1L, ParticleNetwork.chainInfo.id)

        // wallet_addEthereumChain for a chain the wallet already offers goes through the same
        // SwitchChainFragment as a switch.
        id = browser.post("wallet_addEthereumChain", """[{"chainId": "0x89", "chainName": "Polygon"}]""")
        click(browser.sheet<SwitchChainFragment>().requireView().findViewById(R.id.btConnect))
        // A confirmed switch sends a response that has no payload, so neither a result nor an
        // error goes back.
        assertFalse(browser.answer(id).has("payload"))
        // The page learns the new chain through onChainChanged, with the id in hex.
        idleUntil { browser.scripts.last() == """window["ethereum"].onChainChanged("0x89")""" }
        assertEquals(137L, ParticleNetwork.chainInfo.id)
        assertEquals(137L, runBlocking { DBService.walletInfoDao.getSelectedWallet() }!!.chainId)
        // a chain the wallet doesn't offer is refused, in either mode
        assertEquals(4001, browser.ask("wallet_switchEthereumChain", """[{"chainId": "0x7a69"}]""").errorCode())

        // in smart-account mode a chain without ERC-4337 is refused at once
        ParticleNetwork.biconomyService.enableBiconomyMode()
        // The try/finally turns smart-account mode off again even if an assertion fails, since the
        // mode is held on the shared ParticleNetwork object.
        try {
            assertEquals(4001, browser.ask("wallet_switchEthereumChain", """[{"chainId": "0x6c"}]""").errorCode())
            assertEquals(4001, browser.ask("wallet_switchEthereumChain", """[{"chainId": "0x7a69"}]""").errorCode())
            assertEquals(137L, ParticleNetwork.chainInfo.id)
        } finally {
            // Without this call, later tests in the same process would still run in smart-account
            // mode.
            ParticleNetwork.biconomyService.disableBiconomyMode()
        }
    }

    @Test
    fun readCallsAreAnsweredFromTheLedger() {
        val me = startWallet(genesis)
        val browser = open("https://dapp.example")
        // Read calls are answered from the ledger with no sheet shown; chain 1 is returned as
        // "0x1".
        assertEquals("0x1", browser.ask("eth_chainId").result())
        // 0x1bc16d674ec80000 is 2 × 10^18, ADDRESS's genesis balance.
        assertEquals("0x1bc16d674ec80000", browser.ask("eth_getBalance", """["$me", "latest"]""").result())
        // 0xde0b6b3a7640000 is 10^18, TO's genesis balance.
        assertEquals("0xde0b6b3a7640000", browser.ask("eth_getBalance", """["$TO", "latest"]""").result())
        val number = browser.ask("eth_blockNumber").result() as String
        val block = browser.ask("eth_getBlockByNumber", """["$number", false]""").result() as JSONObject
        assertEquals(number, block.getString("number"))
        // A plain value transfer is estimated at 21000 gas, and the result is returned as a
        // number, not as a hex string.
        assertEquals(21000, browser.ask("eth_estimateGas", """[{"from": "$me", "to": "$TO", "value": "0x1"}]""").result())
        // Nothing has been sent from ADDRESS yet, so its nonce is 0x0.
        assertEquals("0x0", browser.ask("eth_getTransactionCount", """["$me", "latest"]""").result())
        // what the node refuses still gets an answer
        assertEquals(-32603, browser.ask("eth_estimateGas", """[{"from": "$me", "to": "$TO", "value": "0x8ac7230489e80000"}]""").errorCode())
        // The value in the estimate above, 0x8ac7230489e80000, is 10^19 wei, above ADDRESS's 2 ×
        // 10^18. That refusal from the node, like the one for eth_getCode here, reaches the page
        // as error code -32603.
        assertEquals(-32603, browser.ask("eth_getCode", """["$TO", "latest"]""").errorCode())
    }

    @Test
    fun solanaPageConnectsSignsSendsAndDisconnects() {
        val me = SolanaKey.fromSecret(SOL_KEY)!!.address
        startWallet("""{"solana": [{"chainId": 101, "accounts": {"$me": {"native": "2000000000"}}}]}""", ChainInfo.Solana, SOL_KEY)
        val browser = open("https://dapp.example")
        // The network field sends the request to the Solana provider; the approval sheet is the
        // same ConnectApproveSheet that the EVM tests use.
        var id = browser.post("sol_connect", network = "solana")
        click(browser.sheet<ConnectApproveSheet>().requireView().findViewById(R.id.btConnect))
        assertEquals(me, (browser.answer(id).result() as JSONArray).getString(0))

        val message = "hello".toByteArray()
        // The message travels in Base58, and the signature comes back in Base58 too.
        val signature = browser.ask("sol_signMessage", """["${Base58.encode(message)}"]""", "solana").result() as String
        // Checks the signature as Ed25519 with the public key taken from the Base58-decoded
        // address, using the SHA-512 digest that Ed25519 signing uses.
        assertTrue(EdDSAEngine(MessageDigest.getInstance("SHA-512")).run {
            initVerify(EdDSAPublicKey(EdDSAPublicKeySpec(Base58.decode(me), EdDSANamedCurveTable.getByName("Ed25519"))))
            update(message); verify(Base58.decode(signature))
        })

        val ledger = Ledgers.solana(101)
        // The ledger builds an unsigned transfer of 10 lamports, and the wallet only signs it.
        val signed = browser.ask("sol_signTransaction", """["${ledger.transfer(me, SOL_TO, null, BigInteger.TEN)}"]""", "solana").result() as String
        // Two transfers of 11 and 12 lamports are signed in a single call; the result is an array
        // in the same order.
        val all = browser.ask("sol_signAllTransactions", JSONArray(List(2) { ledger.transfer(me, SOL_TO, null, BigInteger.valueOf(11L + it)) }).toString(), "solana").result() as JSONArray
        assertEquals(2, all.length())
        // These three are only signed, so the test sends them itself, and the ledger accepts them
        // only if the signatures are valid.
        for (tx in listOf(signed, all.getString(0), all.getString(1))) ledger.sendTransaction(tx) // signed by the wallet: the ledger takes them
        // signAndSend signs and also submits, returning the signature, which the ledger then
        // confirms.
        val sent = browser.ask("sol_signAndSendTransaction", """["${ledger.transfer(me, SOL_TO, null, BigInteger.valueOf(1000))}"]""", "solana").result() as String
        assertTrue(ledger.isConfirmed(sent))
        // The three signed transfers plus the sent one add up to 10 + 11 + 12 + 1000 = 1033
        // lamports.
        assertEquals(1033L, ledger.getBalance(SOL_TO))

        // disconnecting forgets the page: the next connect asks again
        browser.ask("sol_disconnect", network = "solana")
        // The disconnect above removed the origin's approval, so this connect shows the sheet
        // again.
        id = browser.post("sol_connect", network = "solana")
        click(browser.sheet<ConnectApproveSheet>().requireView().findViewById(R.id.btCancel))
        // Cancelling that sheet gives 4001, the same refusal as in the EVM connect test.
        assertEquals(4001, browser.answer(id).errorCode())
    }

    companion object {
        /**
         * Recipient on chain 1; the genesis gives it 1 ether, which the balance checks build on.
         */
        const val TO = "0x70997970C51812dc3A010C7d01b50e0d17dc79C8"
        /**
         * A fixed 32-byte secret, so the Solana wallet's address is the same in every run.
         */
        val SOL_KEY: String = Base58.encode(ByteArray(32) { 7 })
        val SOL_TO: String = Base58.encode(ByteArray(32) { 9 })
    }
}

/*
 * Tests the API a host app calls on ParticleWallet and ParticleNetwork under Robolectric: init,
 * supported chains, feature switches, curated token and NFT lists, WalletConnect metadata, wallet
 * selection, the buy on-ramp, analytics and the crash handler. Most tests begin with startWallet
 * from WalletTestBase. It seeds the ledger from the GENESIS JSON, sets up the SDKs and imports the
 * test key. The tests then open screens through PNRouter and read them with launched, idleUntil
 * and wait. The settings are process-wide and outlive a test, so each test that changes one resets
 * it in a finally block; a leftover setting would change what later tests see.
 */
package com.zendetor.gui

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.decode.SvgDecoder
import com.walletconnect.ChainChangeFragment
import com.walletconnect.ChainListAdapter
import com.walletconnect.SwapMode
import com.walletconnect.WalletListBinding
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.ThemeEnum
import com.zendetor.base.analytics.AnalyticsService
import com.zendetor.base.utils.PrefUtils
import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.ParticleWallet.getWalletAddressWithTron
import com.zendetor.gui.ParticleWallet.navigatorBuy
import com.zendetor.gui.ParticleWallet.openBuy
import com.zendetor.gui.ParticleWallet.setPayDisabled
import com.zendetor.gui.ParticleWallet.setSupportDappBrowser
import com.zendetor.gui.ParticleWallet.setSwapDisabled
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.ui.dialog.chain_change.ChainChangeActivity
import com.zendetor.gui.ui.setting.SettingActivity
import com.zendetor.gui.ui.wallet.WalletMainActivity
import com.zendetor.gui.ui.wallet.fragment.WalletMainFragment
import com.zendetor.gui.ui.wallet.fragment.WalletNFTSFragment
import com.zendetor.gui.ui.wallet.fragment.WalletTokensFragment
import com.zendetor.gui.ui.wallet_connect.WalletConnectDialogActivity
import com.zendetor.gui.utils.CrashHandler
import com.zendetor.walletconnect.ParticleWalletConnect
import com.zendetor.walletconnect.domain.ParticleWalletDelegate
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.particle.chains.ChainInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

// What a host app calls on ParticleWallet and ParticleNetwork.
class ParticleWalletTest : WalletTestBase() {

    @Test
    fun initSetsLoaderChainsAndThemeOnce() {
        // The base network is set up directly, because this test calls ParticleWallet.init without
        // startWallet.
        ParticleNetwork.init(app, ChainInfo.Ethereum)
        // a new process: nothing initialised yet, the theme chosen in an earlier run stored
        ParticleWallet::class.java.getDeclaredField("sdkInitialized").apply { isAccessible = true }.setBoolean(ParticleWallet, false)
        // DARK is stored and the night mode is cleared to unspecified, so MODE_NIGHT_YES after
        // init can only come from init applying the stored theme.
        PrefUtils.setSettingString("pn_appearence", ThemeEnum.DARK.name)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        try {
            ParticleWallet.init(app, listOf(ChainInfo.Solana))
            // Coil's shared image loader must carry an SVG decoder factory once init has run.
            assertTrue(Coil.imageLoader(app).components.decoderFactories.any { it is SvgDecoder.Factory })
            assertEquals(listOf(ChainInfo.Solana), ParticleWallet.supportChainInfos)
            // A list holding only Solana maps to the SOL family.
            assertEquals(SupportChainType.SOL, ParticleWallet.supportChainType)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

            // The flag is now set, so this second init does nothing and the family stays SOL even
            // though Ethereum is passed. Changing chains after init goes through setSupportChain.
            ParticleWallet.init(app, listOf(ChainInfo.Ethereum))
            assertEquals(SupportChainType.SOL, ParticleWallet.supportChainType)
        } finally {
            // Restores the system appearance and clears the chain list, so later tests start from
            // the defaults.
            ParticleNetwork.setAppearence(ThemeEnum.SYSTEM)
            ParticleWallet.setSupportChain(null)
        }
    }

    @Test
    fun supportedChainsGiveFamilyAndTestNetworksReachThePicker() {
        // Starts on Sepolia, a test network, so the picker opens with a test chain current.
        startWallet(GENESIS, chain = ChainInfo.EthereumSepolia)
        try {
            ParticleWallet.setSupportChain(listOf(ChainInfo.Ethereum, ChainInfo.Solana))
            // Mixing an EVM chain with Solana gives the EVMSOL family.
            assertEquals(SupportChainType.EVMSOL, ParticleWallet.supportChainType)
            ParticleWallet.setShowTestNetworkSetting(true)
            // the host sets its chains again after switching test networks on: they stay listed
            ParticleWallet.setSupportChain(null)
            assertEquals(SupportChainType.EVMSOL, ParticleWallet.supportChainType)

            // Each call builds a fresh ChainChangeActivity in CHANGE mode, waits for its fragment
            // and returns it. Each sheet therefore reflects the settings in force at the moment it
            // is built.
            fun picker() = Robolectric.buildActivity(ChainChangeActivity::class.java,
                ChainChangeActivity.createIntent(app, SwapMode.CHANGE, false)).setup().get()
                .let { p -> idleUntil { p.supportFragmentManager.fragments.isNotEmpty() }; p.supportFragmentManager.fragments[0] as ChainChangeFragment }
            val sheet = picker().requireView()
            val chains = (sheet.findViewById<RecyclerView>(R.id.recyclerView).adapter as ChainListAdapter).chainInfos
            // The list is passed as the failure message, so a failed check prints the chains that
            // were offered.
            assertTrue(chains.toString(), ChainInfo.EthereumSepolia in chains && ChainInfo.PolygonMumbai in chains)
            assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.rlTestItem).visibility)
            assertFalse(ChainInfo.Solana in chains) // a local EVM wallet is offered EVM chains only
            // with test networks off, their row and its switch are gone
            assertTrue((picker().binding as WalletListBinding).icon.isShown)
            // The setting changes between two freshly built pickers, which shows it is read each
            // time a sheet is created.
            ParticleWallet.setShowTestNetworkSetting(false)
            assertFalse((picker().binding as WalletListBinding).icon.isShown)
        } finally {
            ParticleWallet.setShowTestNetworkSetting(false)
            ParticleWallet.setSupportChain(null)
        }
    }

    @Test
    fun featureSwitchesAndUiOptionsShapeHomeAndSettings() {
        startWallet(GENESIS)
        // These three setters are extensions on ParticleNetwork, imported from ParticleWallet.
        ParticleNetwork.setPayDisabled(true)
        ParticleNetwork.setSwapDisabled(true)
        ParticleNetwork.setSupportDappBrowser(false)
        ParticleWallet.setSupportAddToken(false)
        ParticleWallet.hideMainBackIcon()
        ParticleWallet.setWalletIcon("https://icons.example/wallet.png")
        ParticleWallet.setShowLanguageSetting(false)
        ParticleWallet.setShowAppearanceSetting(false)
        ParticleWallet.setShowManageWalletSetting(false)
        try {
            // navigatorWallet only asks for the activity; launched then builds it from the
            // recorded intent.
            PNRouter.navigatorWallet()
            val home = launched(WalletMainActivity::class.java)
            fun shown(id: Int) = home.findViewById<View>(id).visibility
            assertEquals(View.GONE, shown(R.id.btnBuy))
            assertEquals(View.GONE, shown(R.id.btnSwap))
            assertEquals(View.GONE, shown(R.id.ivBrowser))
            // Switching off add-token must leave the icon INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, shown(R.id.ivAddToken))
            assertEquals(View.GONE, shown(R.id.back))
            // The wallet icon shows once an icon URL has been set.
            assertEquals(View.VISIBLE, shown(R.id.ivWalletIcon))
            // Receive has no switch, so it must stay visible while the other actions are hidden.
            assertEquals(View.VISIBLE, shown(R.id.btnReceive))

            // click moves the clock on by two seconds first, so the screen's one-second tap filter
            // lets the tap through.
            click(home.findViewById<View>(R.id.ivSetting))
            val settings = launched(SettingActivity::class.java)
            assertEquals(View.GONE, settings.findViewById<View>(R.id.rlLanguage).visibility)
            assertEquals(View.GONE, settings.findViewById<View>(R.id.rlAppearance).visibility)
            assertEquals(View.GONE, settings.findViewById<View>(R.id.rlWalletManager).visibility)
            // The currency row has no switch among those set above, so it stays visible.
            assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.rlCurrency).visibility)
        } finally {
            ParticleWallet.setSupportAddToken(true)
            // The icon is cleared through ParticleWalletSetting, passing null.
            ParticleWalletSetting.setWalletIcon(null)
            ParticleWallet.setShowLanguageSetting(true)
            ParticleWallet.setShowAppearanceSetting(true)
            ParticleWallet.setShowManageWalletSetting(true)
        }
    }

    @Test
    fun curatedTokensAndNftsFilterAndOrderTheHomeLists() {
        // Inserts the NFTS fixture before the "prices" key, so the chain entry gains an nfts list.
        // NFTS ends with a comma and a space, which keeps the JSON valid.
        startWallet(GENESIS.replace("\"prices\"", NFTS + "\"prices\""))
        // Takes the first visible text of each bound row, which the assertions expect to be the
        // token symbol.
        fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
        fun openLists(): WalletMainFragment {
            PNRouter.navigatorWallet()
            val home = launched(WalletMainActivity::class.java)
            // The home lists live in a WalletMainFragment nested under R.id.walletMainFragment
            // inside the activity's mainFragment.
            return home.mainFragment.childFragmentManager.findFragmentById(R.id.walletMainFragment) as WalletMainFragment
        }
        ParticleWallet.displayTokenAddresses(listOf(DAI))
        ParticleWallet.displayNFTContractAddresses(listOf(APE))
        try {
            val home = openLists()
            // These are lambdas, so each check looks up the fragment again; last() takes the one
            // added most recently.
            val tokens = { home.childFragmentManager.fragments.filterIsInstance<WalletTokensFragment>().last().binding.recyclerView }
            val nfts = { home.childFragmentManager.fragments.filterIsInstance<WalletNFTSFragment>().last().binding.recyclerView }
            // With DAI as the only display token, the list shows the coin and DAI, even though
            // USDC and LINK are also held. Only the APE contract's NFT passes the filter.
            wait { rows(tokens()) == listOf("ETH", "DAI") && "Ape #7" in texts(nfts()) }
            assertFalse("Cat #1" in texts(nfts()))

            // Empty lists clear the display filters.
            ParticleWallet.displayTokenAddresses(emptyList())
            ParticleWallet.displayNFTContractAddresses(emptyList())
            ParticleWallet.priorityTokenAddresses(listOf(LINK))
            // The home screen is opened again, so its lists are built with the new settings.
            val again = openLists()
            // the priority token comes first, before the coin
            wait { rows(again.childFragmentManager.fragments.filterIsInstance<WalletTokensFragment>().last().binding.recyclerView).take(2) == listOf("LINK", "ETH") }
        } finally {
            ParticleWallet.displayTokenAddresses(emptyList())
            ParticleWallet.displayNFTContractAddresses(emptyList())
            ParticleWallet.priorityTokenAddresses(emptyList())
        }
    }

    @Test
    fun walletConnectMetadataReachesTheDApp() {
        startWallet(GENESIS)
        // Sets the project and the metadata the wallet presents to a DApp when it answers a
        // proposal.
        ParticleWallet.particleWalletConnectInit("wc-project", "Demo Wallet", "https://wallet.example",
            "A demo wallet", "https://wallet.example/icon.png", "demowallet://")
        // Proposes a session from the DApp side with one eip155 namespace; the returned pairing
        // URI is what the wallet connects to.
        val uri = SignClient.propose(Sign.Model.AppMetaData("Demo DApp", "", "https://dapp.example", emptyList(), null),
            mapOf("eip155" to Sign.Model.Namespace.Proposal(listOf("eip155:1"), listOf("personal_sign"), emptyList())))
        ParticleWalletConnect.connect(uri)
        // Waits up to five seconds on the delegate's event flow for the proposal, matched by the
        // DApp's name.
        val proposal = runBlocking { withTimeout(5000) { ParticleWalletDelegate.wcEventModels.first { it is Sign.Model.SessionProposal && it.name == "Demo DApp" } } }
        // The dialog receives the proposal as JSON under the DATA_KEY extra.
        val activity = Robolectric.buildActivity(WalletConnectDialogActivity::class.java,
            Intent(app, WalletConnectDialogActivity::class.java).putExtra("DATA_KEY", Gson().toJson(proposal))).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        click(activity.supportFragmentManager.fragments[0].requireView().findViewById<View>(R.id.btConnect))
        // answerTo returns null until the wallet has answered the proposal.
        idleUntil { SignClient.answerTo(uri) != null }
        val session = SignClient.answerTo(uri) as Sign.Model.Session
        // The DApp must see exactly the values given to particleWalletConnectInit: name,
        // description and URL, the icon as a one-element list, and the redirect last.
        assertEquals(Sign.Model.AppMetaData("Demo Wallet", "A demo wallet", "https://wallet.example",
            listOf("https://wallet.example/icon.png"), "demowallet://"), session.metaData)
    }

    @Test
    fun setWalletSelectsWalletAndChainAndAnswersAddresses() {
        val address = startWallet(GENESIS)
        assertEquals(address, ParticleNetwork.getWalletAddress())
        // isWalletLogin is an extension declared inside ParticleWallet, so it is called in that
        // scope.
        assertTrue(with(ParticleWallet) { ParticleNetwork.isWalletLogin() })
        // setWallet persists the choice, so the stored selected wallet has the same address.
        assertEquals(address, runBlocking { DBService.walletInfoDao.getSelectedWallet() }!!.address)

        // on Tron the same key answers in Base58
        ParticleNetwork.setChainInfo(ChainInfo.Tron)
        // Setting the wallet again by address and adapter name after the chain switch records
        // Tron's chain id on the stored selection.
        runBlocking { ParticleWallet.setWallet(address, "EVMConnect") }
        assertEquals(ChainInfo.Tron.id, runBlocking { DBService.walletInfoDao.getSelectedWallet() }!!.chainId)
        val tron = ParticleNetwork.getWalletAddressWithTron()
        // A Tron address starts with T and is 34 characters long.
        assertTrue(tron, tron.startsWith("T") && tron.length == 34)
        // The externally owned address stays the hex one, whichever chain is current.
        assertEquals(address, ParticleNetwork.getEOAPublicAddress())

        // in AA mode a chain without smart accounts falls back to Ethereum, and the smart account answers
        ParticleNetwork.biconomyService.enableBiconomyMode()
        // The wallet info passed here names a chain that has no smart accounts.
        runBlocking { ParticleWallet.setWallet(WalletInfo.createETHImportWallet(address, "ThunderCore", 108L, 1, "w")) }
        // Setting that wallet in AA mode moves the current chain to Ethereum.
        assertEquals(ChainInfo.Ethereum, ParticleNetwork.chainInfo)
        val smart = ParticleNetwork.getWalletAddress()
        // Lowercase comparison ignores checksum casing, so only a real address difference counts.
        assertNotEquals(address.lowercase(), smart.lowercase())
        assertEquals(ParticleNetwork.biconomyService.getSmartAddress(address), smart)
        assertEquals(address, ParticleNetwork.getEOAPublicAddress())
    }

    @Test
    fun buyOpensTheOnRampAndRefusesTestNetworks() {
        val address = startWallet(GENESIS)
        // A plain activity is enough to catch the intent that openBuy starts.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ParticleNetwork.openBuy(activity)
        val url = shadowOf(activity).nextStartedActivity.data!!
        // Without arguments, openBuy fills the query from the current wallet and chain: on
        // Ethereum that is the wallet address, "ethereum", "eth" and "usd".
        assertEquals(listOf(address, "ethereum", "eth", "usd"), listOf("walletAddress", "network", "cryptoCoin", "fiatCoin").map { url.getQueryParameter(it) })

        // Given values arrive lowercased: "Polygon" becomes "polygon", "USDC" becomes "usdc",
        // "EUR" becomes "eur", and the amount 100 becomes "100".
        ParticleNetwork.navigatorBuy(activity, "0xabc", "Polygon", "USDC", "EUR", 100)
        val own = shadowOf(activity).nextStartedActivity.data!!
        assertEquals(listOf("0xabc", "polygon", "usdc", "eur", "100"),
            listOf("walletAddress", "network", "cryptoCoin", "fiatCoin", "fiatAmt").map { own.getQueryParameter(it) })

        ParticleNetwork.setChainInfo(ChainInfo.EthereumSepolia)
        // On a test network openBuy throws, and no activity is started.
        assertTrue(runCatching { ParticleNetwork.openBuy(activity) }.isFailure)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun homeOpenRecordsTheOpenWalletEvent() {
        val address = startWallet(GENESIS)
        // Clears earlier events, so only those recorded by this open can match.
        AnalyticsService.events.clear()
        PNRouter.navigatorWallet()
        launched(WalletMainActivity::class.java)
        assertTrue(AnalyticsService.events.toString(), AnalyticsService.events.any { "open_wallet" in it && address in it })
    }

    @Test
    fun crashHandlerWritesTheReportAndPassesTheCrashOn() {
        ParticleNetwork.init(app, ChainInfo.Ethereum)
        // Marks external storage as mounted, so the handler has somewhere to write its report.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val passed = ArrayList<Throwable>()
        // A recording handler is installed before CrashHandler.init, so the handler it passes
        // crashes on to can be observed.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passed += e }
        try {
            CrashHandler.getInstance()!!.init(app)
            // The account set here must appear in the report as an email entry.
            CrashHandler.getInstance()!!.setAccount("host@example.com")
            val crash = IllegalStateException("boom", RuntimeException("root cause"))
            // Calls the handler that init installed, as the runtime would for an uncaught crash.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            // Reports are written under pnCacheDirectory/exception with names starting "Ex-".
            val reports = File(CrashHandler.pnCacheDirectory, "exception").walk().filter { it.name.startsWith("Ex-") }.toList()
            assertEquals(1, reports.size)
            val text = reports[0].readText()
            // The report must hold the account, the crash message, its cause's message and a
            // MODEL= device field.
            assertTrue(text, "email=host@example.com" in text && "boom" in text && "root cause" in text && "MODEL=" in text)
            // The same exception object is handed on to the earlier handler, exactly once.
            assertEquals(listOf(crash), passed)
        } finally {
            // Restores the earlier handler, so the recording one does not outlive the test.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    companion object {
        const val USDC = "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"
        const val DAI = "0x6b175474e89094c44da98b954eedeac495271d0f"
        const val LINK = "0x514910771af9ca656af840dff83e8264ecf986ca"
        const val APE = "0x00000000000000000000000000000000000000a1"
        /**
         * Two ERC721 tokens owned by ADDRESS: one in the APE contract and one in a contract that
         * no test curates, so a filter on APE must hide it.
         */
        const val NFTS = """"nfts": [{"contract": "$APE", "tokenId": "7", "standard": "ERC721", "name": "Ape #7", "owners": {"$ADDRESS": "1"}},
            {"contract": "0x00000000000000000000000000000000000000a2", "tokenId": "1", "standard": "ERC721", "name": "Cat #1", "owners": {"$ADDRESS": "1"}}], """
        /**
         * One EVM chain with id 1. The account holds 2 native coins, 5 USDC (5000000 at 6
         * decimals), 7 DAI and 1 LINK (each at 18 decimals), with USD prices for each.
         */
        val GENESIS = """{"evm": [{"chainId": 1, "baseFeeGwei": "20",
            "tokens": [{"address": "$USDC", "name": "USD Coin", "symbol": "USDC", "decimals": 6},
                       {"address": "$DAI", "name": "Dai", "symbol": "DAI", "decimals": 18},
                       {"address": "$LINK", "name": "Chainlink", "symbol": "LINK", "decimals": 18}],
            "accounts": {"$ADDRESS": {"native": "2000000000000000000",
                "tokens": {"$USDC": "5000000", "$DAI": "7000000000000000000", "$LINK": "1000000000000000000"}}},
            "prices": {"native": {"usd": 3000.0}, "$USDC": {"usd": 1.0}, "$DAI": {"usd": 1.0}, "$LINK": {"usd": 15.0}}}]}"""
    }
}

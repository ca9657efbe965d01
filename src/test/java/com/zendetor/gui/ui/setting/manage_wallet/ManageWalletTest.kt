/*
 * Robolectric tests drive the wallet-management and account-security screens and check the results
 * in DBService, ParticleWallet and the adapters. Each test calls start first, which seeds both
 * chains and registers six adapters with ParticleConnect. The tests then open screens by tapping,
 * which clicks and then settles. They find bottom sheets with sheet and list rows with holders and
 * row. All waiting goes through settle, which advances fake main-looper time, so DB and connect
 * work finish before any assertion. JUnit builds a new instance for each test method, so the
 * adapter fields start fresh every time.
 */
package com.zendetor.gui.ui.setting.manage_wallet

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.connect.common.ConnectCallback
import com.connect.common.DisconnectCallback
import com.connect.common.IConnectAdapter
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.phantom.adapter.PhantomConnectAdapter
import com.walletconnect.AddWalletChooseFragment
import com.walletconnect.AddWalletFragment
import com.walletconnect.ChangeWalletNameFragment
import com.walletconnect.DeletePrivateKeyConfirmFragment
import com.walletconnect.ExportPrivateKeyFragment
import com.walletconnect.SecurityStatusManager
import com.walletconnect.WalletDetailFragment
import com.walletconnect.WalletListAdapter
import com.wallet.connect.adapter.BaseWalletConnectAdapter
import com.wallet.connect.adapter.WalletConnectAdapter
import com.zendetor.api.appinfo.AppInfoServer
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.MobileWCWallet
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ParticleWallet.navigatorDAppBrowser
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.ui.browser.DAppBrowserActivity
import com.zendetor.gui.ui.setting.SettingActivity
import com.zendetor.gui.ui.wallet.WalletMainActivity
import com.zendetor.gui.ui.setting.manage_wallet.private_login.PrivateKeyLoginActivity
import com.zendetor.gui.ui.setting.manage_wallet.private_login.PrivateKeyLoginSelectChainActivity
import kotlinx.coroutines.runBlocking
import network.particle.chains.ChainInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import particle.auth.adapter.ParticleConnectAdapter
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** Settings › Manage wallet and Settings › Account and security. */
@Config(qualifiers = "w393dp-h1600dp")
class ManageWalletTest : WalletTestBase() {
    /**
     * Tests read these adapters back through connected(), and particle provides userInfo once it
     * has signed in.
     */
    private val particle = ParticleConnectAdapter("alice@example.com")
    private val metaMask = BaseWalletConnectAdapter(MobileWCWallet.metaMask)
    private val walletConnect = WalletConnectAdapter()
    private val phantom = PhantomConnectAdapter()

    /** The host's setup on [chain] with EVM and Solana supported and every kind of adapter registered. */
    private fun start(chain: ChainInfo = ChainInfo.Ethereum): String {
        // The key follows the starting chain: SOL_SECRET on a Solana chain, KEY otherwise. Chains
        // 1 and 101 from GENESIS are both listed as supported. The returned address is the current
        // wallet's, which tests compare against after switching or deleting wallets.
        val address = startWallet(GENESIS, chain, if (chain.isSolanaChain) SOL_SECRET else KEY, listOf(ChainInfo.Ethereum, ChainInfo.Solana))
        // Registers the base's evmAdapter and solanaAdapter plus the four fields, so the chooser
        // rows and the sign-in row each have an adapter behind them. It must run after
        // startWallet.
        ParticleConnect.init(listOf(evmAdapter, solanaAdapter, particle, metaMask, walletConnect, phantom))
        return address
    }

    /**
     * Each check first advances the main looper by 100 ms of fake time and then evaluates done.
     * With the default condition the check passes on its first run, so a plain settle() only lets
     * posted work run.
     */
    private fun settle(done: () -> Boolean = { true }) =
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /**
     * Every tap settles once, so a screen or sheet opened by the click is available on the next
     * line.
     */
    private fun tap(view: View) = click(view).also { settle() }

    /**
     * Takes the last fragment of type T in the manager's list, which is the newest sheet of that
     * kind. If none is attached, last() throws and the test fails at that lookup.
     */
    private inline fun <reified T : Fragment> FragmentManager.sheet(): T = fragments.filterIsInstance<T>().last()

    /** An imported Solana wallet named "Cold" besides the current one; its address. */
    private fun addColdSolanaWallet() = runBlocking { solanaAdapter.importWalletFromPrivateKey(SOL_SECRET)!!.publicAddress
        .also { DBService.walletInfoDao.addWallet(WalletInfo.createSOLImportWallet(it, "Solana", 101, 0, "Cold")) } }

    /**
     * setup() takes a new SettingActivity through create, start and resume before settling, so
     * each call yields a separate screen.
     */
    private fun openSettings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { settle() }

    private fun openManageWallet(): ManageWalletActivity {
        // Goes through the settings row the way a user would, so launched picks up the
        // ManageWalletActivity that the tap started.
        tap(openSettings().findViewById(R.id.rlWalletManager))
        return launched(ManageWalletActivity::class.java).also { settle() }
    }

    /**
     * Only child views currently attached to the RecyclerView are visited. The list mixes holder
     * kinds, such as WalletHolder and LoginHolder.
     */
    private fun holders(manage: ManageWalletActivity) = manage.binding.recyclerView.let { list ->
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    /**
     * first throws if no attached WalletHolder shows exactly that name.
     */
    private fun row(manage: ManageWalletActivity, name: String) =
        holders(manage).filterIsInstance<WalletListAdapter.WalletHolder>().first { it.name.text == name }

    /**
     * The !! fails the test when no wallet is selected, for example after every wallet was
     * deleted.
     */
    private fun selected() = runBlocking { DBService.walletInfoDao.getSelectedWallet() }!!

    /** Add wallet › Connect wallet, then the row [pick] chooses there. */
    private fun connectFromChooser(manage: ManageWalletActivity, pick: (AddWalletChooseFragment) -> View) {
        // Each step taps and settles: first the add sheet on the activity, then its connect row,
        // which shows the chooser among the add sheet's child fragments. pick returns the chooser
        // row to tap.
        tap(manage.binding.btAddNewWallet)
        val add = manage.supportFragmentManager.sheet<AddWalletFragment>()
        tap(add.binding.rlConnectWallet)
        tap(pick(add.childFragmentManager.sheet()))
    }

    /** The wallet's detail sheet, through its row's option button. */
    private fun detail(manage: ManageWalletActivity, name: String): WalletDetailFragment {
        // The option button is hidden when the list is opened from the browser, so this helper
        // only works on the settings path.
        tap(row(manage, name).optionButton)
        return manage.supportFragmentManager.sheet()
    }

    @Test
    fun walletsAreListedByKindAndATapMakesOneCurrent() {
        // evm is the starting wallet's address, checked at the end to show that the switch kept
        // it.
        val evm = start()
        val evmName = selected().name
        val sol = addColdSolanaWallet()
        val manage = openManageWallet()
        val shown = texts(manage.binding.recyclerView)
        // The expected order is the two section titles, then the EVM wallet, the Solana import
        // title and Cold. Filtering the shown texts down to these strings ignores every other text
        // while keeping their relative order.
        val order = listOf(R.string.pn_particle_auth_wallet, R.string.pn_import_eth_wallet).map { app.getString(it) } +
            evmName + app.getString(R.string.pn_import_sol_wallet) + "Cold"
        assertEquals(order, shown.filter { it in order })
        assertTrue(row(manage, evmName).selectStatus.isShown)

        // Tapping the row body, not its option button, makes Cold current. The wait ends when
        // ParticleWallet reports Cold's address, and the chain follows the wallet to Solana.
        tap(row(manage, "Cold").itemView)
        settle { ParticleWallet.wallet?.address == sol }
        assertEquals(sol, selected().address)
        assertTrue(ParticleNetwork.chainInfo.isSolanaChain)
        assertTrue(row(manage, "Cold").selectStatus.isShown)
        assertFalse(row(manage, evmName).selectStatus.isShown)
        // The EVM wallet is still stored exactly once, under walletName EVMConnect, so selecting
        // another wallet only moves the selection.
        assertEquals(evm, runBlocking { DBService.walletInfoDao.getWalletByName("EVMConnect") }.single().address)
    }

    @Test
    fun fromTheBrowserIdenticonOnlyTheChainsWalletsAreListedAndWithoutOptions() {
        start()
        val evmName = selected().name
        addColdSolanaWallet()
        // An empty URL is enough to open the browser. The wait lasts until its fragment has a
        // view, because the identicon sits in that fragment's binding.
        ParticleNetwork.navigatorDAppBrowser("")
        val browser = launched(DAppBrowserActivity::class.java).also { settle { it.fragment?.view != null } }
        tap(browser.fragment!!.binding.ivAddressIcon)
        val manage = launched(ManageWalletActivity::class.java).also { settle() }
        // Opened from the browser on chain 1, the list leaves out the Solana wallet Cold and hides
        // option buttons, while the current wallet still shows as selected.
        assertFalse("Cold" in texts(manage.binding.recyclerView))
        assertTrue(row(manage, evmName).selectStatus.isShown)
        assertFalse(row(manage, evmName).optionButton.isShown)
        // so does the wallet chooser: no Phantom on an EVM chain
        tap(manage.binding.btAddNewWallet)
        val add = manage.supportFragmentManager.sheet<AddWalletFragment>()
        tap(add.binding.rlConnectWallet)
        val chooser = add.childFragmentManager.sheet<AddWalletChooseFragment>()
        assertTrue(chooser.binding.rlMetaMask.isShown)
        assertFalse(chooser.binding.rlPhantom.isShown)
    }

    @Test
    fun signingInOnTheParticleRowCreatesAndSelectsTheSignedInWallet() {
        start()
        val manage = openManageWallet()
        // The sign-in row shows only the connect label before it is tapped.
        val login = holders(manage).first { it is WalletListAdapter.LoginHolder }.itemView
        assertEquals(listOf(app.getString(R.string.pn_lbl_connect)), texts(login))
        // The tap runs the particle adapter's connect. The wallet is current once walletName reads
        // Particle, and the stored address is the EVM wallet from the adapter's userInfo.
        tap(login)
        settle { ParticleWallet.wallet?.walletName == "Particle" }
        assertEquals(particle.userInfo!!.getWallet(ChainType.EVM)!!.publicAddress, selected().address)
        // After sign-in the list rebinds without the login row, and the new wallet shows as
        // selected.
        settle { holders(manage).none { it is WalletListAdapter.LoginHolder } }
        assertTrue(row(manage, selected().name).selectStatus.isShown)
    }

    @Test
    fun metaMaskConnectsOnEthereumAndTheSameAddressIsRefused() {
        // Starting on Solana shows that connecting through rlMetaMask moves both the wallet and
        // ParticleNetwork to the Ethereum chain id.
        start(ChainInfo.Solana)
        val manage = openManageWallet()
        connectFromChooser(manage) { it.binding.rlMetaMask }
        settle { ParticleWallet.wallet?.walletName == "MetaMask" }
        val wallet = selected()
        assertTrue(metaMask.connected(wallet.address))
        assertEquals(ChainInfo.Ethereum.id, wallet.chainId)
        assertEquals(ChainInfo.Ethereum, ParticleNetwork.chainInfo)
        settle { holders(manage).any { it is WalletListAdapter.WalletHolder && it.name.text == wallet.name } }

        // A second connect from the same row returns an address already stored. The result is the
        // pn_address_exist toast and still a single row with walletName MetaMask.
        connectFromChooser(manage) { it.binding.rlMetaMask }
        assertEquals(app.getString(R.string.pn_address_exist), lastToast())
        assertEquals(1, runBlocking { DBService.walletInfoDao.getWalletByName("MetaMask") }.size)
    }

    @Test
    fun walletConnectQrAndPhantomConnectTheirWalletsAndPhantomIsRefusedTwice() {
        // The rlWalletConnect row connects the walletConnect adapter, whose pairing URI is
        // expected to start with wc:.
        start()
        val manage = openManageWallet()
        connectFromChooser(manage) { it.binding.rlWalletConnect }
        settle { ParticleWallet.wallet?.walletName == "WalletConnect" }
        assertTrue(walletConnect.connected(selected().address))
        assertTrue(walletConnect.qrCodeUri()!!.startsWith("wc:"))

        // Connecting rlPhantom moves the network to a Solana chain and stores a non-EVM wallet.
        // Repeating it hits the same duplicate-address refusal as the other test.
        connectFromChooser(manage) { it.binding.rlPhantom }
        settle { ParticleWallet.wallet?.walletName == "Phantom" }
        assertTrue(phantom.connected(selected().address))
        assertTrue(ParticleNetwork.chainInfo.isSolanaChain)
        assertFalse(selected().isEvm)

        connectFromChooser(manage) { it.binding.rlPhantom }
        assertEquals(app.getString(R.string.pn_address_exist), lastToast())
        assertEquals(1, runBlocking { DBService.walletInfoDao.getWalletByName("Phantom") }.size)
    }

    @Test
    fun importingAMnemonicYieldsItsAccountAndComesBackToTheList() {
        // The test starts on Solana, yet the phrase imports as the EVM account ADDRESS. The spaces
        // around the phrase are part of the input the screen must accept.
        start(ChainInfo.Solana)
        val manage = openManageWallet()
        tap(manage.binding.btAddNewWallet)
        tap(manage.supportFragmentManager.sheet<AddWalletFragment>().binding.rlImportWallet)
        val login = launched(PrivateKeyLoginActivity::class.java).also { settle() }
        login.binding.etWalletName.setText("Hardhat")
        login.binding.etPrivateKey.setText(" test test test test test test test test test test test junk ")
        tap(login.binding.btLogin)
        settle { login.isFinishing }
        // The login screen finishes itself. After returnResult, the manage screen must select the
        // wallet named from etWalletName and close the add sheet.
        returnResult(manage, login)
        settle()
        assertEquals(ADDRESS, selected().address)
        assertEquals("Hardhat", selected().name)
        settle { manage.supportFragmentManager.fragments.none { it is AddWalletFragment } }
        assertTrue(row(manage, "Hardhat").selectStatus.isShown)
    }

    @Test
    fun solanaChosenOnTheChainChooserImportsTheSolanaKeyAfterAMalformedOne() {
        start()
        val manage = openManageWallet()
        tap(manage.binding.btAddNewWallet)
        tap(manage.supportFragmentManager.sheet<AddWalletFragment>().binding.rlImportWallet)
        val login = launched(PrivateKeyLoginActivity::class.java).also { settle() }
        // rlChooseNetwork opens the chain chooser. The label checked after returnResult shows that
        // its rlBottom entry selects Solana.
        tap(login.binding.rlChooseNetwork)
        val chooser = launched(PrivateKeyLoginSelectChainActivity::class.java)
        tap(chooser.binding.rlBottom)
        returnResult(login, chooser)
        settle()
        assertEquals(app.getString(R.string.pn_solana_wallet), login.binding.tvChainName.text)

        // 0x1234 is refused: the error toast shows and the login screen stays open for another
        // try.
        login.binding.etPrivateKey.setText("0x1234")
        tap(login.binding.btLogin)
        assertEquals(app.getString(R.string.pn_import_wallet_error_tips), lastToast())
        assertFalse(login.isFinishing)

        // The same screen then imports SOL_SECRET on Solana, giving SOL_ADDRESS under walletName
        // SolanaConnect.
        login.binding.etPrivateKey.setText(SOL_SECRET)
        tap(login.binding.btLogin)
        settle { login.isFinishing }
        assertEquals(SOL_ADDRESS, selected().address)
        assertEquals("SolanaConnect", selected().walletName)
    }

    @Test
    fun renameShowsEverywhereAndExportShowsAndCopiesTheImportedKey() {
        start()
        val manage = openManageWallet()
        val detail = detail(manage, selected().name)
        // rlWalletInfo opens the rename sheet among the detail sheet's child fragments. The name
        // is typed with spaces around it, but the DB, the detail sheet and the list all read
        // Savings without them.
        tap(detail.binding.rlWalletInfo)
        val rename = detail.childFragmentManager.sheet<ChangeWalletNameFragment>()
        rename.binding.etInput.setText("  Savings ")
        tap(rename.binding.btnConfirm)
        settle { selected().name == "Savings" }
        assertEquals("Savings", detail.binding.tvWalletName.text.toString())
        settle { holders(manage).any { it is WalletListAdapter.WalletHolder && it.name.text == "Savings" } }

        // The export sheet fills its title asynchronously, hence the wait for a non-empty title.
        // The key shows without its 0x prefix, and tapping it copies that same form.
        tap(detail.binding.btExportPrivateKey)
        val export = detail.childFragmentManager.sheet<ExportPrivateKeyFragment>()
        settle { export.binding.tvTitle.text.isNotEmpty() }
        assertEquals(KEY.removePrefix("0x"), export.binding.tvTitle.text.toString())
        tap(export.binding.tvTitle)
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(KEY.removePrefix("0x"), clip.primaryClip!!.getItemAt(0).text.toString())
        // the sheet shows the address in the row that copies it, then the key, and nothing else
        assertEquals(listOf(selected().address), texts(export.binding.srlRoot))
        assertEquals(listOf("Savings", selected().address, KEY.removePrefix("0x")), texts(export.requireView()))
        // Tapping the address row replaces the clipboard content with the address.
        tap(export.binding.srlRoot)
        assertEquals(selected().address, clip.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun disconnectSelectsTheNextWalletAndDeletingTheLastSendsTheExitBroadcast() {
        val evm = start()
        // mm is connected through the adapter directly and then stored as a MetaMask wallet named
        // Mm on chain 1. The list therefore holds a connected wallet next to the key wallet.
        val mm = connect(metaMask)
        runBlocking { DBService.walletInfoDao.addWallet(WalletInfo.createWallet(mm, "Ethereum", 1, 0, "Mm", "MetaMask")) }
        PNRouter.navigatorWallet() // the home's sync runs beside the list
        launched(WalletMainActivity::class.java).also { settle() }
        val manage = openManageWallet()
        // Mm must be current first, which puts its detail button in the disconnect form.
        tap(row(manage, "Mm").itemView)
        settle { ParticleWallet.wallet?.address == mm }
        val disconnect = detail(manage, "Mm")
        assertEquals(app.getString(R.string.pn_disconnect), disconnect.binding.btLogout.text.toString())
        // Disconnecting ends the adapter session, drops the Mm row and makes the key wallet
        // current again.
        tap(disconnect.binding.btLogout)
        settle { ParticleWallet.wallet?.address == evm }
        assertEquals(evm, selected().address)
        assertFalse(metaMask.connected(mm))
        settle { holders(manage).none { it is WalletListAdapter.WalletHolder && it.name.text == "Mm" } }

        // For the key wallet the same button reads delete, and a child sheet asks for confirmation
        // through secondButton.
        val delete = detail(manage, selected().name)
        assertEquals(app.getString(R.string.pn_delete), delete.binding.btLogout.text.toString())
        // Drains every intent already recorded as started, so the one read at the end comes from
        // the delete.
        while (shadowOf(app).nextStartedActivity != null) Unit
        tap(delete.binding.btLogout)
        tap(delete.childFragmentManager.sheet<DeletePrivateKeyConfirmFragment>().binding.secondButton)
        // Deleting the only wallet left empties the DB and disconnects evmAdapter. The next
        // started activity then carries the exit action.
        settle { runBlocking { DBService.walletInfoDao.getAllWallets() }.isEmpty() }
        assertFalse(evmAdapter.connected(evm))
        assertEquals("network.particle.action.allwallet_exit", shadowOf(app).nextStartedActivity.action)
    }

    /** The account [adapter] connects (the wallet app or sign-in service approves at once). */
    private fun connect(adapter: IConnectAdapter): String {
        // connect gets null as its first argument. onError calls Kotlin's error(), which throws
        // IllegalStateException with the adapter's message. The callback may arrive later, so
        // settle waits until the address is no longer empty.
        var address = ""
        adapter.connect(null, object : ConnectCallback {
            override fun onConnected(account: Account) { address = account.publicAddress }
            override fun onError(error: ConnectError) = error(error.message)
        })
        settle { address.isNotEmpty() }
        return address
    }

    /** Signs [particle] in and makes its wallet current. */
    private fun signIn() = connect(particle).also { runBlocking { ParticleWallet.setWallet(it, particle) } }

    @Test
    fun accountAndSecurityOpensThroughTheSignInAdapterAndItsDotFollowsThePasswords() {
        start()
        signIn()
        // the app-info server tells which passwords the account has set
        val dir = Files.createTempDirectory("appinfo").toFile()
        val info = File(dir, "apps/${ParticleNetwork.getProjectAppUUID()}/user-simple-info.json").apply { parentFile!!.mkdirs() }
        fun masterPasswordSet(set: Boolean) =
            info.writeText("""{"securityAccount":{"hasSetPaymentPassword":true,"hasSetMasterPassword":$set}}""")
        AppInfoServer.start(dir)
        masterPasswordSet(false)
        // With the master password unset, iconView (the dot) shows. Tapping the security row makes
        // the fetched state land in kvDao.
        val settings = openSettings()
        assertTrue(settings.findViewById<View>(R.id.rlSecurity).isShown)
        assertTrue(settings.binding.iconView.isShown)
        tap(settings.findViewById<View>(R.id.rlSecurity))
        settle { runBlocking { DBService.kvDao.hasSetMasterPassword() } != null }
        // A freshly opened settings screen still shows the dot while the master password is
        // reported missing.
        assertTrue(openSettings().binding.iconView.isShown)
        masterPasswordSet(true)
        // Once the file reports both passwords set, a second tap refreshes the state. The dot then
        // hides on the open screen and on a new one.
        tap(settings.findViewById<View>(R.id.rlSecurity))
        settle { runBlocking { SecurityStatusManager.hasBothPasswordsSet() } }
        assertFalse(settings.binding.iconView.isShown)
        val again = openSettings()
        assertFalse(again.binding.iconView.isShown)
    }

    /**
     * Runs after every test in the class, including tests that never started the server.
     */
    @After
    fun stopServer() = AppInfoServer.stop()

    @Test
    fun accountAndSecurityOfASignedOutSessionLogsTheWalletOut() {
        val evm = start()
        val signedIn = signIn()
        // Disconnecting particle ends the sign-in session while its wallet stays current. The
        // empty callbacks ignore the outcome.
        particle.disconnect(signedIn, object : DisconnectCallback {
            override fun onDisconnected() {}
            override fun onError(error: ConnectError) {}
        })
        val settings = openSettings()
        // On a signed-out session, the security row finishes settings, makes the starting wallet
        // current again and removes every row with walletName Particle.
        tap(settings.findViewById<View>(R.id.rlSecurity))
        settle { settings.isFinishing }
        assertEquals(evm, selected().address)
        assertTrue(runBlocking { DBService.walletInfoDao.getWalletByName("Particle") }.isEmpty())
    }

    companion object {
        /**
         * One EVM chain (1) and one Solana chain (101), the two chains start lists as supported.
         */
        const val GENESIS = """{"evm":[{"chainId":1}],"solana":[{"chainId":101}]}"""
        /** RFC 8032's first ed25519 test key (Base58 of its seed) and its public key, the Solana address. */
        const val SOL_SECRET = "BbCNlWVRqridklxpXArMSfs0eOODhdihKYjdf0CrNsXe"
        const val SOL_ADDRESS = "FVen3X669xLzsi6N2V91DoiyzHzg1uAgqiT8jZ9nS96Z"
    }
}

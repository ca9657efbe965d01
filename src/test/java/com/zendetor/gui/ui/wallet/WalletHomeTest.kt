/*
 * Exercises the wallet home: the portfolio header, the address copy, behaviour without a wallet,
 * the Tokens and Activity tabs, chain switching, EventBus-driven refreshes, syncing of connected
 * wallets, forced logout and the send screen's gas polling. Tests seed a two-chain ledger, open
 * the home through the router as a host would, and poll its bindings with wait until background
 * loads land. The home rebuilds its tab fragments on a chain change, so tab<T>() looks up the
 * newest live instance each time instead of keeping a reference. Several tests edit wallet records
 * through DBService before opening the home, which then starts from that stored state.
 */
package com.zendetor.gui.ui.wallet

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.connect.common.ConnectCallback
import com.connect.common.DisconnectCallback
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.walletconnect.ChainChangeFragment
import com.walletconnect.GasViewModel
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.api.ledger.Ledgers
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.data.event.AAModeChangeEvent
import com.zendetor.gui.data.event.NFTRefreshEvent
import com.zendetor.gui.data.event.TokenRefreshEvent
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.dialog.chain_change.ChainChangeActivity
import com.zendetor.gui.ui.send.WalletSendActivity
import com.zendetor.gui.ui.send.fragment.WalletEvmSendFragment
import com.zendetor.gui.ui.setting.SettingActivity
import com.zendetor.gui.ui.token_detail.TokenTransactionRecordsParams
import com.zendetor.gui.ui.token_detail.WalletTokenDetailActivity
import com.zendetor.gui.ui.token_detail.evm.WalletTokenTransDetailEvmActivity
import com.zendetor.gui.ui.wallet.fragment.WalletActivityFragment
import com.zendetor.gui.ui.wallet.fragment.WalletMainFragment
import com.zendetor.gui.ui.wallet.fragment.WalletNFTSFragment
import com.zendetor.gui.ui.wallet.fragment.WalletTokensFragment
import com.zendetor.gui.utils.WalletUtils
import kotlinx.coroutines.runBlocking
import network.particle.chains.ChainInfo
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import particle.auth.adapter.ParticleConnectAdapter
import java.math.BigInteger

@Config(qualifiers = "w393dp-h851dp")
class WalletHomeTest : WalletTestBase() {

    /**
     * On chain 1, 2 ETH at $3000 plus 5 USDC at $1 gives $6,005. PEPE has no price and its balance
     * is the parameter; the default 0 keeps it off the list. Chain 137 holds 10 native at $0.5,
     * worth $5. pendingMs keeps sent transactions unmined for an hour.
     */
    private fun genesis(pepe: String = "0") = """{"evm": [
      {"chainId": 1, "baseFeeGwei": "20", "pendingMs": 3600000,
       "tokens": [{"address": "$USDC", "name": "USD Coin", "symbol": "USDC", "decimals": 6},
                  {"address": "$PEPE", "name": "Pepe", "symbol": "PEPE", "decimals": 18}],
       "accounts": {"$ADDRESS": {"native": "2000000000000000000", "tokens": {"$USDC": "5000000", "$PEPE": "$pepe"}}},
       "prices": {"native": {"usd": 3000.0}, "$USDC": {"usd": 1.0}},
       "transactions": [{"from": "$OTHER", "to": "$ADDRESS", "value": "1000", "timeMs": 1718000000000, "status": "success"}]},
      {"chainId": 137, "accounts": {"$ADDRESS": {"native": "10000000000000000000"}}, "prices": {"native": {"usd": 0.5}}}]}"""

    /** The home as the host opens it, and its visible fragment. */
    private fun openHome(noWalletReturnToLogin: Boolean = false): WalletMainActivity {
        // The flag sets what the home does with no wallet selected: with it off the home finishes,
        // and with it on the home fires the exit action.
        PNRouter.navigatorWallet(noWalletReturnToLogin)
        return launched(WalletMainActivity::class.java)
    }

    /**
     * WalletMainFragment sits in R.id.walletMainFragment inside the activity's main fragment.
     */
    private val WalletMainActivity.home
        get() = mainFragment.childFragmentManager.findFragmentById(R.id.walletMainFragment) as WalletMainFragment

    /** Lets [ms] of fake time pass on the main looper while background work lands, until [done]. */
    /** The home's live tab of type [T] (the home rebuilds its tabs on a chain change). */
    private inline fun <reified T : Fragment> WalletMainActivity.tab(): T =
        home.childFragmentManager.fragments.filterIsInstance<T>().last { it.view != null }

    /**
     * Each laid-out row, as its list of texts.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    @Test
    fun homeShowsPortfolioAndCopiesAddress() {
        val address = startWallet(genesis())
        val home = openHome().home
        // The chain 1 total: 2 × 3000 + 5 × 1 = 6,005.
        wait { home.binding.tvSecond.text.toString() == "$6,005" }
        // The name comes from the selected wallet record, so the check does not depend on how the
        // wallet was named.
        val name = runBlocking { DBService.walletInfoDao.getSelectedWallet() }!!.name
        wait { home.binding.tvThird.text.toString() == name }
        assertEquals(address, home.binding.tvFirst.text.toString())
        assertEquals("Ethereum", home.binding.tvHeader.text.toString())

        // The address card copies the address and confirms with a toast.
        click(home.binding.cardSecond)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.pn_copied_to_clipboard), lastToast())
    }

    @Test
    fun homeWithoutWalletExitsOrCloses() {
        startWallet(genesis())
        // With the only wallet deleted and the selection cleared, the home has nothing to show.
        runBlocking { DBService.walletInfoDao.deleteWallet(ADDRESS, evmAdapter.name) }
        WalletUtils.cleanSelectedWallet()

        val closing = openHome(noWalletReturnToLogin = false)
        wait { closing.isFinishing }
        openHome(noWalletReturnToLogin = true)
        wait { shadowOf(app).peekNextStartedActivity() != null }
        // With the flag on, the home starts an activity carrying the exit action instead of just
        // finishing.
        assertEquals("network.particle.action.allwallet_exit", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun tokensTabListsRefreshesAndOpensDetail() {
        startWallet(genesis())
        val home = openHome()
        val list = { home.tab<WalletTokensFragment>().binding.recyclerView }
        wait { rows(list()).size == 2 }
        // PEPE's zero balance keeps it off, leaving ETH first and then USDC.
        assertEquals(listOf("ETH", "USDC"), rows(list()).map { it.first() })

        // Reloads the ledger with 7 PEPE (7×10^18 at 18 decimals); the home sees it only after a
        // refresh.
        Ledgers.load(genesis(pepe = "7000000000000000000"))
        // autoRefresh runs the pull-to-refresh path.
        home.tab<WalletTokensFragment>().binding.smartRefreshLayout.autoRefresh()
        wait { rows(list()).any { "PEPE" in it } }

        click(list().getChildAt(rows(list()).indexOfFirst { "USDC" in it }))
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(WalletTokenDetailActivity::class.java.name, detail.component!!.className)
        // The detail receives the token address in a parcelable keyed by the route's string form.
        assertEquals(USDC, detail.getParcelableExtra<TokenTransactionRecordsParams>(RouterPath.TokenTransactionRecords.toString())!!.tokenAddress)
    }

    @Test
    fun activityTabShowsPendingAndCompleteAndOpensDetail() {
        startWallet(genesis())
        // A legacy send with nonce 0 at 30 gwei moving 0.1 ETH; with pendingMs at one hour it
        // stays pending.
        val raw = RawTransaction.createEtherTransaction(BigInteger.ZERO, BigInteger.valueOf(30_000_000_000),
            BigInteger.valueOf(21000), OTHER, BigInteger.TEN.pow(17))
        val hash = Ledgers.evm(1).sendRawTransaction(Numeric.toHexString(TransactionEncoder.signMessage(raw, 1L, Credentials.create(KEY))))
        val activity = openHome()
        // Waits for the header to fill, so the home has loaded before the tab switch.
        wait { activity.home.binding.tvSecond.text.isNotEmpty() }
        click(find(activity.home.binding.magicIndicator, "Activity")!!)
        // Four children: a Pending header, the new send, a Complete header and the genesis
        // incoming transfer.
        wait { activity.tab<WalletActivityFragment>().binding.recyclerView.childCount == 4 }
        val list = activity.tab<WalletActivityFragment>().binding.recyclerView
        assertEquals(listOf("Pending"), texts(list.getChildAt(0)))
        assertEquals(listOf("Complete"), texts(list.getChildAt(2)))

        // Child 1 is the pending send, and its detail intent carries the TransInfoEvm under "key".
        click(list.getChildAt(1))
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(WalletTokenTransDetailEvmActivity::class.java.name, detail.component!!.className)
        assertEquals(hash, detail.getParcelableExtra<TransInfoEvm>("key")!!.hash)
    }

    @Test
    fun chainSwitchFromHeaderShowsThatChainsWallet() {
        // Both chains are enabled, so the picker offers Polygon.
        startWallet(genesis(), chains = listOf(ChainInfo.Ethereum, ChainInfo.Polygon))
        val activity = openHome()
        wait { activity.home.binding.tvSecond.text.toString() == "$6,005" }

        click(activity.home.binding.cardMain)
        val picker = launched(ChainChangeActivity::class.java)
        val sheet = picker.supportFragmentManager.fragments.single() as ChainChangeFragment
        wait { sheet.view?.let { find(it, "Polygon") } != null }
        var row = find(sheet.requireView(), "Polygon")!!
        // The label is not itself clickable, so the loop climbs parents until it reaches the view
        // that holds the click listener.
        while (!row.hasOnClickListeners()) row = row.parent as View
        click(row)
        wait { picker.isFinishing }
        // Passes the picker's result back to the home, which switches chain from it.
        returnResult(activity, picker)

        // 10 native at $0.5 gives $5.
        wait { activity.home.binding.tvSecond.text.toString() == "$5" }
        assertEquals("Polygon", activity.home.binding.tvHeader.text.toString())
        assertEquals(137L, ParticleWallet.wallet!!.chainId)
        // Chain 137 has no tokens, so only the native MATIC row remains.
        wait { rows(activity.tab<WalletTokensFragment>().binding.recyclerView).map { it.first() } == listOf("MATIC") }
    }

    @Test
    fun eventBusRefreshesUpdateHome() {
        val address = startWallet(genesis())
        val activity = openHome()
        val tokens = { activity.tab<WalletTokensFragment>().binding.recyclerView }
        wait { rows(tokens()).size == 2 }

        Ledgers.load(genesis(pepe = "7000000000000000000"))
        // TokenRefreshEvent reloads the token list without any pull-to-refresh.
        EventBus.getDefault().post(TokenRefreshEvent())
        wait { rows(tokens()).any { "PEPE" in it } }
        // String.replace hits every "prices" key, so the NFT entry is spliced into each chain of
        // the genesis.
        Ledgers.load(genesis(pepe = "7000000000000000000").replace("\"prices\"", NFT + "\"prices\""))
        EventBus.getDefault().post(NFTRefreshEvent())
        wait { rows(activity.tab<WalletNFTSFragment>().binding.recyclerView).any { "Ape #7" in it } }
        val home = activity.home

        ParticleNetwork.biconomyService.enableBiconomyMode()
        // Turning on Biconomy mode and posting AAModeChangeEvent shows the side card. The first
        // line then switches to the same owner's smart-account address.
        EventBus.getDefault().post(AAModeChangeEvent())
        wait { home.binding.cardSide.visibility == View.VISIBLE }
        assertEquals(ParticleNetwork.biconomyService.getSmartAddress(address), home.binding.tvFirst.text.toString())
    }

    /** Signs in through [adapter] (registered with the local wallets' one) and gives its EVM address. */
    private fun signIn(adapter: ParticleConnectAdapter): String {
        ParticleConnect.init(listOf(evmAdapter, adapter))
        var account: String? = null
        // connect reports back through the callback; onError fails the test by throwing
        // IllegalStateException via error().
        adapter.connect(null, object : ConnectCallback {
            override fun onConnected(a: Account) { account = a.publicAddress }
            override fun onError(error: ConnectError) = error(error)
        })
        // Polls because the account arrives asynchronously.
        idleUntil { account != null }
        return account!!
    }

    @Test
    fun walletSyncLogsOutWalletsNoLongerConnected() {
        startWallet(genesis())
        val particle = ParticleConnectAdapter("alice")
        val signedOut = signIn(particle)
        runBlocking {
            // Stores the signed-in account as a second wallet record, one that will no longer be
            // connected once the disconnect below runs.
            DBService.walletInfoDao.addWallet(WalletInfo.createWallet(signedOut, "Ethereum", 1, 0, "Particle Wallet", particle.name))
        }
        particle.disconnect(signedOut, object : DisconnectCallback {
            override fun onDisconnected() {}
            override fun onError(error: ConnectError) {}
        })
        openHome()
        // Opening the home drops the disconnected record, leaving only the local wallet, still
        // selected.
        wait { runBlocking { DBService.walletInfoDao.getAllWallets() }.size == 1 }
        assertEquals(ADDRESS, runBlocking { DBService.walletInfoDao.getSelectedWallet() }!!.address)
    }

    @Test
    fun forcedLogoutOn10005ExitsWhenNoWalletIsLeft() {
        startWallet(genesis())
        val particle = ParticleConnectAdapter("alice")
        val address = signIn(particle)
        runBlocking {
            // Leaves the signed-in account as the only wallet and makes it the selected one.
            DBService.walletInfoDao.deleteWallet(ADDRESS, evmAdapter.name)
            ParticleWallet.setWallet(address, particle)
        }
        val home = openHome().home
        wait { home.binding.tvSecond.text.isNotEmpty() }
        // After this disconnect no connected wallet is left.
        particle.disconnect(address, object : DisconnectCallback {
            override fun onDisconnected() {}
            override fun onError(error: ConnectError) {}
        })
        // From the home, ivArrowThree opens settings, and rowSix there leads to the logout path.
        click(home.binding.ivArrowThree)
        val settings = launched(SettingActivity::class.java)
        click(settings.binding.rowSix)
        wait { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("network.particle.action.allwallet_exit", shadowOf(app).nextStartedActivity.action)
        // Once the exit action fires, the wallet table is empty.
        assertTrue(runBlocking { DBService.walletInfoDao.getAllWallets() }.isEmpty())
    }

    @Test
    fun gasPollingRunsWithTheSendScreenAndStopsWithIt() {
        startWallet(genesis())
        val home = openHome().home
        wait { home.binding.tvSecond.text.toString() == "$6,005" }
        // btApprove opens the send screen.
        click(home.binding.btApprove)
        wait { shadowOf(app).peekNextStartedActivity() != null }
        // Built by hand so the test can drive its lifecycle through to destroy.
        val screen = Robolectric.buildActivity(WalletSendActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Fetches the GasViewModel from the send activity's own ViewModel store.
        val gas = ViewModelProvider(screen.get())[GasViewModel::class.java]
        var updates = 0
        // observeForever counts each posted update without needing a lifecycle owner.
        gas.walletLiveData.observeForever { updates++ }
        (screen.get().supportFragmentManager.fragments.single() as WalletEvmSendFragment).binding.etAddress.setText(OTHER)
        wait { updates == 1 }
        assertEquals(21000, gas.retries)
        // More time passes and a second update arrives, so polling repeats while the screen lives.
        wait(1000) { updates == 2 }

        screen.pause().stop().destroy()
        // Destroying the screen cancels the polling job.
        assertTrue(gas.gasJob!!.isCancelled)
    }

    companion object {
        const val USDC = "0x00000000000000000000000000000000000000C1"
        const val PEPE = "0x00000000000000000000000000000000000000C2"
        const val OTHER = "0x70997970C51812dc3A010C7d01b50e0d17dc79C8"
        /**
         * A JSON fragment ending in a comma, meant to be placed before another key. It holds one
         * ERC721 token that the wallet owns a single unit of.
         */
        const val NFT = """"nfts": [{"contract": "0x00000000000000000000000000000000000000A1", "tokenId": "7",
            "standard": "ERC721", "name": "Ape #7", "owners": {"$ADDRESS": "1"}}], """
    }
}

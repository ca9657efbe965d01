/*
 * Robolectric tests walk the wallet's NFT screens from the home gallery tab through the detail
 * page to the send screens, on EVM and Solana ledgers seeded from genesis JSON. Each test starts a
 * wallet from that genesis, opens the home activity, and switches to the collection tab with
 * `openGallery`. It then taps a gallery cell with `openDetail` and reaches the send activity for
 * the chain's kind through the detail's `send` helper. Results are checked in views, in started
 * intents, on the clipboard, in the Coil requests made, and in ledger balances. The suspicious-NFT
 * setting is global, so @After restores it.
 */
package com.zendetor.gui.ui.nft_detail

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import coil.Coil
import coil.EventListener
import coil.request.ImageRequest
import com.connect.common.ConnectCallback
import com.connect.common.DisconnectCallback
import com.connect.common.EvmKey
import com.connect.common.SolanaKey
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.sun.net.httpserver.HttpServer
import com.walletconnect.BaseNftDetailBinding
import com.walletconnect.NftAttributeAdapter
import com.walletconnect.NftDetailBinding
import com.walletconnect.NftDetailBinding3
import com.walletconnect.ToolbarRecyclerBinding
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.api.ledger.Base58
import com.zendetor.api.ledger.Ledgers
import com.zendetor.api.service.DBService
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.nft_detail.evm.EvmWalletNftDetailFragment
import com.zendetor.gui.ui.nft_detail.evm.EvmWalletNftDetailSendActivity
import com.zendetor.gui.ui.nft_detail.evm.EvmWalletNftDetailSendFragment
import com.zendetor.gui.ui.nft_detail.sol.SolWalletNftDetailFragment
import com.zendetor.gui.ui.nft_detail.sol.SolWalletNftDetailSendActivity
import com.zendetor.gui.ui.nft_detail.sol.SolWalletNftDetailSendFragment
import com.zendetor.gui.ui.wallet.WalletMainActivity
import com.zendetor.gui.ui.wallet.fragment.WalletMainFragment
import com.zendetor.gui.ui.wallet.fragment.WalletNFTSFragment
import java.io.File
import java.math.BigInteger
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import net.lucode.hackware.magicindicator.MagicIndicator
import network.particle.chains.ChainInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import particle.auth.adapter.ParticleConnectAdapter

/** A tall screen, so the gallery and the detail's rows get room. */
@Config(qualifiers = "w393dp-h1600dp")
class NftTest : WalletTestBase() {

    /**
     * Chain 1 holds three NFTs for ADDRESS: an ERC721 ape with attributes, five of an ERC1155 gem,
     * and a scam-flagged ERC721. It also holds 2 ether and a USD price. The extra parameter is
     * added to the NFT array and must start with a comma.
     */
    private fun genesis(extra: String = "") = """{"evm": [{"chainId": 1, "baseFeeGwei": "20",
       "nfts": [{"contract": "$APE", "tokenId": "7", "standard": "ERC721", "name": "Ape #7", "image": "https://img.example/ape7.png",
                 "description": "A bored ape", "externalUrl": "https://apes.example/7",
                 "attributes": [{"trait_type": "Fur", "value": "Gold"}, {"trait_type": "Eyes", "value": "Laser"}],
                 "owners": {"$ADDRESS": "1"}},
                {"contract": "$GEM", "tokenId": "3", "standard": "ERC1155", "name": "Gem", "image": "https://img.example/gem.png",
                 "owners": {"$ADDRESS": "5"}},
                {"contract": "$FREE", "tokenId": "1", "standard": "ERC721", "name": "Claim reward", "image": "https://img.example/free.png",
                 "scam": true, "owners": {"$ADDRESS": "1"}}$extra],
       "accounts": {"$ADDRESS": {"native": "2000000000000000000"}}, "prices": {"native": {"usd": 3000.0}}}]}"""

    /**
     * Set by `openGallery`, so `main` and `gallery` work only after that call.
     */
    private lateinit var home: WalletMainActivity

    /**
     * Hiding suspicious NFTs is a stored setting that one test turns on, so it is turned off after
     * every test.
     */
    @After
    fun showSuspicious() { ParticleWalletSetting.isHideSuspiciousNFT = false }

    /** Frames come at the display's pace, not back to back: the 3-D screens draw on every frame. */
    @Before
    fun pacedFrames() { ShadowChoreographer.setPaused(true) }

    /**
     * The WalletMainFragment nested under the home activity's main fragment; the cast fails if the
     * container holds something else.
     */
    private val main get() = home.mainFragment.childFragmentManager.findFragmentById(R.id.walletMainFragment) as WalletMainFragment

    /**
     * Takes the last WalletNFTSFragment whose view exists and skips instances without one, so the
     * grid comes from a live fragment.
     */
    private val gallery get() = main.childFragmentManager.fragments.filterIsInstance<WalletNFTSFragment>().last { it.view != null }.binding.recyclerView

    /** The home on its NFTs tab, once the gallery lists [n] NFTs. */
    private fun openGallery(n: Int = 3) {
        PNRouter.navigatorWallet()
        home = launched(WalletMainActivity::class.java)
        // Finds the tab labelled with the collection string inside the MagicIndicator;
        // singleOrNull gives null until exactly one such view exists.
        val tab = { ArrayList<View>().also { find(main.requireView(), MagicIndicator::class.java)!!
            .findViewsWithText(it, app.getString(R.string.pn_collection), View.FIND_VIEWS_WITH_TEXT) }.singleOrNull() }
        // The tab strip is filled in after the fragment starts, so the wait comes before the
        // click.
        wait(16) { tab() != null }
        click(tab()!!)
        // Counts laid-out children, not adapter items, so n must fit on screen, which the tall
        // qualifier above allows for.
        wait(16) { gallery.childCount == n }
    }

    /** A tap on the NFT named [name] in the gallery opens its detail. */
    private fun openDetail(name: String): WalletNftDetailActivity {
        // Only visible gallery cells are searched, and the first one whose texts contain the name
        // is tapped.
        click((0 until gallery.childCount).map { gallery.getChildAt(it) }.first { name in texts(it) })
        return launched(WalletNftDetailActivity::class.java)
    }

    @Test
    fun galleryListsNftsInTwoColumnsAndOpensDetail() {
        startWallet(genesis())
        openGallery()
        // The grid has two columns.
        assertEquals(2, (gallery.layoutManager as GridLayoutManager).spanCount)
        val (first, second) = listOf(gallery.getChildAt(0), gallery.getChildAt(1))
        // Equal tops with the second cell further right show that the first two NFTs share a row.
        assertEquals(first.top, second.top)
        assertTrue(second.left > first.left)
        click((0 until gallery.childCount).map { gallery.getChildAt(it) }.first { "Gem" in texts(it) })
        // The tap starts the detail activity, and the intent is read before any activity launches
        // from it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WalletNftDetailActivity::class.java.name, intent.component!!.className)
        // The detail gets its contract and token id as a parcelable under the key
        // RouterPath.NftDetails.toString().
        assertEquals(NftDetailParams(GEM, "3"), intent.getParcelableExtra<NftDetailParams>(RouterPath.NftDetails.toString()))
    }

    @Test
    fun suspiciousNftsAreMaskedOnceHidden() {
        // Data of every image request that Coil starts; guarded by a lock since both the listener
        // and the test touch it.
        val asked = mutableListOf<Any>()
        startWallet(genesis())
        // The loader the SDK already uses is kept, so it can be put back at the end of the test.
        val sdkLoader = Coil.imageLoader(app)
        // Wraps that loader with a listener that records each request's data: an image URL or a
        // drawable id.
        Coil.setImageLoader(sdkLoader.newBuilder().eventListener(object : EventListener {
            override fun onStart(request: ImageRequest) { synchronized(asked) { asked += request.data } }
        }).build())
        openGallery()
        // The scam NFT's real image is requested while the setting is still off.
        wait(16) { synchronized(asked) { "https://img.example/free.png" in asked } }
        click(main.binding.ivLogo)
        val manage = launched(WalletNftManageActivity::class.java)
        // Only requests made after this point are checked, so the earlier load of free.png is
        // dropped.
        synchronized(asked) { asked.clear() }
        click((manage.binding as ToolbarRecyclerBinding).logo)
        assertTrue(ParticleWalletSetting.isHideSuspiciousNFT)
        // Once hiding is on, the scam cell asks for the scam drawable in place of its image, while
        // ordinary NFTs still load their URLs.
        wait(16) { synchronized(asked) { R.drawable.pn_ic_nft_scam in asked && "https://img.example/ape7.png" in asked } }
        // The scam NFT's own image URL was not requested again after the setting was switched.
        assertTrue("https://img.example/free.png" !in asked)
        // Puts back the SDK's loader; this is not in a finally block, so it is skipped if an
        // assertion above fails.
        Coil.setImageLoader(sdkLoader)
    }

    @Test
    fun detailShowsNftLinksCopiesAndLoadsItsModel() {
        // 3000 bytes cycling through 0 to 250, so the saved file can be compared byte for byte.
        val model = ByteArray(3000) { (it % 251).toByte() }
        // Port 0 lets the system pick a free port, which is read back from server.address for the
        // animation URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Serves the model with its exact length as Content-Length.
            createContext("/models/ape.glb") { ex -> ex.sendResponseHeaders(200, model.size.toLong()); ex.responseBody.use { it.write(model) } }
            start()
        }
        try {
            // Adds a fourth NFT whose animationUrl points at the local server, so the detail loads
            // a 3-D model instead of an image.
            startWallet(genesis(""", {"contract": "$CUBE", "tokenId": "1", "standard": "ERC721", "name": "Cube",
                "animationUrl": "http://127.0.0.1:${server.address.port}/models/ape.glb", "owners": {"$ADDRESS": "1"}}"""))
            // The added Cube makes the gallery hold four cells.
            openGallery(4)
            val detail = openDetail("Ape #7")
            // An EVM NFT's detail is an EvmWalletNftDetailFragment in the container.
            val b = (detail.supportFragmentManager.findFragmentById(R.id.container) as EvmWalletNftDetailFragment).binding
            wait(16) { b.tvNftName.text.toString() == "Ape #7" }
            // The description is read from the first TextView inside etvDescription; mint and
            // token id show the contract and "7".
            assertEquals(listOf("A bored ape", APE, "7"), listOf(find(b.etvDescription, TextView::class.java) as TextView, b.tvMint, b.tvTokenId).map { it.text.toString() })
            assertEquals(listOf("Fur" to "Gold", "Eyes" to "Laser"), (b.rvAttributes.adapter as NftAttributeAdapter).data.map { it.first to it.second })
            assertTrue("Ethereum" in texts(b.root))
            click(b.ivQuery)
            // The query button builds the explorer URL from the chain name, the contract and the
            // token id.
            assertEquals("https://nft.footprint.network/nft/asset/Ethereum/$APE/7", shadowOf(app).nextStartedActivity.data.toString())
            click(b.websiteLayout)
            assertEquals("https://apes.example/7", shadowOf(app).nextStartedActivity.data.toString())
            val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            click(b.tvMint)
            assertEquals(APE, clipboard.primaryClip!!.getItemAt(0).text.toString())
            click(b.tvTokenId)
            assertEquals("7", clipboard.primaryClip!!.getItemAt(0).text.toString())
            detail.finish()

            val cube = openDetail("Cube")
            val c = (cube.supportFragmentManager.findFragmentById(R.id.container) as EvmWalletNftDetailFragment).binding
            // When a model loads, the image view is hidden and the glTF view is shown.
            wait(16) { c.ivNFT.visibility == View.GONE }
            assertEquals(View.VISIBLE, c.svGltf.visibility)
            // The download is saved in filesDir under the URL's last path segment, ape.glb.
            assertTrue(model.contentEquals(File(app.filesDir, "ape.glb").readBytes()))
            // The load-failed toast was not shown.
            assertTrue(lastToast() != app.getString(R.string.pn_model_load_failed))
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0)
        }
    }

    /** The detail's Send opens the send screen of the chain's kind. */
    private fun <T : android.app.Activity> WalletNftDetailActivity.send(type: Class<T>): T {
        // The detail fragment in the container, either the EVM or the Solana one.
        val f = supportFragmentManager.findFragmentById(R.id.container)!!
        // The Send control is btQuery on the EVM detail and ivMintDate on the Solana detail.
        val button = { if (f is EvmWalletNftDetailFragment) (f.binding as NftDetailBinding).btQuery
            else (f as SolWalletNftDetailFragment).binding.ivMintDate }
        // Waits until the button has a click listener and is on screen, so the tap is not lost.
        wait(16) { f.view != null && button().hasOnClickListeners() && button().isShown }
        click(button())
        return launched(type)
    }

    @Test
    fun erc721SendConnectsTheSignedOutWalletFirstThenMovesTheNft() {
        // A Particle adapter for the id "alice"; EvmKey.fromId gives its address on the next line.
        val particle = ParticleConnectAdapter("alice")
        val alice = EvmKey.fromId("alice").address
        // The replace moves every NFT owned as "1" by ADDRESS, both the ape and the scam one, to
        // alice, and adds 1 ether for her. Only the gem stays with ADDRESS, which is why the
        // gallery below shows 2.
        startWallet(genesis().replace("{\"$ADDRESS\": \"1\"}}", "{\"$alice\": \"1\"}}")
            .replace("\"accounts\": {", "\"accounts\": {\"$alice\": {\"native\": \"1000000000000000000\"}, "))
        // Registers both adapters, so the wallet can be served by the Particle adapter.
        ParticleConnect.init(listOf(evmAdapter, particle))
        particle.connect(null, object : ConnectCallback {
            override fun onConnected(account: Account) {}
            override fun onError(error: ConnectError) {}
        })
        // Waits for the session before alice is stored as the selected wallet below.
        wait(16) { particle.connected(alice) }
        // The DAO and setWallet are suspend calls, so they run in runBlocking.
        runBlocking {
            DBService.walletInfoDao.addWallet(WalletInfo.createWallet(alice, "Ethereum", 1, 0, "Particle Wallet", particle.name))
            ParticleWallet.setWallet(alice, particle)
        }
        openGallery(2)
        val detail = openDetail("Ape #7")
        // the session ends while the detail is open
        particle.disconnect(alice, object : DisconnectCallback {
            override fun onDisconnected() {}
            override fun onError(error: ConnectError) {}
        })
        // The send screen is opened only after the session is really gone.
        wait(16) { !particle.connected(alice) }
        val send = detail.send(EvmWalletNftDetailSendActivity::class.java)
        val f = send.supportFragmentManager.fragments.filterIsInstance<EvmWalletNftDetailSendFragment>().single()
        val b = f.binding as BaseNftDetailBinding
        // With no session, the send button first shows Connect.
        assertEquals(app.getString(R.string.pn_connect), b.btSend.text.toString())
        click(b.btSend)
        // Tapping it reconnects through the adapter, after which the same button turns into Send.
        wait(16) { b.btSend.text.toString() == app.getString(R.string.pn_send) }
        b.etAddress.setText(OTHER)
        // Waits until the gas limit exceeds 21000, the cost of a plain transfer, before sending.
        wait(16) { f.gasLimit > 21000 }
        click(b.btSend)
        // After a sent ERC721 there is nothing left to show, so both the send screen and the
        // detail close.
        wait(16) { send.isFinishing && detail.isFinishing }
        // nftsOf pairs each NFT with its amount; OTHER now holds token 7, and alice no longer
        // holds the ape.
        assertEquals(listOf("7"), Ledgers.evm(1).nftsOf(OTHER).map { it.first.tokenId })
        assertTrue(Ledgers.evm(1).nftsOf(alice).none { it.first.contract == APE })
    }

    @Test
    fun erc1155SendIsCappedAtTheBalance() {
        startWallet(genesis())
        openGallery()
        val send = openDetail("Gem").send(EvmWalletNftDetailSendActivity::class.java)
        val f = send.supportFragmentManager.fragments.filterIsInstance<EvmWalletNftDetailSendFragment>().single()
        val b = f.binding as BaseNftDetailBinding
        wait(16) { f.nftInfo != null }
        // Nine is more than the five held.
        b.etAmount.setText("9")
        // The amount field caps the entry at the balance of 5 from genesis.
        assertEquals("5", b.etAmount.text.toString())
        // Sends 2 of the 5.
        b.etAmount.setText("2")
        b.etAddress.setText(OTHER)
        wait(16) { f.gasLimit > 21000 }
        click(b.btSend)
        wait(16) { send.isFinishing }
        // Reads an owner's gem amount and fails unless that owner holds exactly one gem entry.
        val gem = { owner: String -> Ledgers.evm(1).nftsOf(owner).single { it.first.contract == GEM }.second.toInt() }
        // 5 - 2 leaves ADDRESS with 3, and OTHER gets 2.
        assertEquals(listOf(3, 2), listOf(gem(ADDRESS), gem(OTHER)))
    }

    /** A Solana wallet with [lamports] and an NFT: its send screen, from the gallery and the detail, with a recipient. */
    private fun solanaSend(lamports: Long): Pair<SolWalletNftDetailSendActivity, NftDetailBinding3> {
        // A fixed 32-byte secret gives a fixed Solana address for the genesis below.
        val secret = Base58.encode(ByteArray(32) { 1 })
        val me = SolanaKey.fromSecret(secret)!!.address
        startWallet("""{"solana": [{"chainId": 101, "accounts": {"$me": {"native": "$lamports"}},
            "nfts": [{"mint": "$MINT", "name": "Degod", "image": "https://img.example/degod.png", "owners": {"$me": "1"}}]}]}""",
            ChainInfo.Solana, secret)
        openGallery(1)
        val send = openDetail("Degod").send(SolWalletNftDetailSendActivity::class.java)
        // The Solana send fragment's binding, cast to NftDetailBinding3, whose editName takes the
        // recipient.
        val b = send.supportFragmentManager.fragments.filterIsInstance<SolWalletNftDetailSendFragment>().single().binding as NftDetailBinding3
        // Only the recipient is entered; the tests decide when to tap send.
        b.editName.setText(SOL_TO)
        return send to b
    }

    @Test
    fun solanaNftSendMovesTheNft() {
        // One million lamports is enough for the transfer fee, so the send goes through.
        val (send, b) = solanaSend(1_000_000)
        click(b.actionButton)
        wait(16) { send.isFinishing }
        assertEquals(BigInteger.ONE, Ledgers.solana(101).getTokenBalance(MINT, SOL_TO))
    }

    @Test
    fun solanaNftSendIsRefusedWithoutLamportsForTheFee() {
        // 4000 lamports is too few for the fee, so the send is refused.
        val (send, b) = solanaSend(4000)
        click(b.actionButton)
        // The refusal shows the insufficient-amount toast.
        wait(16) { lastToast() == app.getString(R.string.pn_amount_insufficient) }
        // The send screen stays open, and the ledger below shows that the NFT did not move.
        assertTrue(!send.isFinishing)
        assertEquals(BigInteger.ZERO, Ledgers.solana(101).getTokenBalance(MINT, SOL_TO))
    }

    companion object {
        /**
         * 32 bytes of 7, the same recipient value that the browser test uses as SOL_TO.
         */
        val SOL_TO = Base58.encode(ByteArray(32) { 7 })
        const val OTHER = "0x70997970C51812dc3A010C7d01b50e0d17dc79C8"
        const val MINT = "DeGoD5Ey6r8J2yqXbC1MQ7nQxVZoK8jVqkJfZ6uHwY1p"
        const val APE = "0x00000000000000000000000000000000000000A1"
        const val GEM = "0x00000000000000000000000000000000000000A2"
        const val FREE = "0x00000000000000000000000000000000000000A3"
        const val CUBE = "0x00000000000000000000000000000000000000A4"
    }
}

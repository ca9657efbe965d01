/*
 * Drives the token detail screens end to end on a seeded local ledger. Each test starts the wallet
 * from a JSON genesis, opens the home, taps a token row and reads the detail fragment's bindings
 * and history tabs. EVM and Solana variants share the same helpers: openDetail reaches the detail
 * activity, and tab switches the pager and polls the matching filter fragment's paging snapshot.
 * openTransaction scrolls the All list to a hash and opens its transaction screen. Sends reach the
 * ledger as signed raw payloads, so the screens see them as they would see any wallet's sends.
 * openDetail sets the home field, and later homeTokens calls in the same test read it.
 */
package com.zendetor.gui.ui.token_detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.connect.common.SolanaKey
import com.google.android.material.card.MaterialCardView
import com.walletconnect.BottomDialogFragment
import com.walletconnect.GasSettingDialog
import com.walletconnect.TokenOptionsDialogFragment
import com.walletconnect.TwoPanelBaseBinding
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.api.infrastructure.db.table.TransStatus
import com.zendetor.api.ledger.Base58
import com.zendetor.api.ledger.Ledgers
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.ui.token_detail.evm.WalletTokenDetailEvmFragment
import com.zendetor.gui.ui.token_detail.evm.WalletTokenTransDetailEvmActivity
import com.zendetor.gui.ui.token_detail.sol.WalletTokenDetailSolFragment
import com.zendetor.gui.ui.wallet.WalletMainActivity
import com.zendetor.gui.ui.wallet.fragment.WalletMainFragment
import com.zendetor.gui.ui.wallet.fragment.WalletTokensFragment
import java.math.BigInteger
import net.lucode.hackware.magicindicator.MagicIndicator
import network.particle.chains.ChainInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

class TokenDetailTest : WalletTestBase() {

    /**
     * Genesis for chain 1. The wallet holds 2 ETH and 5 USDC (5000000 at 6 decimals, priced $2),
     * with four history entries. Three of them carry the USDC token, so the USDC detail lists
     * three: two out (one succeeded, one failed) and one in. The fourth is a native 1000 wei
     * transfer that stays off that list.
     */
    private val evm = """{"evm": [{"chainId": 1, "baseFeeGwei": "20",
       "tokens": [{"address": "$USDC", "name": "USD Coin", "symbol": "USDC", "decimals": 6}],
       "accounts": {"$ADDRESS": {"native": "2000000000000000000", "tokens": {"$USDC": "5000000"}}},
       "prices": {"native": {"usd": 3000.0}, "$USDC": {"usd": 2.0}},
       "transactions": [
         {"from": "$ADDRESS", "to": "$OTHER", "value": "1000000", "token": "$USDC", "timeMs": 1718000000000, "status": "success"},
         {"from": "$OTHER", "to": "$ADDRESS", "value": "3000000", "token": "$USDC", "timeMs": 1718000100000, "status": "success"},
         {"from": "$ADDRESS", "to": "$OTHER", "value": "9000000", "token": "$USDC", "timeMs": 1718000200000, "status": "failed"},
         {"from": "$OTHER", "to": "$ADDRESS", "value": "1000", "timeMs": 1718000300000, "status": "success"}]}]}"""

    /**
     * Set by openDetail; homeTokens reads through it, so openDetail must run first.
     */
    private lateinit var home: WalletMainActivity

    /** The symbols the home's Tokens tab lists, and their rows. */
    private fun homeTokens(): Map<String, View> {
        // The Tokens tab sits two fragment levels down: the main fragment holds
        // WalletMainFragment, whose child manager holds the tabs. last() takes the newest tab
        // instance when more than one exists.
        val main = home.mainFragment.childFragmentManager.findFragmentById(R.id.walletMainFragment) as WalletMainFragment
        // Keys are each row's first text, its symbol, so rows sharing a symbol collapse onto the
        // last one. Only laid-out rows are children, so off-screen tokens are absent.
        return rows(main.childFragmentManager.fragments.filterIsInstance<WalletTokensFragment>().last().binding.recyclerView)
            .associateBy { texts(it).first() }
    }

    /** The home's Tokens tab, synced, and a tap on the row of [symbol] opens its detail. */
    private fun openDetail(symbol: String): WalletTokenDetailActivity {
        // The router starts the home the way a host app would; the test then takes the activity it
        // started.
        PNRouter.navigatorWallet()
        home = launched(WalletMainActivity::class.java)
        // The sync lands asynchronously, so the row is polled for before it is tapped.
        idleUntil { symbol in homeTokens() }
        click(homeTokens()[symbol]!!)
        return launched(WalletTokenDetailActivity::class.java)
    }

    /**
     * Returns only the children currently laid out, not every adapter item.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * The active detail fragment lives in R.id.container; !! makes a missing one fail at once.
     */
    private val WalletTokenDetailActivity.detail get() = supportFragmentManager.findFragmentById(R.id.container)!!

    /** Taps the history tab titled [title] and hands back its transactions once it lists [n]. */
    private fun WalletTokenDetailActivity.tab(title: String, n: Int): List<Any> {
        // The title match is Android's case-insensitive substring search, and single() demands
        // exactly one hit, so no tab title may contain another.
        click(detail.requireView().find<MagicIndicator>().findViewsWithText(title))
        // Reads the page index as a TransStatus ordinal, so the pager's tab order has to follow
        // the enum's declaration order.
        val status = TransStatus.values()[detail.requireView().find<ViewPager>().currentItem]
        lateinit var items: List<Any>
        idleUntil {
            // Either filter fragment type can host the list, and the one whose status matches the
            // current page is used. Paging snapshots may hold null placeholders, hence
            // filterNotNull. Polling goes on until the count equals n, so a wrong n keeps
            // idleUntil waiting rather than returning early.
            items = detail.childFragmentManager.fragments.firstNotNullOf {
                (it as? WalletTokenTransFilterEvmFragment)?.takeIf { f -> f.status == status }?.adapter?.snapshot()?.items
                    ?: (it as? WalletTokenTransFilterFragment)?.takeIf { f -> f.status == status }?.adapter?.snapshot()?.items
            }.filterNotNull(); items.size == n
        }
        return items
    }

    /**
     * Class.cast turns a view of the wrong type into a ClassCastException at the call site.
     */
    private inline fun <reified T : View> View.find(): T = T::class.java.cast(find(this, T::class.java))

    private fun View.findViewsWithText(text: String) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test
    fun evmDetailShowsBalanceAndFiltersHistory() {
        startWallet(evm)
        val screen = openDetail("USDC")
        val b = (screen.detail as WalletTokenDetailEvmFragment).binding
        // Waits for the balance: 5000000 at 6 decimals is 5 USDC.
        idleUntil { b.tokenAmountText.text.toString() == "5" }
        // 5 USDC at $2 each gives ≈$10.
        assertEquals("≈$10", b.usdText.text.toString())
        assertEquals("USDC", b.titleText.text.toString())
        assertEquals(3, screen.tab("All", 3).size)
        // Out holds the 1 USDC success and the 9 USDC failure, both sent by the wallet; the
        // address comparison ignores case.
        assertTrue(screen.tab("Out", 2).all { (it as TransInfoEvm).from.equals(ADDRESS, true) })
        // In holds the single 3 USDC receipt from OTHER.
        assertEquals(OTHER.lowercase(), (screen.tab("In", 1).single() as TransInfoEvm).from!!.lowercase())
        // The failed 9 USDC send is the only entry under Failed, and its numeric status equals the
        // Failed enum's num.
        assertEquals(TransInfoEvm.Status.Failed.num, (screen.tab("Failed", 1).single() as TransInfoEvm).status)
    }

    @Test
    fun hideTokenTakesItOffHomeAndExplorerLinkOpens() {
        startWallet(evm)
        val screen = openDetail("USDC")
        val b = (screen.detail as WalletTokenDetailEvmFragment).binding
        // Each call taps the options icon again and returns the newest resumed dialog's binding,
        // so every action below starts from a fresh dialog.
        fun options(): TwoPanelBaseBinding {
            click(b.optionsIcon)
            idleUntil { screen.supportFragmentManager.fragments.any { it is TokenOptionsDialogFragment && it.isResumed } }
            return screen.supportFragmentManager.fragments.filterIsInstance<TokenOptionsDialogFragment>().last().binding
        }
        // The content row opens the token's explorer page as an outgoing activity intent.
        click(options().layoutContent)
        assertEquals("https://etherscan.io/token/$USDC", shadowOf(app).nextStartedActivity.data.toString())
        // The top row hides the token: the detail finishes and the home drops USDC.
        click(options().layoutTop)
        idleUntil { screen.isFinishing && "USDC" !in homeTokens() }
        assertTrue("ETH" in homeTokens())
        // the coin has no options
        click(homeTokens()["ETH"]!!)
        val coin = launched(WalletTokenDetailActivity::class.java)
        // The native coin's icon is INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, (coin.detail as WalletTokenDetailEvmFragment).binding.optionsIcon.visibility)
    }

    /** Sends 0.1 ETH from the wallet to [OTHER] at [gwei] gas price (max fee, with a [tip] in gwei), signed as a wallet does; its hash. */
    private fun ethSend(gwei: Long, tip: Long? = null): String {
        // The nonce comes from the ledger, so consecutive sends from this wallet take 0, then 1.
        val nonce = Ledgers.evm(1).getNonce(ADDRESS)
        // Gwei to wei: 30 gwei becomes 30_000_000_000 wei.
        val price = BigInteger.valueOf(gwei * 1_000_000_000)
        // Without a tip this is a legacy transaction with gasPrice = price. With a tip it is an
        // EIP-1559 transaction on chain 1, with maxPriorityFeePerGas = tip and maxFeePerGas =
        // price. Both move 10^17 wei (0.1 ETH) under a 21000 gas limit.
        val raw = if (tip == null) RawTransaction.createEtherTransaction(nonce, price, BigInteger.valueOf(21000), OTHER, BigInteger.TEN.pow(17))
            else RawTransaction.createEtherTransaction(1L, nonce, BigInteger.valueOf(21000), OTHER, BigInteger.TEN.pow(17), BigInteger.valueOf(tip * 1_000_000_000), price)
        // Signed for chain id 1 with the test key, hex-encoded and submitted; the ledger hands
        // back the transaction hash.
        return Ledgers.evm(1).sendRawTransaction(Numeric.toHexString(TransactionEncoder.signMessage(raw, 1L, Credentials.create(KEY))))
    }

    /** The ETH detail's All tab once it lists [n] transactions, and a tap on the one of [hash] opens its detail. */
    private fun WalletTokenDetailActivity.openTransaction(hash: String, n: Int): WalletTokenTransDetailEvmActivity {
        // Takes the ETH detail's All list; single() fails if that fragment is missing or
        // duplicated.
        val list = detail.childFragmentManager.fragments.filterIsInstance<WalletTokenTransFilterEvmFragment>()
            .single { it.status == TransStatus.ALL }
        // Refreshing reloads the pager's data, so sends or replacements made since the last load
        // appear.
        list.adapter.refresh()
        idleUntil { list.adapter.snapshot().items.size == n }
        // Yields -1 if no item has that hash.
        val at = list.adapter.snapshot().items.indexOfFirst { it.hash == hash }
        list.binding.recyclerView.scrollToPosition(at)
        // Scrolling alone does not bind the row; the view holder exists only after a layout pass,
        // so it is polled for before the tap.
        idleUntil { list.binding.recyclerView.findViewHolderForAdapterPosition(at) != null }
        click(list.binding.recyclerView.findViewHolderForAdapterPosition(at)!!.itemView.find<MaterialCardView>())
        return launched(WalletTokenTransDetailEvmActivity::class.java)
    }

    /**
     * Native-only genesis. Each test replaces PENDING with how long a sent transaction stays
     * unmined: 0 mines it at once, and 3600000 ms keeps it pending for an hour.
     */
    private val coin = """{"evm": [{"chainId": 1, "baseFeeGwei": "20", "pendingMs": PENDING,
       "accounts": {"$ADDRESS": {"native": "2000000000000000000"}}, "prices": {"native": {"usd": 3000.0}}}]}"""

    @Test
    fun transactionDetailShowsFeeAndTotalAndOpensExplorer() {
        startWallet(coin.replace("PENDING", "0"))
        // A legacy send at 30 gwei, taking nonce 0.
        val hash = ethSend(30)
        val tx = openDetail("ETH").openTransaction(hash, 1)
        val b = tx.binding
        // Fee is 21000 gas × 30 gwei = 630000 gwei = 0.00063 ETH, and the total adds the 0.1 ETH
        // value for 0.10063. The sender is shown as given while the recipient is lowercased.
        assertEquals(listOf(ADDRESS, OTHER.lowercase(), "#0", "0.00063 ETH", "0.10063 ETH"),
            listOf(b.upperInfoText, b.lowerInfoText, b.tvNonce, b.tvNetworkFee, b.tvTotal).map { it.text.toString() })
        assertFalse(b.btSpeedUp.isShown || b.btCancel.isShown) // a mined transaction can't be replaced
        // Tapping the detail row opens the transaction on the chain's explorer.
        click(b.detailLayout)
        assertEquals("https://etherscan.io/tx/$hash?cluster=1", shadowOf(app).nextStartedActivity.data.toString())
    }

    /** Opens the gas sheet with [button] of the transaction screen and confirms what it proposes. */
    private fun WalletTokenTransDetailEvmActivity.confirmGas(button: View) {
        click(button)
        lateinit var sheet: GasSettingDialog
        // Polls for the first BottomDialogFragment that has a live dialog; the cast fails if that
        // dialog is not a GasSettingDialog.
        idleUntil { (supportFragmentManager.fragments.firstOrNull { it is BottomDialogFragment } as? BottomDialogFragment)
            ?.dialog?.let { sheet = it as GasSettingDialog } != null }
        click(sheet.binding.btnConfirm)
        // Confirming closes the transaction screen; the caller inspects the ledger only after this
        // returns.
        idleUntil { isFinishing }
    }

    @Test
    fun pendingTransactionsAreSpedUpAndCancelled() {
        // One hour of pending time keeps both sends unmined for the whole test.
        startWallet(coin.replace("PENDING", "3600000"))
        // Nonce 0 goes out as EIP-1559 with a 20 gwei max fee and a 2 gwei tip; nonce 1 goes out
        // as a legacy send at 20 gwei.
        val first = ethSend(20, tip = 2)
        val second = ethSend(20)
        val detail = openDetail("ETH")
        val ledger = Ledgers.evm(1)
        detail.openTransaction(first, 2).run {
            // not mined yet: the fee is the screen's own estimate, 21000 gas × the 20 gwei max fee
            assertEquals(listOf("0.00042 ETH", "0.10042 ETH"), listOf(binding.tvNetworkFee, binding.tvTotal).map { it.text.toString() })
            assertTrue(binding.btSpeedUp.isShown && binding.btCancel.isShown)
            confirmGas(binding.btSpeedUp)
        }
        // After the speed-up, a new status 0 entry takes nonce 0 and the original turns to status
        // 2. The replacement keeps recipient and value and raises the max fee from 20 to 26 gwei.
        val faster = ledger.history(ADDRESS).single { it.status == 0 && it.nonce == BigInteger.ZERO }
        assertEquals(2, ledger.getTransaction(first)!!.status)
        assertEquals(listOf(OTHER.lowercase(), BigInteger.TEN.pow(17), BigInteger.valueOf(26_000_000_000)),
            listOf(faster.to, faster.value, faster.maxFeePerGas))

        // The list now holds three entries: the original, its replacement and the second send.
        detail.openTransaction(second, 3).run { confirmGas(binding.btCancel) }
        // The cancel reuses nonce 1 and sends zero value back to the wallet's own address, and the
        // replaced send turns to status 2.
        val cancel = ledger.history(ADDRESS).single { it.status == 0 && it.nonce == BigInteger.ONE }
        assertEquals(2, ledger.getTransaction(second)!!.status)
        assertEquals(listOf(ADDRESS.lowercase(), BigInteger.ZERO), listOf(cancel.to, cancel.value))
    }

    /** Sends [amount] of [mint] from the wallet of [secret] to [to] on the Solana ledger, as a wallet app would. */
    private fun solSend(secret: String, to: String, mint: String, amount: Long) {
        // fromSecret gives null for an unparsable secret, and !! fails the test there.
        val key = SolanaKey.fromSecret(secret)!!
        val ledger = Ledgers.solana(101)
        // The transfer is built by the ledger, signed by the sender's key and submitted, in that
        // order.
        ledger.sendTransaction(key.signTransaction(ledger.transfer(key.address, to, mint, BigInteger.valueOf(amount))))
    }

    @Test
    fun solanaDetailShowsBalanceAndFiltersHistory() {
        val me = SolanaKey.fromSecret(SOL_ME)!!.address
        val other = SolanaKey.fromSecret(SOL_OTHER)!!.address
        // Both wallets hold 2000000000 native units and 5 USDC at 6 decimals. The extra arguments
        // start the wallet on Solana under SOL_ME.
        startWallet("""{"solana": [{"chainId": 101, "tokens": [{"address": "$MINT", "symbol": "USDC", "decimals": 6}],
            "accounts": {"$me": {"native": "2000000000", "tokens": {"$MINT": "5000000"}},
                         "$other": {"native": "2000000000", "tokens": {"$MINT": "5000000"}}},
            "prices": {"native": {"usd": 150.0}, "$MINT": {"usd": 2.0}}}]}""", ChainInfo.Solana, SOL_ME)
        // 1 USDC out and 3 in leave 7 USDC. The 90 USDC send that follows exceeds that balance and
        // is expected under Failed.
        solSend(SOL_ME, other, MINT, 1_000_000)
        solSend(SOL_OTHER, me, MINT, 3_000_000)
        solSend(SOL_ME, other, MINT, 90_000_000)
        val screen = openDetail("USDC")
        val b = (screen.detail as WalletTokenDetailSolFragment).binding
        idleUntil { b.tvTitle.text.toString() == "7" }
        // 7 USDC at $2 each gives ≈$14.
        assertEquals("≈$14", b.tvTitleRight.text.toString())
        assertEquals(3, screen.tab("All", 3).size)
        assertTrue(screen.tab("Out", 2).all { (it as TransInfo).from == me })
        assertEquals(other, (screen.tab("In", 1).single() as TransInfo).from)
        // Solana entries carry status as a string, where the EVM ones use a number.
        assertEquals("failed", (screen.tab("Failed", 1).single() as TransInfo).status)
    }

    companion object {
        /**
         * Two 32-byte secrets filled with different bytes give two separate Solana wallets.
         */
        val SOL_ME = Base58.encode(ByteArray(32) { 1 })
        val SOL_OTHER = Base58.encode(ByteArray(32) { 2 })
        const val MINT = "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v"
        const val USDC = "0x00000000000000000000000000000000000000C1"
        const val OTHER = "0x70997970C51812dc3A010C7d01b50e0d17dc79C8"
    }
}

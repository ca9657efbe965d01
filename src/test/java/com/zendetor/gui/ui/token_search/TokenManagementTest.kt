/*
 * Covers how the user manages which tokens the home shows: searching and toggling, hiding and
 * unhiding from the detail screen, the suspicious-token filter, and adding a custom token by
 * address. Every test begins at openSearch, which seeds a chain-1 ledger, opens the home, waits
 * for the sync and taps through to the search screen. Results are read back from the home's Tokens
 * tab through homeTokens. The genesis holds a priced USDC, an unheld PEPE, a scam-flagged FREE
 * with a balance and an unlisted GLD, so each rule has a token to act on. The suspicious-token
 * setting is global and is reset after every test.
 */
package com.zendetor.gui.ui.token_search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.AddTokenBinding
import com.walletconnect.TokenListAdapter
import com.walletconnect.TokenOptionsDialogFragment
import com.walletconnect.WalletListBinding3
import com.walletconnect.WalletTokenListAdapter
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.ui.add_custom_token.AddCustomTokenActivity
import com.zendetor.gui.ui.token_detail.WalletTokenDetailActivity
import com.zendetor.gui.ui.token_detail.evm.WalletTokenDetailEvmFragment
import com.zendetor.gui.ui.token_search.hidden_token.HiddenTokenActivity
import com.zendetor.gui.ui.wallet.WalletMainActivity
import com.zendetor.gui.ui.wallet.fragment.WalletMainFragment
import com.zendetor.gui.ui.wallet.fragment.WalletTokensFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tall screen, so the lists below the search's rows get room. */
@Config(qualifiers = "w393dp-h1600dp")
class TokenManagementTest : WalletTestBase() {

    /**
     * GLD is held (250000000 at 8 decimals = 2.5) but unlisted, so it stays off the home until
     * added as a custom token. FREE is held and marked scam, and PEPE has no balance.
     */
    private val genesis = """{"evm": [{"chainId": 1, "baseFeeGwei": "20",
       "tokens": [{"address": "$USDC", "name": "USD Coin", "symbol": "USDC", "decimals": 6},
                  {"address": "$PEPE", "name": "Pepe", "symbol": "PEPE", "decimals": 18},
                  {"address": "$FAKE", "name": "Free Airdrop", "symbol": "FREE", "decimals": 18, "scam": true},
                  {"address": "$GOLD", "name": "Gold Token", "symbol": "GLD", "decimals": 8, "listed": false}],
       "accounts": {"$ADDRESS": {"native": "2000000000000000000",
                    "tokens": {"$USDC": "5000000", "$FAKE": "1000000000000000000000", "$GOLD": "250000000"}}},
       "prices": {"native": {"usd": 3000.0}, "$USDC": {"usd": 1.0}}}]}"""

    /**
     * Set in openSearch; main and homeTokens read through it.
     */
    private lateinit var home: WalletMainActivity

    /**
     * The setting outlives a test, so it is switched back off and the next test's home shows FREE
     * again.
     */
    @After
    fun showSuspicious() { ParticleWalletSetting.isHideSuspiciousToken = false }

    private val main get() = home.mainFragment.childFragmentManager.findFragmentById(R.id.walletMainFragment) as WalletMainFragment

    /** The symbols the home's Tokens tab lists. */
    private fun homeTokens(): List<String> {
        val list = main.childFragmentManager.fragments.filterIsInstance<WalletTokensFragment>().last().binding.recyclerView
        // Reads only laid-out rows and takes each row's first text as its symbol.
        return (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
    }

    /** The home, synced, and its "+" on the Tokens tab: the token search. */
    private fun openSearch(): WalletSearchTokensActivity {
        startWallet(genesis)
        PNRouter.navigatorWallet()
        home = launched(WalletMainActivity::class.java)
        // Waits for the first sync, so later home checks start from a loaded list.
        idleUntil { "USDC" in homeTokens() }
        // On this screen, ivLogo opens the token search.
        click(main.binding.ivLogo)
        return launched(WalletSearchTokensActivity::class.java)
    }

    private val WalletSearchTokensActivity.b get() = binding as WalletListBinding3

    /** The token rows (their texts) the search lists, once [done] holds for them. */
    private fun rows(list: RecyclerView, done: (List<List<String>>) -> Boolean): List<List<String>> {
        lateinit var r: List<List<String>>
        // A list that is not VISIBLE counts as empty, ignoring its stale children. The predicate
        // is rechecked on every poll, so r ends as the rows that satisfied it.
        idleUntil { r = if (list.visibility != View.VISIBLE) emptyList() else (0 until list.childCount).map { texts(list.getChildAt(it)) }; done(r) }
        return r
    }

    private fun rowOf(list: RecyclerView, symbol: String): RecyclerView.ViewHolder {
        idleUntil { (0 until list.childCount).any { symbol in texts(list.getChildAt(it)) } }
        // Returns the first laid-out row holding symbol, once polling has found one.
        return list.getChildViewHolder((0 until list.childCount).map { list.getChildAt(it) }.first { symbol in texts(it) })
    }

    @Test
    fun searchFindsTokensAndTogglesThemOnHome() {
        val search = openSearch()
        search.b.etSearch.setText("pepe")
        // Searching "pepe" gives two rows, with PEPE in the second.
        rows(search.b.recyclerView) { it.size == 2 && "PEPE" in it[1] }
        // Its check icon adds PEPE to the home.
        click((rowOf(search.b.recyclerView, "PEPE") as TokenListAdapter.TokenAltItemViewHolder).binding.ivCheck)
        // USDC.substring(30) is the last 12 characters of the 42-character address, so the search
        // also matches an address fragment.
        search.b.etSearch.setText(USDC.substring(30))
        rows(search.b.recyclerView) { it.size == 2 && "USDC" in it[1] }
        // Checking a token the home already shows takes it off.
        click((rowOf(search.b.recyclerView, "USDC") as TokenListAdapter.TokenAltItemViewHolder).binding.ivCheck)
        // Final home: ETH and the held FREE stay, PEPE is added and USDC is removed.
        idleUntil { homeTokens().toSet() == setOf("ETH", "FREE", "PEPE") }
    }

    @Test
    fun hiddenTokenIsListedAndUnhidden() {
        val search = openSearch()
        // Closing the search puts the home on top again; the search is reopened by hand further
        // down.
        search.finish()
        // hidden from its detail
        click(main.childFragmentManager.fragments.filterIsInstance<WalletTokensFragment>().last().binding.recyclerView
            .let { l -> (0 until l.childCount).map { l.getChildAt(it) }.first { "USDC" in texts(it) } })
        val detail = launched(WalletTokenDetailActivity::class.java)
        click((detail.supportFragmentManager.findFragmentById(R.id.container) as WalletTokenDetailEvmFragment).binding.optionsIcon)
        lateinit var options: TokenOptionsDialogFragment
        // Keeps the dialog reference once it is resumed, so its binding is read only after the
        // dialog is up.
        idleUntil { detail.supportFragmentManager.fragments.filterIsInstance<TokenOptionsDialogFragment>().firstOrNull()?.also { options = it }?.isResumed == true }
        // layoutTop hides the token, which finishes the detail screen.
        click(options.binding.layoutTop)
        idleUntil { detail.isFinishing && "USDC" !in homeTokens() }

        click(main.binding.ivLogo)
        // Built by hand from the started intent, so the test can pause, stop and restart it around
        // the hidden-token screen.
        val again = Robolectric.buildActivity(WalletSearchTokensActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // rlEmpty opens the list of hidden tokens.
        click(again.get().b.rlEmpty)
        again.pause().stop()
        val hidden = launched(HiddenTokenActivity::class.java)
        val row = rowOf(hidden.binding.recyclerView, "USDC") as WalletTokenListAdapter.TokenViewHolder
        // The logo tap on the USDC row unhides it.
        click(row.binding.ivLogo)
        hidden.finish()
        // The search comes back to the front as it would on return from the hidden list, and the
        // home then lists USDC again.
        again.restart().resume()
        idleUntil { "USDC" in homeTokens() }
    }

    @Test
    fun suspiciousTokensAreHiddenFromHomeAndSearch() {
        val search = openSearch()
        // With the filter off, FREE is visible both on the home and in the search.
        idleUntil { "FREE" in homeTokens() }
        rows(search.b.recyclerView) { r -> r.any { "FREE" in it } }
        // ivClear switches the suspicious-token filter on.
        click(search.b.ivClear)
        assertTrue(ParticleWalletSetting.isHideSuspiciousToken)
        idleUntil { "FREE" !in homeTokens() && "USDC" in homeTokens() }
        search.b.etSearch.setText("fre")
        // A query that would match FREE now returns no rows.
        rows(search.b.recyclerView) { it.isEmpty() }
    }

    @Test
    fun customTokenIsLookedUpAndAddedAndMistakesAreShown() {
        val search = openSearch()
        // The unlisted GLD is absent from the home before it is added.
        assertFalse("GLD" in homeTokens())
        click(search.b.rlBottom)
        val add = launched(AddCustomTokenActivity::class.java)
        val b = add.binding as AddTokenBinding
        fun enter(address: String, error: Int?) {
            b.addressInput.setText(address)
            // Each entry waits either for the named error text or, when error is null, for the add
            // button to become enabled.
            idleUntil { if (error == null) b.addButton.isEnabled else b.addressError.text.toString() == app.getString(error) }
        }
        // Rejected for the non-hex characters.
        enter("0x12345678901234567890123456789012zz", R.string.pn_token_address_invalid_error)
        // An address the wallet already knows gets the exists error.
        enter(USDC, R.string.pn_token_address_exists_error)
        // A well-formed address for which the ledger has no token is also reported invalid.
        enter("0x00000000000000000000000000000000000000C9", R.string.pn_token_address_invalid_error)
        enter(GOLD, null)
        // Details come from the ledger: 250000000 at 8 decimals is shown as 2.5 GLD.
        assertEquals(listOf("GLD", "8", "Gold Token", "2.5 GLD"),
            listOf(b.symbolInput.text, b.precisionInput.text, b.tokenNameText.text, b.tokenUiAmountText.text).map { it.toString() })
        // Two taps on add come before the screen finishes.
        click(b.addButton)
        click(b.addButton)
        idleUntil { add.isFinishing }
        // The add screen's result goes to the search, which then finishes in turn.
        returnResult(search, add)
        assertTrue(search.isFinishing)
        idleUntil { "GLD" in homeTokens() }
    }

    companion object {
        const val USDC = "0x00000000000000000000000000000000000000C1"
        const val PEPE = "0x00000000000000000000000000000000000000C2"
        const val FAKE = "0x00000000000000000000000000000000000000C3"
        const val GOLD = "0x00000000000000000000000000000000000000C4"
    }
}

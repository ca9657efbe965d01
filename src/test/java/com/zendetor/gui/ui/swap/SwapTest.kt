/*
 * Robolectric tests run swaps end to end on ledgers seeded from JSON genesis strings. evm and
 * polygon build EVM genesis with a router, tokens, balances and USD prices, and the Solana test
 * builds its own. Each test opens SwapActivity from home, from a token detail page or through
 * PNRouter.navigatorSwap. It picks tokens with pickToReceive, confirms through confirmSheet and
 * confirm, and waits for result. It then checks balances, allowances, nonces and history on
 * Ledgers. The expected amounts follow from the seeded prices less a 0.3 % router fee.
 */
package com.zendetor.gui.ui.swap

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.connect.common.SolanaKey
import com.walletconnect.AbstractRadioBinding
import com.walletconnect.ChainChangeFragment
import com.walletconnect.FormatUtils
import com.walletconnect.FragmentSwapConfirmDialogBinding
import com.walletconnect.SendResultHolder
import com.walletconnect.SwapChoiceDialog
import com.walletconnect.SwapConfirmDialog
import com.walletconnect.SwapTipsDialogFragment
import com.walletconnect.TokenDetailBinding2
import com.zendetor.api.ledger.Base58
import com.zendetor.api.ledger.Ledgers
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.dialog.aafee.AAFeeChoiceActivity
import com.zendetor.gui.ui.dialog.chain_change.ChainChangeActivity
import com.zendetor.gui.ui.token_choice.WalletChoiceTokensActivity
import com.zendetor.gui.ui.token_detail.TokenTransactionRecordsParams
import com.zendetor.gui.ui.token_detail.WalletTokenDetailActivity
import com.zendetor.gui.ui.token_detail.evm.WalletTokenDetailEvmFragment
import com.zendetor.gui.ui.wallet.WalletMainActivity
import com.zendetor.gui.utils.Constants
import kotlinx.coroutines.runBlocking
import network.particle.chains.ChainInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.web3j.utils.Numeric
import java.math.BigInteger
import java.time.Duration

// Swap on EVM, Solana and in AA mode.
class SwapTest : WalletTestBase() {

    /**
     * Chain 1 with ROUTER as router and a base fee of 20 gwei. owner holds 1 ETH (10^18 wei) and 5
     * USDT (5000000 at 6 decimals). ETH is priced at 3000 USD and USDT at 1, while PEPE has no
     * price. The AA test passes the smart account as owner so the funds sit there.
     */
    private fun evm(owner: String = ADDRESS) = """{"evm":[{"chainId":1,"baseFeeGwei":"20",
        "swapRouter":"$ROUTER",
        "tokens":[{"address":"$USDT","name":"Tether USD","symbol":"USDT","decimals":6},
                  {"address":"$PEPE","name":"Pepe","symbol":"PEPE","decimals":18}],
        "accounts":{"$owner":{"native":"1000000000000000000","tokens":{"$USDT":"5000000"}}},
        "prices":{"native":{"usd":3000.0},"$USDT":{"usd":1.0}}}]}"""

    /** Lets [ms] of fake time pass on the main looper while background work lands, until [done]. */
    private inline fun <reified T : DialogFragment> FragmentActivity.sheet(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.dialog?.isShowing == true }

    /** Picks the token to receive in the token picker; the texts its row showed. */
    private fun pickToReceive(swap: SwapActivity, symbol: String): List<String> {
        // Opens the picker from the receive side and returns the matching row's texts, so a test
        // can check how the picker listed the token.
        click(swap.binding.llBottomToken)
        val picker = launched(WalletChoiceTokensActivity::class.java)
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // The row is looked up again on each call rather than held, since the list's children can
        // change between layout passes. A row matches when one of its texts equals symbol.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { symbol in texts(it) } }
        // Each pass lays the list out before looking for the row.
        wait { layout(list); row() != null }
        val shown = texts(row()!!)
        click(row()!!)
        // The wait after returnResult ends when the swap screen shows the picked token on its
        // receive side.
        returnResult(swap, picker)
        wait { swap.binding.tvBottomTokenName.text == symbol }
        return shown
    }

    /** The confirm sheet, once shown. */
    private fun confirmSheet(swap: SwapActivity): FragmentSwapConfirmDialogBinding {
        // wait's condition stores the showing SwapConfirmDialog in the lateinit, so sheet is set
        // by the time wait returns.
        lateinit var sheet: SwapConfirmDialog
        wait { swap.sheet<SwapConfirmDialog>()?.also { sheet = it } != null }
        // The binding is cast to the confirm layout's class; any other binding class would throw
        // ClassCastException.
        return sheet.binding as FragmentSwapConfirmDialogBinding
    }

    private fun confirm(swap: SwapActivity) = click(confirmSheet(swap).btContinue)

    /** The result sheet, once the swap went through. */
    private fun result(swap: SwapActivity): SendResultHolder {
        lateinit var result: SendResultHolder
        // The same capture pattern is used here. The result sheet shows only once the swap went
        // through, so callers treat it as the end of the flow.
        wait { swap.sheet<SendResultHolder>()?.also { result = it } != null }
        return result
    }

    @Test
    fun homeSwapPicksTheTokenAndSwapsTheCoin() {
        // Home must store at least one displayed token for this account before Swap is tapped. The
        // swap screen then opens with ETH paying and shows its balance.
        val me = startWallet(evm())
        PNRouter.navigatorWallet()
        val home = launched(WalletMainActivity::class.java)
        wait { runBlocking { DBService.tokenInfoDao.getAllDisplayedCount(me, "Ethereum", 1) } > 0 }
        click(home.findViewById(R.id.btnSwap))
        wait { shadowOf(app).peekNextStartedActivity() != null }
        val swap = launched(SwapActivity::class.java)
        val b = swap.binding
        wait { b.tvTopTokenName.text == "ETH" && b.tvUIAmount.text.isNotEmpty() }
        // The USDT row shows its symbol and a balance of 5, which is 5000000 base units at 6
        // decimals.
        assertEquals(listOf("USDT", "5"), pickToReceive(swap, "USDT"))
        // Max fills in the whole 1 ETH, but the amount actually sent is smaller, as the check
        // below shows.
        click(b.llMax)
        wait { b.etAmount.text.toString() == "1" && b.tvReceiveAmount.text.isNotEmpty() }
        click(b.btSwapToken)
        confirm(swap)
        val sheet = result(swap)
        // Max on the coin keeps six times the quoted fee (34 gwei a gas) for the fees
        val gas = Numeric.toBigInt(swap.viewModel.evmQuote!!.estimatedGas)
        val tx = Ledgers.evm(1).history(me).first()
        assertEquals(BigInteger.TEN.pow(18) - gas * BigInteger("204000000000"), tx.value)
        // at 3000 USD, less the router's 0.3 %
        assertEquals(BigInteger("5000000") + tx.value * BigInteger("2991") / BigInteger.TEN.pow(12), Ledgers.evm(1).getTokenBalance(USDT, me))
        // The clickable view is the tx label's parent. Tapping it starts an activity whose data
        // holds the transaction hash.
        click(sheet.requireDialog().findViewById<View>(R.id.tvTx).parent as View)
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.contains(tx.hash))
        // turned round, the pair pays with the USDT the swap brought
        click(b.ivSwapFromTo)
        // The expected label is the new USDT balance as formatAmount renders it.
        val usdt = FormatUtils.formatAmount(Ledgers.evm(1).getTokenBalance(USDT, me), 6, "", " USDT", 6)
        wait { b.tvUIAmount.text == usdt }
    }

    @Test
    fun tokenDetailSwapApprovesTheTokenFirst() {
        val me = startWallet(evm())
        PNRouter.navigatorWallet()
        launched(WalletMainActivity::class.java)
        // The wait needs more than one displayed token, so USDT is stored before its detail page
        // opens.
        wait { runBlocking { DBService.tokenInfoDao.getAllDisplayedCount(me, "Ethereum", 1) } > 1 }
        PNRouter.build(RouterPath.TokenTransactionRecords, TokenTransactionRecordsParams(USDT)).navigation()
        val detail = launched(WalletTokenDetailActivity::class.java)
        val fragment = detail.supportFragmentManager.findFragmentById(R.id.container) as WalletTokenDetailEvmFragment
        click((fragment.binding as TokenDetailBinding2).swapButton)
        val swap = launched(SwapActivity::class.java)
        val b = swap.binding
        wait { b.tvTopTokenName.text == "USDT" && b.tvUIAmount.text.isNotEmpty() }
        pickToReceive(swap, "ETH")
        // Swaps 3 of the 5 USDT.
        b.etAmount.setText("3")
        wait { b.tvReceiveAmount.text.isNotEmpty() }
        click(b.btSwapToken)
        // the approval goes out first; the swap waits for it to be mined
        wait { b.btApprove.visibility == View.VISIBLE }
        // The approval grants ROUTER exactly the 3 USDT (3000000) being swapped.
        assertEquals(BigInteger("3000000"), Ledgers.evm(1).allowance(USDT, me, ROUTER))
        confirm(swap)
        result(swap)
        // 5 − 3 leaves 2 USDT. The swap uses up the allowance, and the history holds the approval
        // and the swap.
        assertEquals(BigInteger("2000000"), Ledgers.evm(1).getTokenBalance(USDT, me))
        assertEquals(BigInteger.ZERO, Ledgers.evm(1).allowance(USDT, me, ROUTER))
        assertEquals(2, Ledgers.evm(1).history(me).size)
    }

    /**
     * Only chain 137 carries the router, USDT and a 10-coin balance (10^19 wei). maticUsd sets the
     * native price, so the ledger can be reloaded to move it.
     */
    private fun polygon(maticUsd: Double) = """{"evm":[{"chainId":1},{"chainId":137,"baseFeeGwei":"30","swapRouter":"$ROUTER",
        "tokens":[{"address":"$USDT","symbol":"USDT","decimals":6}],
        "accounts":{"$ADDRESS":{"native":"10000000000000000000"}},
        "prices":{"native":{"usd":$maticUsd},"$USDT":{"usd":1.0}}}]}"""

    @Test
    fun chainSlippageTipsAndCountdownReachTheSwap() {
        startWallet(polygon(0.5))
        PNRouter.navigatorSwap()
        val swap = launched(SwapActivity::class.java)
        val b = swap.binding
        wait { b.tvTopTokenName.text == "ETH" }
        click(b.llChainChange)
        val chains = launched(ChainChangeActivity::class.java)
        val list = chains.supportFragmentManager.fragments.single() as ChainChangeFragment
        wait { list.view?.let { layout(it as ViewGroup); find(it, "Polygon") } != null }
        // The row found by its text is walked up to the nearest ancestor with a click listener,
        // because the text view itself has none.
        var row = find(list.requireView(), "Polygon")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        click(row)
        returnResult(swap, chains)
        wait { b.tvTopTokenName.text == "MATIC" && b.tvUIAmount.text.toString() == "10 MATIC" }
        // Changing the swap's chain moves the wallet to chain 137 too.
        assertEquals(137L, ParticleWallet.wallet!!.chainId)
        click(b.ivSlippageTip)
        wait { swap.sheet<SwapTipsDialogFragment>() != null }
        assertTrue(app.getString(R.string.pn_swap_slippage_tips) in texts(swap.sheet<SwapTipsDialogFragment>()!!.requireView()))
        // Checking the fourth radio choice and continuing sets the slippage label to 3.
        click(b.llSlippageChoice)
        lateinit var choice: SwapChoiceDialog
        wait { swap.sheet<SwapChoiceDialog>()?.also { choice = it } != null }
        (choice.binding as AbstractRadioBinding).rb4.isChecked = true
        click((choice.binding as AbstractRadioBinding).btContinue)
        assertEquals("3", b.tvSlippageValue.text.toString())
        pickToReceive(swap, "USDT")
        b.etAmount.setText("4")
        // 4 MATIC × 0.5 USD = 2 USD, less 0.3 %, gives 1.994 USDT.
        wait { b.tvReceiveAmount.text.toString() == "1.994" }
        // the price moves; the 15 s countdown quotes again
        Ledgers.load(polygon(1.0))
        // Ten fake seconds are still inside the 15 s countdown, so the shown quote keeps the old
        // price. Only a later requote reads 4 × 1.0 × 0.997 = 3.988.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals("1.994", b.tvReceiveAmount.text.toString())
        wait { b.tvReceiveAmount.text.toString() == "3.988" }
        click(b.btSwapToken)
        confirm(swap)
        result(swap)
        // 3.988 USDT at 6 decimals is 3988000 base units.
        assertEquals(BigInteger("3988000"), Ledgers.evm(137).getTokenBalance(USDT, ADDRESS))
        // the least the swap accepts: 3 % under the quote
        assertEquals(BigInteger("3868360"), Numeric.toBigInt(Ledgers.evm(137).history(ADDRESS).first().data.takeLast(64)))
    }

    @Test
    fun solanaSwapSignsAllAndSends() {
        // The secret is 32 bytes set to 1, Base58-encoded. SolanaKey derives the address, which
        // the genesis funds with 2 SOL (2000000000 lamports) and 5 USDC.
        val secret = Base58.encode(ByteArray(32) { 1 })
        val me = SolanaKey.fromSecret(secret)!!.address
        // The genesis is a function of the SOL price, so the ledger can be reloaded mid-swap at a
        // new price.
        val genesis = { solUsd: Double -> """{"solana":[{"chainId":101,"tokens":[{"address":"$USDC","symbol":"USDC","decimals":6}],
            "accounts":{"$me":{"native":"2000000000","tokens":{"$USDC":"5000000"}}},
            "prices":{"native":{"usd":$solUsd},"$USDC":{"usd":1.0}}}]}""" }
        startWallet(genesis(150.0), ChainInfo.Solana, secret)
        // Opens with native SOL paying, USDC receiving and an amount of 0.5.
        PNRouter.navigatorSwap(SwapConfig(Constants.NATIVE, USDC, "0.5"))
        val swap = launched(SwapActivity::class.java)
        // 0.5 SOL at 150 USD, less the 0.3 % fee
        wait { swap.binding.tvReceiveAmount.text.toString() == "74.775" }
        // turned round, the pair has no quote until it is quoted again, and Swap waits for it
        click(swap.binding.ivSwapFromTo)
        click(swap.binding.btSwapToken)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(swap.sheet<SwapConfirmDialog>())
        click(swap.binding.ivSwapFromTo)
        wait { swap.binding.tvReceiveAmount.text.toString() == "74.775" }
        assertTrue(swap.binding.btSwapToken.isEnabled)
        click(swap.binding.btSwapToken)
        val sheet = confirmSheet(swap)
        // the price moves and the sheet's price runs out: Update price quotes again
        Ledgers.load(genesis(100.0))
        // Waits until the sheet's countdown hides. Update price then requotes at 100 USD and shows
        // the countdown again.
        wait(1000) { sheet.llCountdown.visibility == View.GONE }
        click(sheet.rlUpdatePrice)
        wait { sheet.llCountdown.visibility == View.VISIBLE }
        click(sheet.btContinue)
        result(swap)
        // At 100 USD, 0.5 × 100 × 0.997 = 49.85 USDC, and the seeded 5 brings it to 54.85, i.e.
        // 54850000. The SOL left is 2 − 0.5 = 1.5 SOL less 5000 lamports.
        assertEquals(BigInteger("54850000"), Ledgers.solana(101).getTokenBalance(USDC, me))
        assertEquals(1_499_995_000L, Ledgers.solana(101).getBalance(me))
    }

    @Test
    fun aaSwapApprovesAndSwapsInOneOperation() {
        // AA mode is turned on before startWallet and turned off in finally, because
        // ParticleNetwork's state outlives the test.
        ParticleNetwork.init(app, ChainInfo.Ethereum)
        ParticleNetwork.biconomyService.enableBiconomyMode()
        try {
            // The genesis funds the smart account derived from ADDRESS, so the balances below are
            // that account's.
            val account = ParticleNetwork.biconomyService.getSmartAddress(ADDRESS)!!
            startWallet(evm(account))
            PNRouter.navigatorSwap(SwapConfig(USDT, Constants.NATIVE, "3"))
            val swap = launched(SwapActivity::class.java)
            wait { swap.binding.tvReceiveAmount.text.isNotEmpty() }
            click(swap.binding.btSwapToken)
            confirm(swap)
            wait { shadowOf(app).peekNextStartedActivity() != null }
            val fees = launched(AAFeeChoiceActivity::class.java)
            val dialog = (fees.supportFragmentManager.fragments.single() as DialogFragment).requireDialog()
            val rows = dialog.findViewById<RecyclerView>(R.id.recyclerView)
            // Three fee rows are expected and the one at index 1 is picked. Send closes the
            // chooser with result code 500 before returnResult.
            wait { layout(rows); rows.childCount == 3 }
            // rows: gasless, native, USDT
            click(rows.getChildAt(1).findViewById(R.id.llFeeItem))
            click(dialog.findViewById(R.id.btSend))
            assertEquals(500, shadowOf(fees).resultCode)
            returnResult(swap, fees)
            result(swap)
            // 3 of 5 USDT are swapped, the allowance ends at zero, and the account's history holds
            // two entries.
            assertEquals(BigInteger("2000000"), Ledgers.evm(1).getTokenBalance(USDT, account))
            assertEquals(BigInteger.ZERO, Ledgers.evm(1).allowance(USDT, account, ROUTER))
            assertEquals(2, Ledgers.evm(1).history(account).size)
        } finally {
            ParticleNetwork.biconomyService.disableBiconomyMode()
        }
    }

    @Test
    fun tooMuchOrAFailedQuoteSwapsNothing() {
        val me = startWallet(evm())
        // 6 USDT against a 5 USDT balance shows the insufficient-amount error and keeps Swap
        // disabled.
        PNRouter.navigatorSwap(SwapConfig(USDT, PEPE, "6"))
        val swap = launched(SwapActivity::class.java)
        val b = swap.binding
        wait { b.tvUIAmount.text.isNotEmpty() && b.tvAmountErrorInfo.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.pn_amount_insufficient), b.tvAmountErrorInfo.text.toString())
        assertFalse(b.btSwapToken.isEnabled)
        // PEPE has no price: no quote, and Swap tells why
        b.etAmount.setText("1")
        wait { b.btSwapToken.isEnabled }
        // A second of fake time passes without a quote, so the receive field stays empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("", b.tvReceiveAmount.text.toString())
        click(b.btSwapToken)
        wait { "no price" in lastToast() }
        assertEquals(null, swap.sheet<SwapConfirmDialog>())
        // A nonce of 0 means the account sent no transaction.
        assertEquals(BigInteger.ZERO, Ledgers.evm(1).getNonce(me))
    }

    companion object {
        /**
         * Ledger keys for tokens and the router: USDC is used on Solana, the other three on EVM
         * chains.
         */
        const val USDC = "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v"
        const val ROUTER = "0x1111111254EEB25477B68fb85Ed929f73A960582"
        const val USDT = "0xdAC17F958D2ee523a2206206994597C13D831ec7"
        const val PEPE = "0x6982508145454Ce325dDbE47a25d4ec3d2311933"
    }
}

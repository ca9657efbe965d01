/*
 * Exercises the send screens against ledgers seeded from JSON. Each test starts a wallet, opens
 * Send from the home and fills the form. Afterwards it checks balances, nonces and token balances
 * in Ledgers. evm builds the shared Ethereum seed, openSendFromHome waits for the home's token
 * sync before tapping Send, and evmForm pulls the EVM fragment and its binding out of the send
 * activity. Cases cover a native send with the address book, Tron's base58 recipient, a picked
 * ERC-20, refused inputs, gas tiers and custom fees, a token-paid fee in smart account mode, and
 * Solana native and SPL sends.
 */
package com.zendetor.gui.ui.send

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.connect.common.SolanaKey
import com.walletconnect.FragmentEvmSendBinding
import com.walletconnect.FragmentSendBinding
import com.walletconnect.GasFeeSelectBinding
import com.walletconnect.GasSettingDialog
import com.walletconnect.NewAddressDialog
import com.zendetor.api.ledger.Base58
import com.zendetor.api.ledger.Ledgers
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.toTronBase58
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.dialog.aafee.AAFeeChoiceActivity
import com.zendetor.gui.ui.send.fragment.WalletEvmSendFragment
import com.zendetor.gui.ui.send.fragment.WalletSolSendFragment
import com.zendetor.gui.ui.token_choice.WalletChoiceTokensActivity
import com.zendetor.gui.ui.wallet.WalletMainActivity
import kotlinx.coroutines.runBlocking
import network.particle.chains.ChainInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.math.BigInteger

class WalletSendTest : WalletTestBase() {
    /**
     * Contract address of the one ERC-20 in the seed below.
     */
    private val usdt = "0xdAC17F958D2ee523a2206206994597C13D831ec7"

    /**
     * Seed for chain 1 with a 20 gwei base fee and one 6-decimal token. The owner holds 10^18 wei
     * (1 ETH) and 100000000 token units (100 USDT). Prices are 3000 USD per ETH and 1 USD per
     * token. owner defaults to ADDRESS but can be a smart account address.
     */
    private fun evm(owner: String = ADDRESS) = """{"evm":[{"chainId":1,"baseFeeGwei":"20",
        "tokens":[{"address":"$usdt","name":"Tether USD","symbol":"USDT","decimals":6}],
        "accounts":{"$owner":{"native":"1000000000000000000","tokens":{"$usdt":"100000000"}}},
        "prices":{"native":{"usd":3000.0},"$usdt":{"usd":1.0}}}]}"""

    /** The home's Send opens the send screen once the home has synced the wallet's tokens. */
    private fun openSendFromHome(wallet: String, chain: ChainInfo = ChainInfo.Ethereum): WalletSendActivity {
        PNRouter.navigatorWallet()
        val home = launched(WalletMainActivity::class.java)
        // Send is pressed only once the database lists at least one displayed token for this
        // wallet on this chain, so the send screen opens with the home's tokens already written.
        idleUntil { runBlocking { DBService.tokenInfoDao.getAllDisplayedCount(wallet, chain.name, chain.id) } > 0 }
        click(home.findViewById(R.id.btnSend))
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // Returns only after the send activity has attached its form fragment.
        return launched(WalletSendActivity::class.java).also { idleUntil { it.supportFragmentManager.fragments.isNotEmpty() } }
    }

    private fun evmForm(send: WalletSendActivity): Pair<WalletEvmSendFragment, FragmentEvmSendBinding> {
        // single fails unless there is exactly one EVM form fragment.
        val f = send.supportFragmentManager.fragments.filterIsInstance<WalletEvmSendFragment>().single()
        return f to f.binding as FragmentEvmSendBinding
    }

    @Test
    fun evmSendSignsAndMovesTheBalance() {
        val me = startWallet(evm())
        val send = openSendFromHome(me)
        val (f, b) = evmForm(send)
        b.etAddress.setText(TO)
        // a recipient not in the address book is offered "add", which saves it under the name given
        idleUntil { b.tvClickToAdd.visibility == View.VISIBLE }
        click(b.tvClickToAdd)
        idleUntil { f.childFragmentManager.fragments.any { it is NewAddressDialog } }
        val add = (f.childFragmentManager.fragments.single { it is NewAddressDialog } as NewAddressDialog).binding
        add.inputArea.setText("Bob")
        click(add.confirmButton)
        // The add link hides once the entry is saved, which the database check below confirms.
        idleUntil { b.tvClickToAdd.visibility != View.VISIBLE }
        assertEquals("Bob", runBlocking { DBService.addressInfoDao.getAddressInfoByAddress(me, "evm", TO) }?.name)
        b.etSendAmount.setText("0.25")
        // Waits for the gas estimate before sending.
        idleUntil { f.gasLimit > 0 }
        click(b.btSend)
        idleUntil { send.isFinishing }
        // 0.25 ETH at 18 decimals is 250000000000000000 wei, and the sender's nonce moving from 0
        // to 1 shows exactly one transaction.
        assertEquals(BigInteger("250000000000000000"), Ledgers.evm(1).getBalance(TO))
        assertEquals(BigInteger.ONE, Ledgers.evm(1).getNonce(me))
        // the next send offers the recipient as the recent address
        PNRouter.build(RouterPath.TokenSend).navigation()
        val (_, b2) = evmForm(launched(WalletSendActivity::class.java).also { idleUntil { it.supportFragmentManager.fragments.isNotEmpty() } })
        // The recent row shows the last recipient, and tapping it fills the address field.
        idleUntil { b2.tvRecent.text.toString() == TO }
        click(b2.tvRecent)
        assertEquals(TO, b2.etAddress.text.toString())
    }

    @Test
    fun tronSendTakesABase58Recipient() {
        // Tron runs here as an EVM ledger with chain id 728126428, 6 native decimals and a tiny
        // base fee; the wallet holds 100000000 units, which is 100 of the native coin.
        val me = startWallet("""{"evm":[{"chainId":728126428,"nativeDecimals":6,"baseFeeGwei":"0.0000001","accounts":{"$ADDRESS":{"native":"100000000"}}}]}""", ChainInfo.Tron)
        val send = openSendFromHome(me, ChainInfo.Tron)
        val (_, b) = evmForm(send)
        // toTronBase58 turns the hex recipient into Tron's base58 form, while the ledger is then
        // queried with the hex address.
        b.etAddress.setText(TO.toTronBase58())
        b.etSendAmount.setText("12.5")
        click(b.btSend)
        idleUntil { send.isFinishing }
        // 12.5 at 6 decimals is 12500000 units.
        assertEquals(BigInteger("12500000"), Ledgers.evm(ChainInfo.Tron.id).getBalance(TO))
    }

    @Test
    fun pickedTokenIsSent() {
        startWallet(evm())
        val send = openSendFromHome(ADDRESS)
        val (f, b) = evmForm(send)
        click(b.rlToken)
        val picker = launched(WalletChoiceTokensActivity::class.java)
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // Lays out the picker's list until a row shows USDT; only attached children are searched,
        // so a layout pass is needed for rows to exist.
        idleUntil { layout(list); (0 until list.childCount).any { "USDT" in texts(list.getChildAt(it)) } }
        // Two entries: the native coin and the one seeded token.
        assertEquals(2, list.adapter!!.itemCount)
        click((0 until list.childCount).map { list.getChildAt(it) }.first { "USDT" in texts(it) })
        assertTrue(picker.isFinishing)
        // The picker's result goes back to the send screen, whose token must then become the USDT
        // contract.
        returnResult(send, picker)
        idleUntil { f.token == usdt }
        b.etAddress.setText(TO)
        b.etSendAmount.setText("1.5")
        idleUntil { f.gasLimit > 0 }
        click(b.btSend)
        idleUntil { send.isFinishing }
        // 1.5 USDT at 6 decimals is 1500000 units at the recipient.
        assertEquals(BigInteger("1500000"), Ledgers.evm(1).getTokenBalance(usdt, TO))
    }

    @Test
    fun invalidAddressTooMuchOrNoGasSendsNothing() {
        val me = startWallet(evm())
        val (f, b) = evmForm(openSendFromHome(me))
        // A too-short hex address is refused in the address field.
        b.etAddress.setText("0x1234")
        b.etSendAmount.setText("0.1")
        click(b.btSend)
        assertEquals(app.getString(R.string.pn_address_incorrect), b.etAddress.error)
        b.etAddress.setText(TO)
        // 2 ETH is more than the 1 ETH held, so the amount field shows the insufficient error.
        b.etSendAmount.setText("2")
        idleUntil { f.gasLimit > 0 }
        click(b.btSend)
        assertEquals(app.getString(R.string.pn_amount_insufficient), b.etSendAmount.error)
        // 1 ETH is the whole balance and leaves nothing for gas, so the form passes it but the
        // send is refused with a toast.
        b.etSendAmount.setText("1")
        click(b.btSend)
        assertTrue(lastToast().contains(app.getString(R.string.pn_amount_insufficient)))
        // Nonce still 0: none of the three attempts reached the ledger.
        assertEquals(BigInteger.ZERO, Ledgers.evm(1).getNonce(me))
    }

    @Test
    fun gasTiersComeFromTheLedgerAndCustomIsChecked() {
        startWallet(evm())
        val (f, b) = evmForm(openSendFromHome(ADDRESS))
        b.etAddress.setText(TO)
        b.etSendAmount.setText("0.1")
        idleUntil { f.gasLimit > 0 }
        click(b.clGasFee)
        lateinit var dialog: GasSettingDialog
        // Waits until some child dialog fragment's dialog exists, and keeps it as the gas setting
        // dialog.
        idleUntil { f.childFragmentManager.fragments.any { (it as? DialogFragment)?.dialog?.let { d -> dialog = d as GasSettingDialog } != null } }
        val sheet = dialog.binding as GasFeeSelectBinding
        // Flushes pending data binding so the tier views and fields hold their values before they
        // are clicked.
        sheet.executePendingBindings()
        // slow = 110 % of the 20 gwei base fee plus a 1 gwei tip; fast = 150 % plus 4 gwei
        click(sheet.mboundView1)
        // Slow tier: 20 × 1.10 + 1 = 23 gwei max fee, with a 1 gwei tip.
        idleUntil { sheet.etMaxTipGwei.text.toString().toDouble() == 23.0 }
        assertEquals(1.0, sheet.etTipGwei.text.toString().toDouble(), 0.0)
        click(sheet.mboundView5)
        // Fast tier: 20 × 1.50 + 4 = 34 gwei max fee.
        idleUntil { sheet.etMaxTipGwei.text.toString().toDouble() == 34.0 }
        // a lone point, as while typing a number, counts as nothing
        sheet.etLimit.setText(".")
        sheet.etTipGwei.setText(".")
        sheet.etMaxTipGwei.setText(".")
        assertFalse(sheet.btnConfirm.isEnabled)
        // custom: a limit under the estimate is refused, and the max fee must exceed the tip
        sheet.etLimit.setText("20000")
        assertEquals(View.VISIBLE, sheet.limitErrorText.visibility)
        assertFalse(sheet.btnConfirm.isEnabled)
        // The limit 21000.5 is not below the estimate, but a 30 gwei max fee equal to a 30 gwei
        // tip is answered on confirm with the tip error toast.
        sheet.etLimit.setText("21000.5")
        sheet.etTipGwei.setText("30")
        sheet.etMaxTipGwei.setText("30")
        sheet.btnConfirm.performClick()
        assertTrue(lastToast().contains(app.getString(R.string.pn_tip_max_error)))
        sheet.etLimit.setText("21000")
        // Back to the slow tier with the exact 21000 limit; confirming hands its 23 gwei max fee
        // to the form.
        click(sheet.mboundView1)
        idleUntil { sheet.etMaxTipGwei.text.toString().toDouble() == 23.0 }
        sheet.btnConfirm.performClick()
        idleUntil { f.maxFee == 23.0 }
        // max fee = 21000 gas × (1 gwei tip + 23 gwei max)
        assertEquals("Max Fee: 0.000504 ETH", b.tvMaxFeeAmount.text.toString())
        click(b.btSend)
        idleUntil { Ledgers.evm(1).getBalance(TO).signum() > 0 }
        // The recipient's latest transaction must carry the chosen max fee: 23 gwei is 23000000000
        // wei.
        val tx = Ledgers.evm(1).history(TO).first()
        assertEquals(BigInteger("23000000000"), tx.maxFeePerGas)
    }

    @Test
    fun aaFeeChoiceTokenPays() {
        // Smart account mode is switched on before the wallet starts, and the seed funds the smart
        // address instead of ADDRESS, so the home and the send act for the smart account.
        ParticleNetwork.init(app, ChainInfo.Ethereum)
        ParticleNetwork.biconomyService.enableBiconomyMode()
        val account = ParticleNetwork.biconomyService.getSmartAddress(ADDRESS)!!
        startWallet(evm(account))
        val send = openSendFromHome(account)
        val (_, b) = evmForm(send)
        b.etAddress.setText(TO)
        b.etSendAmount.setText("0.25")
        // closing the fee choice sends nothing and lets the user send again
        click(b.btSend)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val closed = launched(AAFeeChoiceActivity::class.java)
        click((closed.supportFragmentManager.fragments.single() as DialogFragment).requireDialog().findViewById(R.id.close))
        returnResult(send, closed)
        // The send button is clickable again, and no value moved.
        assertTrue(b.btSend.isClickable)
        assertEquals(BigInteger.ZERO, Ledgers.evm(1).getBalance(TO))
        click(b.btSend)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val fees = launched(AAFeeChoiceActivity::class.java)
        val rows = (fees.supportFragmentManager.fragments.single() as DialogFragment).requireDialog().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { layout(rows); rows.childCount == 3 }
        // rows: gasless, native, USDT
        click(rows.getChildAt(2).findViewById(R.id.llFeeItem))
        click((fees.supportFragmentManager.fragments.single() as DialogFragment).requireDialog().findViewById(R.id.btSend))
        // The test expects result code 503 when a token pays the fee.
        assertEquals(503, shadowOf(fees).resultCode)
        returnResult(send, fees)
        idleUntil { send.isFinishing }
        assertEquals(BigInteger("250000000000000000"), Ledgers.evm(1).getBalance(TO))
        // Native balance falls by exactly the 0.25 sent, 10^18 − 2.5×10^17 = 7.5×10^17 wei, as the
        // fee comes out of USDT, which must drop below its 100 USDT start.
        assertEquals(BigInteger("750000000000000000"), Ledgers.evm(1).getBalance(account))
        assertTrue(Ledgers.evm(1).getTokenBalance(usdt, account) < BigInteger("100000000"))
    }

    @Test
    fun solAndSplSendsGoThroughTheSolanaLedger() {
        // Fixed 32-byte keys, base58 encoded, so the sender and recipient are known before the
        // wallet starts.
        val secret = Base58.encode(ByteArray(32) { 1 })
        val me = SolanaKey.fromSecret(secret)!!.address
        val mint = "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v"
        val to = Base58.encode(ByteArray(32) { 7 })
        // Chain 101 seed: 2000000000 lamports (2 SOL at 9 decimals) and 5000000 units of the
        // 6-decimal token.
        startWallet("""{"solana":[{"chainId":101,"tokens":[{"address":"$mint","symbol":"USDC","decimals":6}],
            "accounts":{"$me":{"native":"2000000000","tokens":{"$mint":"5000000"}}},
            "prices":{"native":{"usd":150.0},"$mint":{"usd":1.0}}}]}""", ChainInfo.Solana, secret)
        // Sends amount to the fixed recipient through the Solana form, first waiting until the
        // max-amount label has text.
        fun sendOn(send: WalletSendActivity, amount: String) {
            val b = send.supportFragmentManager.fragments.filterIsInstance<WalletSolSendFragment>().single().binding as FragmentSendBinding
            idleUntil { b.tvSendCoinMax.text.isNotEmpty() }
            b.etAddress.setText(to)
            b.etSendAmount.setText(amount)
            click(b.btSend)
            idleUntil { send.isFinishing }
        }
        sendOn(openSendFromHome(me, ChainInfo.Solana), "0.5")
        // 0.5 SOL is 500000000 lamports.
        assertEquals(500_000_000L, Ledgers.solana(101).getBalance(to))
        // the SPL token, with send opened for it as its token detail does
        PNRouter.build(RouterPath.TokenSend, WalletSendParams(mint, "", BigInteger.ZERO)).navigation()
        sendOn(launched(WalletSendActivity::class.java), "1.5")
        // 1.5 at 6 decimals is 1500000 token units.
        assertEquals(BigInteger("1500000"), Ledgers.solana(101).getTokenBalance(mint, to))
        // every lamport of an amount that a double holds just below it
        PNRouter.build(RouterPath.TokenSend).navigation()
        sendOn(launched(WalletSendActivity::class.java), "1.001")
        // 1.001 SOL must arrive as 1001000000 lamports, so the recipient ends with 500000000 +
        // 1001000000 = 1501000000.
        assertEquals(1_501_000_000L, Ledgers.solana(101).getBalance(to))
    }

    companion object {
        const val TO = "0x70997970C51812dc3A010C7d01b50e0d17dc79C8"
    }
}

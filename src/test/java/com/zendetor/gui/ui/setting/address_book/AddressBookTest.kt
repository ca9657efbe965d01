/*
 * Walks the address book through its screens: adding with address validation, copying by tap, and
 * editing and deleting from a long-press menu. It also covers the My wallets tab, picking an entry
 * for a send through the picker intent, a Tron entry, and an entry saved by another wallet. page
 * waits for a book fragment to have a view, and row waits for a list row showing some text. menu
 * long-presses a row and taps a popup item, and enter fills the editor's two fields. Each change
 * is checked on screen and, where it matters, in DBService's address table.
 */
package com.zendetor.gui.ui.setting.address_book

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.walletconnect.ConfirmDialogFragment
import com.zendetor.api.infrastructure.db.table.AddressInfo
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.api.ledger.Base58
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet.getWalletAddressWithTron
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.setting.SettingActivity
import com.zendetor.gui.ui.setting.address_book.fragment.AddressBookFragment
import com.zendetor.gui.ui.setting.address_book.fragment.AddressBookWalletFragment
import com.zendetor.gui.ui.wallet.WalletMainActivity
import kotlinx.coroutines.runBlocking
import network.particle.chains.ChainInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// The address book: add, copy, edit, delete, pick for a send, and the My wallets tab.
class AddressBookTest : WalletTestBase() {

    /**
     * Waits until a fragment of type T exists and its view is created, then returns the first such
     * fragment.
     */
    private inline fun <reified T : Fragment> AddressBookActivity.page(): T {
        idleUntil { supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view != null }
        return supportFragmentManager.fragments.filterIsInstance<T>().first()
    }

    /**
     * Only the children attached to the list, not every adapter item.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    private fun RecyclerView.row(text: String): View {
        // Waits until an attached row contains the text.
        idleUntil { rows().any { text in texts(it) } }
        return rows().first { text in texts(it) }
    }

    /** Long-presses [row] and taps item [index] of the menu that opens (0 edit, 1 delete). */
    private fun menu(row: View, index: Int) {
        assertTrue(row.performLongClick())
        // The latest popup window Robolectric recorded is the long press's menu, and its content's
        // children are the menu items in order.
        val menu = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        click(menu.getChildAt(index))
    }

    private fun NewOrEditAddressActivity.enter(address: String, name: String) {
        binding.addressInput.setText(address)
        binding.nameInput.setText(name)
    }

    @Test
    fun addCopyEditPickAndDeleteAddresses() {
        startWallet(GENESIS)
        // Imports one extra EVM key and one Solana key through the base class adapters and records
        // both as local wallets, named for the My wallets checks below.
        runBlocking { // two more local wallets, imported earlier
            val evm = evmAdapter.importWalletFromPrivateKey(KEY2)!!.publicAddress
            val sol = solanaAdapter.importWalletFromPrivateKey(Base58.encode(ByteArray(32) { 1 }))!!.publicAddress
            DBService.walletInfoDao.addWallet(WalletInfo.createETHImportWallet(evm, "Ethereum", 1L, 0, "Second EVM"))
            DBService.walletInfoDao.addWallet(WalletInfo.createSOLImportWallet(sol, "Solana", 101L, 0, "My Solana"))
        }
        PNRouter.navigatorWallet()
        click(launched(WalletMainActivity::class.java).findViewById(R.id.ivSetting))
        click(launched(SettingActivity::class.java).findViewById(R.id.rlAddressBook))
        // The book is built through a kept controller so it can later be paused, stopped and
        // restarted around the picker.
        val bookCtl = Robolectric.buildActivity(AddressBookActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val book = bookCtl.get()
        val saved = book.page<AddressBookFragment>()
        val list = saved.binding.recyclerView

        click(saved.binding.button)
        val add = launched(NewOrEditAddressActivity::class.java)
        // The address tip stays hidden until something invalid is entered.
        assertFalse(add.binding.addressTips.isShown)
        add.enter("0x1234", "Alice")
        // 0x1234 is not a full address, so save is disabled and the tip shows the
        // incorrect-address text.
        assertFalse(add.binding.saveButton.isEnabled)
        assertEquals(View.VISIBLE, add.binding.addressTips.visibility)
        assertEquals(app.getString(R.string.pn_address_incorrect), add.binding.addressTips.text.toString())
        add.enter(FRIEND, "Alice")
        click(add.binding.saveButton)
        idleUntil { add.isFinishing }

        click(list.row("Alice"))
        // A tap on a row copies its address to the clipboard.
        assertEquals(FRIEND, ClipboardUtils.getText().toString())

        menu(list.row("Alice"), 0)
        val edit = launched(NewOrEditAddressActivity::class.java)
        // Waits until the editor has loaded the saved name.
        idleUntil { edit.binding.nameInput.text.toString() == "Alice" }
        edit.binding.nameInput.setText("Bob")
        click(edit.binding.saveButton)
        idleUntil { edit.isFinishing }
        // row waits until the renamed entry shows in the list.
        list.row("Bob")

        // the My wallets tab lists the local wallets of the EVM family
        val mine = book.page<AddressBookWalletFragment>().binding.recyclerView
        idleUntil { mine.rows().any { "Second EVM" in texts(it) } }
        // The Solana wallet is left out of this EVM list.
        assertFalse(mine.rows().any { "My Solana" in texts(it) })

        // a send screen picks from the book: the address goes back as its result
        bookCtl.pause().stop()
        // createIntent with true opens the book as a picker for a send screen.
        val picker = Robolectric.buildActivity(AddressBookActivity::class.java, AddressBookActivity.createIntent(book, true)).setup().get()
        assertFalse(picker.page<AddressBookFragment>().binding.recyclerView.row("Bob").let { picker.isFinishing }) // no earlier tap replayed
        click(picker.page<AddressBookFragment>().binding.recyclerView.row("Bob"))
        // Picking answers with result code 201 and the address in the ADDRESS_BOOK_ITEM_RESULT
        // extra, then closes.
        assertEquals(201, shadowOf(picker).resultCode)
        assertEquals(FRIEND, shadowOf(picker).resultIntent.getStringExtra("ADDRESS_BOOK_ITEM_RESULT"))
        assertTrue(picker.isFinishing)

        // Brings the stopped book back, which must still be open and showing Bob.
        bookCtl.restart().start().resume()
        assertFalse(book.isFinishing)
        // Menu item 1 deletes, after the confirm dialog that opens in the list fragment.
        menu(list.row("Bob"), 1)
        lateinit var confirm: ConfirmDialogFragment
        idleUntil { saved.childFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().firstOrNull()?.also { confirm = it }?.view != null }
        click(confirm.binding.btnAgree)
        idleUntil { list.rows().none { "Bob" in texts(it) } }
        // The entry is gone from the table under the current wallet's owner address as well.
        assertNull(runBlocking { DBService.addressInfoDao.getAddressInfoByAddress(ParticleNetwork.getWalletAddressWithTron(), "evm", FRIEND) })
    }

    @Test
    fun tronAddressIsSavedAndDeletedFromItsEditScreen() {
        // With Tron as the chain, the entry is expected under the tron key for the owner address
        // that getWalletAddressWithTron returns.
        startWallet("""{"evm": [{"chainId": 728126428}]}""", chain = ChainInfo.Tron)
        val owner = ParticleNetwork.getWalletAddressWithTron()
        PNRouter.build(RouterPath.AddressBook).navigation()
        val book = launched(AddressBookActivity::class.java)
        click(book.page<AddressBookFragment>().binding.button)
        val add = launched(NewOrEditAddressActivity::class.java)
        // TRON_FRIEND is a base58 Tron address, which the editor accepts.
        add.enter(TRON_FRIEND, "Carol")
        click(add.binding.saveButton)
        idleUntil { add.isFinishing }
        assertEquals("Carol", runBlocking { DBService.addressInfoDao.getAddressInfoByAddress(owner, "tron", TRON_FRIEND) }?.name)

        menu(book.page<AddressBookFragment>().binding.recyclerView.row("Carol"), 0)
        val edit = launched(NewOrEditAddressActivity::class.java)
        idleUntil { edit.binding.nameInput.text.toString() == "Carol" }
        // Deleting from the editor asks for confirmation in the editor's own fragment manager,
        // then closes the editor.
        click(edit.binding.deleteButton)
        lateinit var confirm: ConfirmDialogFragment
        idleUntil { edit.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().firstOrNull()?.also { confirm = it }?.view != null }
        click(confirm.binding.btnAgree)
        idleUntil { edit.isFinishing }
        assertNull(runBlocking { DBService.addressInfoDao.getAddressInfoByAddress(owner, "tron", TRON_FRIEND) })
    }

    @Test
    fun anotherWalletsEntryOpensForEditDeleteAndSave() {
        startWallet(GENESIS)
        val owner = ParticleNetwork.getWalletAddressWithTron()
        // the book lists every entry, also one saved while another wallet was current
        runBlocking { DBService.addressInfoDao.insert(AddressInfo(OTHER_WALLET, "evm", FRIEND, "Eve", 1L, 1L, 0L)) }
        PNRouter.build(RouterPath.AddressBook).navigation()
        val list = launched(AddressBookActivity::class.java).page<AddressBookFragment>().binding.recyclerView
        // Opens the Eve entry's editor through the menu and waits until its address field holds
        // FRIEND.
        fun edit(): NewOrEditAddressActivity {
            menu(list.row("Eve"), 0)
            return launched(NewOrEditAddressActivity::class.java).also { e -> idleUntil { e.binding.addressInput.text.toString() == FRIEND } }
        }
        val deleting = edit()
        click(deleting.binding.deleteButton)
        lateinit var confirm: ConfirmDialogFragment
        idleUntil { deleting.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().firstOrNull()?.also { confirm = it }?.view != null }
        click(confirm.binding.btnAgree)
        idleUntil { deleting.isFinishing }
        // A second edit of the Eve row, this time saving it with a new address.
        val saving = edit()
        saving.enter(OTHER_FRIEND, "Eve")
        click(saving.binding.saveButton)
        idleUntil { saving.isFinishing }
        // The saved entry is found under the current wallet's owner address.
        assertEquals("Eve", runBlocking { DBService.addressInfoDao.getAddressInfoByAddress(owner, "evm", OTHER_FRIEND) }?.name)
    }

    companion object {
        const val OTHER_FRIEND = "0x3C44CdDdB6a900fa2b585dd299e03d12FA4293BC"
        const val OTHER_WALLET = "0x90F79bf6EB2c4f870365E785982E1f101E93b906"
        const val FRIEND = "0x70997970C51812dc3A010C7d01b50e0d17dc79C8"
        /**
         * Private key imported as the second local EVM wallet.
         */
        const val KEY2 = "0x5de4111afa1a4b94908f83103eb1f1706367c2e68ca870fc3fb9a804cdab365a"
        const val TRON_FRIEND = "TJRabPrwbZy45sbavfcjinPJC18kjpRTv8"
        /**
         * One funded account on chain 1: 1 ETH for ADDRESS.
         */
        val GENESIS = """{"evm": [{"chainId": 1, "accounts": {"$ADDRESS": {"native": "1000000000000000000"}}}]}"""
    }
}

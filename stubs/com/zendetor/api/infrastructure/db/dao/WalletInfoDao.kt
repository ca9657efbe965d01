// Stand-in for the maker's Room DAO of connected/imported wallets (walletInfoDao): rows of Db.wallets,
// key (address, walletName), handed out as copies so callers' edits take effect only through updates.
package com.zendetor.api.infrastructure.db.dao

import com.zendetor.api.infrastructure.db.table.WalletInfo

class WalletInfoDao internal constructor() {
    private val table = Db.wallets

    suspend fun getSelectedWallet(): WalletInfo? = table.first { it.isSelected == 1 }?.copy()

    suspend fun getAllWallets(): List<WalletInfo> = table.filter { true }.map { it.copy() }

    suspend fun getWalletByName(walletName: String): List<WalletInfo> = getAllWalletsByType(walletName)

    suspend fun getAllWalletsByType(walletName: String): List<WalletInfo> =
        table.filter { it.walletName == walletName }.map { it.copy() }

    suspend fun getConnectWallet(walletNames: List<String>): List<WalletInfo> =
        table.filter { it.walletName in walletNames }.map { it.copy() }

    /** Wallets of the given names, in the order of [walletNames] (then in the order added). */
    suspend fun getConnectWalletBySortKey(walletNames: List<String>): List<WalletInfo> =
        getConnectWallet(walletNames).sortedBy { walletNames.indexOf(it.walletName) }

    suspend fun getWallet(address: String, walletName: String): WalletInfo? =
        table.first { it.walletName == walletName && sameAddress(it.address, address) }?.copy()

    suspend fun isAddressExist(address: String, walletName: String): Boolean = getWallet(address, walletName) != null

    /** Insert or replace. */
    suspend fun addWallet(wallet: WalletInfo) = table.upsert(wallet.copy())

    suspend fun updateWallet(wallet: WalletInfo) =
        table.update({ it.walletName == wallet.walletName && sameAddress(it.address, wallet.address) }) { wallet.copy() }

    /** Clears the selection of every wallet. */
    suspend fun updateSelectedStatus() = table.update({ it.isSelected != 0 }) { it.copy(isSelected = 0) }

    suspend fun deleteWallet(address: String, walletName: String) =
        table.delete { it.walletName == walletName && sameAddress(it.address, address) }

    suspend fun deleteWalletByType(walletName: String) = table.delete { it.walletName == walletName }
}

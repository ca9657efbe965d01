// Stand-in for the maker's Room database facade (com.zendetor.api.service.DBService): one instance of
// each DAO over the in-memory tables of com.zendetor.api.infrastructure.db.dao.Db.
package com.zendetor.api.service

import com.zendetor.api.infrastructure.db.dao.AddressInfoDao
import com.zendetor.api.infrastructure.db.dao.Db
import com.zendetor.api.infrastructure.db.dao.EvmTransDao
import com.zendetor.api.infrastructure.db.dao.KeyValueDao
import com.zendetor.api.infrastructure.db.dao.NftInfoDao
import com.zendetor.api.infrastructure.db.dao.RatesDao
import com.zendetor.api.infrastructure.db.dao.SplTokenDao
import com.zendetor.api.infrastructure.db.dao.TokenInfoDao
import com.zendetor.api.infrastructure.db.dao.TransDao
import com.zendetor.api.infrastructure.db.dao.WalletInfoDao

/**
 * Each DAO is created once, when the object loads, and its tables live in process memory (Db).
 * Nothing is kept after a restart, whereas a Room database built on a file keeps its rows.
 */
object DBService {
    @get:JvmName("tokenInfoDaoValue") val tokenInfoDao = TokenInfoDao()
    @get:JvmName("splTokenDaoValue") val splTokenDao = SplTokenDao()
    @get:JvmName("nftInfoDaoValue") val nftInfoDao = NftInfoDao()
    @get:JvmName("walletInfoDaoValue") val walletInfoDao = WalletInfoDao()
    @get:JvmName("addressInfoDaoValue") val addressInfoDao = AddressInfoDao()
    @get:JvmName("kvDaoValue") val kvDao = KeyValueDao()
    val transDao = TransDao()
    val evmTransDao = EvmTransDao()
    val ratesDao = RatesDao()

    fun getTokenInfoDao() = tokenInfoDao
    fun getSplTokenDao() = splTokenDao
    fun getNftInfoDao() = nftInfoDao
    fun getWalletInfoDao() = walletInfoDao
    fun getAddressInfoDao() = addressInfoDao
    fun getKvDao() = kvDao

    /** Empties every table (tests, a fresh start). */
    fun clearAll() = Db.all.forEach { it.clear() }
}

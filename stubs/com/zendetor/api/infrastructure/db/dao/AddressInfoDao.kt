// Stand-in for the maker's Room DAO of the address book (addressInfoDao): rows of Db.addresses,
// key (owner, chainType, address); the paged list is the whole book, most recently updated first.
package com.zendetor.api.infrastructure.db.dao

import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.table.AddressInfo

class AddressInfoDao internal constructor() {
    private val table = Db.addresses

    fun getAddressInfos(): PagingSource<Int, AddressInfo> =
        QueryPagingSource(listOf(table)) { table.filter { true }.sortedByDescending { it.updatedTime } }

    suspend fun getAddressInfoByAddress(owner: String, chainType: String, address: String): AddressInfo? =
        table.first { sameAddress(it.owner, owner) && it.chainType == chainType && sameAddress(it.address, address) }

    /** Insert or replace. */
    suspend fun insert(addressInfo: AddressInfo) = table.upsert(addressInfo)

    suspend fun deleteAddressInfoByAddress(owner: String, chainType: String, address: String) =
        table.delete { sameAddress(it.owner, owner) && it.chainType == chainType && sameAddress(it.address, address) }
}

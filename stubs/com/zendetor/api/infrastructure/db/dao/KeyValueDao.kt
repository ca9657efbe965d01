// Stand-in for the maker's Room DAO of key-value rows (kvDao): approved dApp origins, browser search
// history and the password flags, rows of Db.keyValues with key (type, key).
package com.zendetor.api.infrastructure.db.dao

import androidx.lifecycle.LiveData
import com.zendetor.api.infrastructure.db.table.KeyValue

class KeyValueDao internal constructor() {
    private val table = Db.keyValues

    suspend fun isWebsiteApproved(type: String, host: String): Boolean = table.first { it.type == type && it.key == host } != null

    /** Insert or replace. */
    suspend fun insert(keyValue: KeyValue) = table.upsert(keyValue)

    suspend fun deleteItem(type: String, key: String) = table.delete { it.type == type && it.key == key }

    suspend fun deleteAll(type: String) = table.delete { it.type == type }

    /** Rows of [type], newest first. */
    suspend fun getAll(type: String): MutableList<KeyValue> =
        table.filter { it.type == type }.sortedByDescending { it.time }.toMutableList()

    suspend fun cleanAll() = table.clear()

    suspend fun hasSetMasterPassword(): KeyValue? = flag(MASTER_PASSWORD)

    suspend fun hasSetPaymentPassword(): KeyValue? = flag(PAYMENT_PASSWORD)

    fun liveDataHasSetPaymentPassword(): LiveData<KeyValue?> = QueryLiveData(listOf(table)) { flag(PAYMENT_PASSWORD) }

    private fun flag(key: String) = table.first { it.type == KVType.HasSetPaymentPassword.value && it.key == key }

    private companion object {
        const val PAYMENT_PASSWORD = "has_set_payment_password"
        const val MASTER_PASSWORD = "has_set_master_password"
    }
}

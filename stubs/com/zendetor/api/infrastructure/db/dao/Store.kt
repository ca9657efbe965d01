// Stand-in for the maker's Room database engine behind the DAOs in this package: tables kept in
// memory under a lock, LiveData that re-runs its query on every change of the tables it reads, and
// PagingSources (limit/offset over the query) that invalidate themselves when those tables change.
package com.zendetor.api.infrastructure.db.dao

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zendetor.api.infrastructure.db.table.AddressInfo
import com.zendetor.api.infrastructure.db.table.KeyValue
import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.infrastructure.db.table.TokenInfo
import com.zendetor.api.infrastructure.db.table.TokenRate
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.api.infrastructure.db.table.WalletInfo
import java.util.concurrent.CopyOnWriteArraySet

/** One table: rows in insertion order; [sameKey] tells whether two rows share a primary key. */
class Table<T : Any>(private val sameKey: (T, T) -> Boolean) {
    private val rows = ArrayList<T>()
    private val observers = CopyOnWriteArraySet<() -> Unit>()

    fun observe(observer: () -> Unit) { observers.add(observer) }
    fun unobserve(observer: () -> Unit) { observers.remove(observer) }

    fun filter(predicate: (T) -> Boolean): List<T> = synchronized(rows) { rows.filter(predicate) }
    fun first(predicate: (T) -> Boolean): T? = synchronized(rows) { rows.firstOrNull(predicate) }

    /** Insert or replace (by key). */
    fun upsert(vararg items: T) = change {
        var changed = false
        for (item in items) {
            val i = rows.indexOfFirst { sameKey(it, item) }
            // Room's invalidation tracker fires on any write to a table, even one that stores
            // equal values; here a row replaced by an equal one leaves changed false, so observers
            // of the table are not told.
            if (i < 0) { rows.add(item); changed = true } else if (rows[i] != item) { rows[i] = item; changed = true }
        }
        changed
    }

    fun update(predicate: (T) -> Boolean, transform: (T) -> T) = change {
        var changed = false
        for (i in rows.indices) if (predicate(rows[i])) {
            val new = transform(rows[i])
            if (new != rows[i]) { rows[i] = new; changed = true }
        }
        changed
    }

    fun delete(predicate: (T) -> Boolean) = change { rows.removeAll(predicate) }

    fun clear() = change { (rows.isNotEmpty()).also { rows.clear() } }

    private inline fun change(block: () -> Boolean) {
        val changed = synchronized(rows) { block() }
        // Observers run at once on the writing thread, so a QueryLiveData re-runs its query there;
        // Room re-runs a LiveData query on its query executor instead.
        if (changed) observers.forEach { it() }
    }
}

/** The database: every table the DAOs keep. */
internal object Db {
    val wallets = Table<WalletInfo> { a, b -> a.address.equals(b.address, true) && a.walletName == b.walletName }
    val tokens = Table<TokenInfo> { a, b -> sameChain(a.chainName, a.chainId, b.chainName, b.chainId) &&
        a.walletAddress.equals(b.walletAddress, true) && a.address.equals(b.address, true) }
    val splTokens = Table<SplToken> { a, b -> sameChain(a.chainName, a.chainId, b.chainName, b.chainId) && a.address.equals(b.address, true) }
    val rates = Table<TokenRate> { a, b -> sameChain(a.chainName, a.chainId, b.chainName, b.chainId) && a.address.equals(b.address, true) }
    val nfts = Table<NftInfo> { a, b -> sameChain(a.chainName, a.chainId, b.chainName, b.chainId) &&
        a.mint.equals(b.mint, true) && a.tokenId == b.tokenId }
    val trans = Table<TransInfo> { a, b -> sameChain(a.chainName, a.chainId, b.chainName, b.chainId) &&
        a.walletAddress.equals(b.walletAddress, true) && a.signature == b.signature }
    val evmTrans = Table<TransInfoEvm> { a, b -> sameChain(a.chainName, a.chainId, b.chainName, b.chainId) &&
        a.walletAddress.equals(b.walletAddress, true) && a.hash.equals(b.hash, true) }
    val addresses = Table<AddressInfo> { a, b -> a.owner.equals(b.owner, true) && a.chainType == b.chainType && a.address.equals(b.address, true) }
    val keyValues = Table<KeyValue> { a, b -> a.type == b.type && a.key == b.key }

    val all = listOf(wallets, tokens, splTokens, rates, nfts, trans, evmTrans, addresses, keyValues)
}

internal fun sameChain(chainName: String, chainId: Long, otherName: String, otherId: Long) =
    chainId == otherId && chainName.equals(otherName, true)

internal fun sameAddress(a: String?, b: String?) = a != null && b != null && a.equals(b, true)

/** LiveData over a query: re-run while observed, whenever one of [tables] changes. */
class QueryLiveData<T>(private val tables: List<Table<*>>, private val query: () -> T) : LiveData<T>() {
    private val observer: () -> Unit = { refresh() }

    override fun onActive() {
        tables.forEach { it.observe(observer) }
        // Called on the main thread, this runs the query there and sets the value at once, unlike
        // Room, whose LiveData queries only on its executor.
        refresh()
    }

    override fun onInactive() = tables.forEach { it.unobserve(observer) }

    private fun refresh() {
        val result = query()
        if (Looper.myLooper() == Looper.getMainLooper()) value = result else postValue(result)
    }
}

/** Limit/offset PagingSource over a query; invalidates itself when one of [tables] changes. */
class QueryPagingSource<T : Any>(private val tables: List<Table<*>>, private val query: () -> List<T>) : PagingSource<Int, T>() {
    private val observer: () -> Unit = { invalidate() }

    init {
        tables.forEach { it.observe(observer) }
        registerInvalidatedCallback { tables.forEach { it.unobserve(observer) } }
    }

    override val jumpingSupported: Boolean get() = true

    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val rows = query()
        val key = params.key ?: 0
        val start: Int
        val end: Int
        if (params is LoadParams.Prepend) {
            end = key.coerceIn(0, rows.size)
            start = maxOf(0, end - params.loadSize)
        } else {
            start = key.coerceIn(0, rows.size)
            end = minOf(rows.size, start + params.loadSize)
        }
        return LoadResult.Page(
            rows.subList(start, end).toList(),
            prevKey = if (start > 0) start else null,
            nextKey = if (end < rows.size) end else null,
            itemsBefore = start,
            itemsAfter = rows.size - end,
        )
    }
}

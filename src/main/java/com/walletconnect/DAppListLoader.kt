/*
 * Loads the dApp list from the remote API, keeps only entries that support the current chain, and
 * shows them in the fragment's recycler view. A click opens the dApp's link and stores it as
 * search history in the key-value table. loadDApps only ever changes the bottom area's visibility
 * or the adapter. Any exception is printed, and the views keep their previous state.
 */
package com.walletconnect

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendetor.api.infrastructure.db.dao.KVType
import com.zendetor.api.infrastructure.db.table.KeyValue
import com.zendetor.api.service.DBService
import com.zendetor.gui.api.data.DAppsItem
import com.zendetor.gui.ui.browser.DAppBrowserFragment
import kotlinx.coroutines.launch

class DAppListLoader(private val fragment: DAppBrowserFragment) {
    suspend fun loadDApps() {
        try {
            // A null response becomes an empty list, so it takes the branch that hides the bottom
            // area.
            val list = ParticleApiHolder.apiService.dapps().orEmpty()
            if (list.isNotEmpty()) {
                // The bottom area is shown when the API returns any entries, before the chain
                // filter runs.
                fragment.binding.rlBottom.visibility = View.VISIBLE
                val dAppList = ArrayList<DAppsItem>()
                for (it in list) {
                    if (it.isSupportCurrChain) {
                        dAppList.add(it)
                    }
                }
                // Each call sets a new adapter, which replaces the list and click listener from
                // earlier calls.
                PopularDAppAdapter(dAppList).run {
                    fragment.binding.recyclerView.adapter = this
                    setOnItemClickListener { adapter, view, position ->
                        onDAppClick(fragment, adapter, view, position)
                    }
                }
            } else {
                fragment.binding.rlBottom.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun onDAppClick(
            fragment: DAppBrowserFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
        ) {
            // The cast needs the adapter to hold DAppsItem entries; anything else throws
            // ClassCastException.
            val item = adapter.getItem(position) as DAppsItem
            val link = item.link
            fragment.navigateTo(link)
            // Navigation happens before the insert finishes. The insert runs in the fragment's
            // lifecycle scope, so it is cancelled if that lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                DBService.getKvDao().insert(
                    KeyValue(KVType.SearchHistory.value, item.link, System.currentTimeMillis())
                )
            }
        }
    }
}

/*
 * Shows the saved search history and returns a keyword to the caller. History rows live in
 * `DBService.kvDao` under `KVType.SearchHistory`, and each screen update reads them there before
 * touching the adapter. Typing a keyword or tapping a history row stores that keyword with the
 * current time, then puts it in the result under `SEARCH_HISTORY_RESULT_DATA` and finishes.
 * Per-row delete and the clear-all action change the database first and then refresh the list and
 * the no-record tip. All database work runs in `lifecycleScope` coroutines, so it is tied to this
 * activity's lifetime.
 */
package com.zendetor.gui.ui.browser

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.zendetor.api.infrastructure.db.dao.KVType
import com.zendetor.api.infrastructure.db.table.KeyValue
import com.zendetor.api.service.DBService
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.walletconnect.ListSearchBinding
import com.walletconnect.SearchHistoryAdapter
import com.walletconnect.setOnSafeClickListener
import kotlinx.coroutines.launch

class DAppBrowserSearchActivity : BaseActivity<ListSearchBinding>(R.layout.pn_activity_browser_search) {

    /**
     * Starts empty; rows arrive only after the coroutine in `initView` has read the database.
     */
    val adapter: SearchHistoryAdapter = SearchHistoryAdapter(ArrayList())

    override fun initView() {
        super.initView()
        binding.recyclerView.adapter = adapter
        binding.toolbarBinding.setNoRecordsTips(getString(R.string.pn_no_record)) // the empty history's word: the layout's include has none
        lifecycleScope.launch { // 优先获取历史搜索记录，异步更新页
            // Reads every stored entry of the search-history type; an empty result shows the tip
            // instead of rows.
            val all = DBService.kvDao.getAll(KVType.SearchHistory.value)
            if (all.isEmpty()) {
                binding.toolbarBinding.rlNoRecord.visibility = View.VISIBLE
            }
            adapter.setList(all)
            if (all.isEmpty()) {
                binding.toolbarBinding.rlNoRecord.visibility = View.VISIBLE
            } else {
                // INVISIBLE hides the tip but still keeps its layout space.
                binding.toolbarBinding.rlNoRecord.visibility = View.INVISIBLE
            }
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            LogUtils.d("onItemChildClick")
            // Each adapter item is expected to be a `KeyValue` loaded from the database, so this
            // cast relies on that.
            val keyValue = adapter.getItem(position) as KeyValue
            if (view.id == R.id.ivDel) {
                LogUtils.d("setOnItemChildClickListener ivDel")
                lifecycleScope.launch {
                    // The entry is deleted by its type and key, so any stored row with the same
                    // key also goes.
                    DBService.kvDao.deleteItem(KVType.SearchHistory.value, keyValue.key)
                    // Removes the row only after the stored entry is deleted, using the row's
                    // current position in the list.
                    val currentPosition = adapter.data.indexOfFirst { it === keyValue }
                    if (currentPosition >= 0) {
                        adapter.removeAt(currentPosition)
                    }
                    // The tip is decided by the database contents, not by the adapter after
                    // removal.
                    val all = DBService.kvDao.getAll(KVType.SearchHistory.value)
                    if (all.isEmpty()) {
                        binding.toolbarBinding.rlNoRecord.visibility = View.VISIBLE
                    }
                }
            } else if (view.id == R.id.llHistory) {
                LogUtils.d("setOnItemChildClickListener llHistory")
                lifecycleScope.launch {
                    // Stores the tapped key again with the current time before returning it.
                    DBService.kvDao.insert(
                        KeyValue(
                            KVType.SearchHistory.value, keyValue.key, System.currentTimeMillis()
                        )
                    )
                    val intent = Intent()
                    intent.putExtra(SEARCH_HISTORY_RESULT_DATA, keyValue.key)
                    // The result is set after the insert finishes and before `finish()`, so the
                    // caller receives the key.
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
        binding.searchInput.requestFocus()
        KeyboardUtils.showSoftInput(binding.searchInput)
    }

    override fun setListeners() {
        super.setListeners()
        // Fires for any editor action on the input.
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            // the untrimmed text is stored and returned once it has non-blank content
            val keyword = binding.searchInput.text.toString()
            if (keyword.trim().isNotEmpty()) {
                KeyboardUtils.hideSoftInput(binding.searchInput)
                lifecycleScope.launch {
                    DBService.kvDao.insert(
                        KeyValue(
                            KVType.SearchHistory.value, keyword, System.currentTimeMillis()
                        )
                    )
                    val intent = Intent()
                    intent.putExtra(SEARCH_HISTORY_RESULT_DATA, keyword)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
            // Returning true consumes the action even when the text is blank, in which case
            // nothing is stored and the screen stays open.
            true
        }

        binding.titleText.setOnSafeClickListener {
            // Leaves without calling `setResult`.
            KeyboardUtils.hideSoftInput(binding.searchInput)
            finish()
        }

        binding.subtitleText.setOnSafeClickListener {
            lifecycleScope.launch {
                // Clears every search-history entry, then reloads the list so it and the tip match
                // what is left.
                DBService.kvDao.deleteAll(KVType.SearchHistory.value)
                // 优先获取历史搜索记录，异步更新页
                val all = DBService.kvDao.getAll(KVType.SearchHistory.value)
                if (all.isEmpty()) {
                    binding.toolbarBinding.rlNoRecord.visibility = View.VISIBLE
                }
                adapter.setList(all)
                if (all.isEmpty()) {
                    binding.toolbarBinding.rlNoRecord.visibility = View.VISIBLE
                } else {
                    binding.toolbarBinding.rlNoRecord.visibility = View.INVISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * The caller reads the chosen keyword from the result intent under this key.
         */
        const val SEARCH_HISTORY_RESULT_DATA = "SEARCH_HISTORY_RESULT_DATA"
    }

}

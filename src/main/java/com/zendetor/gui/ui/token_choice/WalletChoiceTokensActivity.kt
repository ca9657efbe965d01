/*
 * Shows a pageable, searchable token list and returns the tapped token's address to the calling
 * screen. Intent extras choose between two list modes, and only the matching adapter is created,
 * so the other stays null. Each change to the search text builds a fresh Pager and drops observers
 * from the previous one. Taps reach the activity through the shared view model's LiveData. The
 * selection handlers then set a mode-specific result code and close the screen.
 */
package com.zendetor.gui.ui.token_choice

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.KeyboardUtils
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfoRate
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.walletconnect.SplTokenRemoteMediator
import com.walletconnect.SearchPageBindingBase
import com.walletconnect.SplTokenRatesFetcher
import com.walletconnect.TokenInfoRemoteMediator
import com.walletconnect.TokenListAdapter2
import com.walletconnect.TokenRateAdapter
import com.walletconnect.TokenRatesViewModel
import com.walletconnect.TokenSearchQuery

class WalletChoiceTokensActivity :
    BaseActivity<SearchPageBindingBase>(R.layout.pn_activity_wallet_choice_tokens) {

    /**
     * Fixed in initView and read by searchTokens to choose which Pager, fetcher and adapter are
     * used.
     */
    private var useSplRates = false
    private var tokenInfoAdapter: TokenListAdapter2? = null
    private var splRateAdapter: TokenRateAdapter? = null
    private val viewModel: TokenRatesViewModel by viewModels()
    private var selectedMint: String? = null
    /**
     * Holds the current search's paging stream so the next search can detach from it.
     */
    private var searchLiveData: LiveData<*>? = null


    override fun initView() {
        val showSplRates = intent.getBooleanExtra(
            "WalletChoiceTokensParamsKey", false
        )
        useSplRates = intent.getBooleanExtra(
            "WalletChoiceTokensParamsKey", false
        )
        selectedMint = intent.getStringExtra(
            "SelectedMint"
        )

        // Exactly one adapter field becomes non-null here; later code uses safe calls to act only
        // on that one.
        binding.recyclerView.adapter = if (useSplRates) {
            TokenRateAdapter(viewModel).also {
                splRateAdapter = it
            }
        } else {
            TokenListAdapter2(viewModel).also {
                tokenInfoAdapter = it
            }
        }
    }

    /**
     * Adapters must already exist when this runs; a null adapter gets no load-state listener.
     */
    override fun setListeners() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClick)

        binding.smartRefresh.setOnRefreshListener(this@WalletChoiceTokensActivity::onRefresh)

        // Stops the pull-to-refresh spinner whether the reload succeeds or fails, so it never
        // stays spinning on an error.
        splRateAdapter?.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.NotLoading -> {
                    binding.smartRefresh.finishRefresh()
                }

                is LoadState.Error -> {
                    binding.smartRefresh.finishRefresh()
                }

                else -> {}
            }
            // The empty notice appears only when loading has finished, no more pages can be
            // appended, and nothing arrived. For example, a search with no matches gives refresh
            // NotLoading, end reached and zero items, so the notice shows. Any other state hides
            // it.
            if (loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && splRateAdapter!!.itemCount < 1) {
                binding.includedToolbar.rlNoRecord.visibility =
                    View.VISIBLE
                binding.includedToolbar.setNoRecordsTips(getString(R.string.pn_search_no_record))
            } else {
                binding.includedToolbar.rlNoRecord.visibility =
                    View.GONE
            }
        }

        tokenInfoAdapter?.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.NotLoading -> {
                    binding.smartRefresh.finishRefresh()
                }

                is LoadState.Error -> {
                    binding.smartRefresh.finishRefresh()
                }

                else -> {}
            }
            if (loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && tokenInfoAdapter!!.itemCount < 1) {
                binding.includedToolbar.rlNoRecord.visibility =
                    View.VISIBLE
                binding.includedToolbar.setNoRecordsTips(getString(R.string.pn_search_no_record))
            } else {
                binding.includedToolbar.rlNoRecord.visibility =
                    View.GONE
            }
        }
        binding.ivClear.setOnClickListener(this@WalletChoiceTokensActivity::onClearSearch)
    }

    /**
     * Only the adapter that exists is reloaded; the null one is skipped by the safe call.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        tokenInfoAdapter?.refresh()
        splRateAdapter?.refresh()
    }

    /**
     * Clearing the text fires the search box's watcher, which hides this button and reruns the
     * search.
     */
    private fun onClearSearch(view: View) {
        binding.etSearch.setText("")
        KeyboardUtils.hideSoftInput(view.rootView)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Result code 200 tells the caller that a token-info item was chosen.
     */
    private fun onTokenInfoSelected(tokenRates: TokenInfoJoinSplTokenRates) {
        val data = Intent()
        data.putExtra("SEARCH_ITEM_RESULT", tokenRates.tokenInfo.address)
        setResult(
            200, data
        )
        finish()
    }

    /**
     * Result code 300 tells the caller that an SPL rate item was chosen.
     */
    private fun onSplRateSelected(tokenRates: SplTokenJoinTokenInfoRate) {
        val data = Intent()
        data.putExtra("SEARCH_ITEM_RESULT", tokenRates.address)
        setResult(
            300, data
        )
        finish()
    }

    private fun submitSplRates(pagingData: PagingData<SplTokenJoinTokenInfoRate>) {
        splRateAdapter!!.submitData(lifecycle, pagingData)
    }

    private fun submitTokenInfos(pagingData: PagingData<TokenInfoJoinSplTokenRates>) {
        tokenInfoAdapter!!.submitData(lifecycle, pagingData)
    }

    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    private fun searchTokens(address: String) {
        // Without this, results from an earlier query could keep arriving and overwrite the
        // adapter after a newer query.
        searchLiveData?.removeObservers(this)
        // Needs the SelectedMint extra in this mode, and createIntent always puts one.
        if (useSplRates) {
            (
                Pager(
                    // Configure how data is loaded by passing additional properties to
                    // PagingConfig, such as prefetchDistance.
                    PagingConfig(pageSize = 150, enablePlaceholders = false),
                    remoteMediator = SplTokenRemoteMediator(),
                    pagingSourceFactory = SplTokenRatesFetcher(address, selectedMint!!)
                )

            ).liveData.also { searchLiveData = it }.observe(this) { tokens ->
                submitSplRates(tokens)
            }
        } else {
            (
                Pager(
                    // Configure how data is loaded by passing additional properties to
                    // PagingConfig, such as prefetchDistance.
                    PagingConfig(pageSize = 15000, enablePlaceholders = false),
                    remoteMediator = TokenInfoRemoteMediator(),
                    pagingSourceFactory = TokenSearchQuery(address, selectedMint ?: "")
                )

            ).liveData.also { searchLiveData = it }.observe(this) { tokens ->
                submitTokenInfos(tokens)
            }
        }
    }

    /**
     * The first call loads the list before any text is typed.
     */
    override fun setObserver() {
        searchTokens("")

        // The adapters receive this view model, and each emission here ends the screen with the
        // chosen item.
        viewModel.tokenRates.observe(this@WalletChoiceTokensActivity) { tokenRates ->
            onTokenInfoSelected(tokenRates)
        }

        viewModel.splTokenRates.observe(this@WalletChoiceTokensActivity) { splRates ->
            onSplRateSelected(splRates)
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The text is read straight from the field and trimmed, so a query of only spaces
                // counts as empty.
                val address: String = binding.etSearch.text.toString().trim()
                if (TextUtils.isEmpty(address)) {
                    binding.ivClear.visibility = View.INVISIBLE
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                }
                // Every edit, including deletions, starts a new Pager.
                searchTokens(address)
            }
        })
    }

    companion object Launcher {
        /**
         * Builds the Intent this screen reads in initView; selectedMint defaults so the
         * SelectedMint extra is always present.
         */
        fun createIntent(context: Context, useSplRates: Boolean = false, showSplRates: Boolean = false, selectedMint: String = ""): Intent {
            val intent = Intent(context, WalletChoiceTokensActivity::class.java)
            intent.putExtra("WalletChoiceTokensParamsKey", useSplRates)
            intent.putExtra("WalletChoiceTokensParamsKey", showSplRates)
            intent.putExtra("SelectedMint", selectedMint)
            return intent
        }
    }
}

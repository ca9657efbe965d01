/*
 * Shows the user's hidden tokens as a paged list with an empty-state message. initView builds the
 * adapter around the token view model and attaches it to the recycler view; setListeners depends
 * on that adapter, so calling it before initView would throw an
 * UninitializedPropertyAccessException on the lateinit field. Paging data observed from the view
 * model flows into the adapter, and the adapter's load states decide whether the empty-state bar
 * is visible.
 */
package com.zendetor.gui.ui.token_search.hidden_token

import android.view.View
import androidx.activity.viewModels
import androidx.paging.LoadState
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.walletconnect.ListToolbarBinding
import com.walletconnect.SeparateAddressViewModel
import com.walletconnect.TokenItemModel
import com.walletconnect.WalletTokenListAdapter

class HiddenTokenActivity : BaseActivity<ListToolbarBinding>(R.layout.pn_activity_hidden_token) {

    private val hiddenTokenViewModel: TokenItemModel by viewModels()
    private val secondaryViewModel: SeparateAddressViewModel by viewModels()
    lateinit var hiddenTokenAdapter: WalletTokenListAdapter

    override fun initView() {
        super.initView()
        val adapter = WalletTokenListAdapter(hiddenTokenViewModel)
        hiddenTokenAdapter = adapter
        binding.recyclerView.apply {
            binding.recyclerView.adapter = hiddenTokenAdapter
        }
    }

    override fun setListeners() {
        super.setListeners()
        binding.toolbar.setNavigationOnClickListener { onNavigationClick() }
        // Runs on every load-state change, so the empty message tracks refreshes as well as the
        // first load.
        hiddenTokenAdapter.addLoadStateListener { combinedLoadStates ->
            // Show the empty state once loading has finished without any items
            if (combinedLoadStates.refresh is LoadState.NotLoading &&
                combinedLoadStates.append.endOfPaginationReached &&
                hiddenTokenAdapter.itemCount < 1
            ) {
                binding.appBarBinding.root.visibility = View.VISIBLE
                binding.appBarBinding.setTitle(getString(R.string.pn_hidden_token_empty_text))
            } else {
                // INVISIBLE hides the bar but keeps its layout space, so the list does not shift
                // when it toggles.
                binding.appBarBinding.root.visibility = View.INVISIBLE
            }
        }
        // Loading starts only after the listener is registered, so the first load's states are not
        // missed.
        loadHiddenTokens()
    }

    private fun onNavigationClick() {
        this.finish()
    }

    private fun loadHiddenTokens() {
        secondaryViewModel.updateDisplayStatuses()
        hiddenTokenViewModel.getHiddenTokens().observe(this) {
            // Each PagingData emitted replaces the adapter's current one, tied to this activity's
            // lifecycle.
            hiddenTokenAdapter.submitData(lifecycle, it)
        }
    }

    companion object {
    }
}

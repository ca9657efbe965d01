/*
 * Shows a paged list of transactions for one token address and one TransStatus inside a
 * pull-to-refresh layout. newInstance stores both values in the arguments, initView reads them
 * back and attaches the paging adapter, and setObserver builds a Pager whose remote mediator and
 * paging source both use them. The view model is scoped to the activity: emissions of its a open a
 * detail screen, and emissions of b and c start and stop the refresh animation. Adapter load
 * states end the refresh and show or hide the no-record view.
 */
package com.zendetor.gui.ui.token_detail

import androidx.paging.ExperimentalPagingApi
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.api.infrastructure.db.table.TransStatus
import com.zendetor.gui.R
import com.zendetor.gui.ui.token_detail.sol.WalletTokenTransDetailActivity
import com.walletconnect.BaseBindingFragment
import com.walletconnect.RefreshListBinding2
import com.walletconnect.TransRemoteMediator
import com.walletconnect.TransactionPagingAdapter
import com.walletconnect.TransactionPagingLambda
import com.walletconnect.TransFilterViewModel

class WalletTokenTransFilterFragment :
    BaseBindingFragment<RefreshListBinding2>(R.layout.pn_fragment_wallet_token_trans_filter) {
    companion object {
        /**
         * The bundle keys must match the ones initView reads.
         */
        fun newInstance(
            tokenAddress: String,
            status: TransStatus,
        ): WalletTokenTransFilterFragment {
            val fragment = WalletTokenTransFilterFragment()
            val args = Bundle()
            args.putString("key_token", tokenAddress)
            args.putSerializable("key_trans", status)
            fragment.arguments = args
            return fragment
        }
    }

    val viewModel: TransFilterViewModel by activityViewModels()
    lateinit var status: TransStatus
    lateinit var token: String
    lateinit var adapter: TransactionPagingAdapter

    /**
     * setObserver uses these lateinit fields, so it must run after this method.
     */
    override fun initView() {
        // This needs arguments set by newInstance, because the cast to a non-null TransStatus
        // fails when the key is absent.
        status = arguments?.getSerializable("key_trans") as TransStatus
        token = arguments?.getString("key_token").toString()
        adapter = TransactionPagingAdapter(viewModel)
        binding.recyclerView.adapter = adapter
    }

    override fun setListeners() {
        // The refresh spinner is stopped later by the load-state listener, not here.
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }
    }

    override fun onFirstLoad() {
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun setObserver() {
        viewModel.a.observe(viewLifecycleOwner) {
            openTransDetail(it)
        }
        // A refresh in NotLoading or Error ends the pull animation, while Loading leaves it
        // running.
        adapter.addLoadStateListener { states ->
            when (states.refresh) {
                is LoadState.NotLoading -> binding.refreshLayout.finishRefresh()
                is LoadState.Error -> binding.refreshLayout.finishRefresh()

                else -> {}
            }
            // Show the empty view once paging has finished without any items
            if (states.refresh is LoadState.NotLoading
                && states.append.endOfPaginationReached
                && adapter.itemCount < 1
            ) {
                // With the refresh done, the end reached and 0 items, the view is shown; with 0
                // items but the end not yet reached, neither branch changes it.
                binding.includedBinding.rlNoRecord.apply {
                    visibility = View.VISIBLE
                    binding.includedBinding.setNoRecordsTips(getString(R.string.pn_no_record_found))
                }
            } else if (states.refresh is LoadState.Loading || adapter.itemCount >= 1) {
                binding.includedBinding.rlNoRecord.visibility = View.INVISIBLE
            }
        }
        viewModel.b.observe(viewLifecycleOwner) {
            startRefreshAnimation(it)
        }
        viewModel.c.observe(viewLifecycleOwner) {
            finishRefreshAnimation(it)
        }
        // Placeholders are disabled, so itemCount counts only loaded rows and the empty check
        // above stays accurate. b and c go to the mediator, which are the streams observed above.
        val pager = Pager(
            config = PagingConfig(10, enablePlaceholders = false),
            remoteMediator = TransRemoteMediator(
                status,
                token,
                viewModel.b,
                viewModel.c
            ),
            pagingSourceFactory = TransactionPagingLambda(token, status)
        )
        pager.liveData
            .observe(viewLifecycleOwner) {
                submitPagingData(it)
            }

    }

    private fun openTransDetail(transInfo: TransInfo) {
        // A detached fragment has no context, so nothing is opened.
        context?.let { it.startActivity(WalletTokenTransDetailActivity.createIntent(it, transInfo)) }
    }

    private fun submitPagingData(data: PagingData<TransInfo>) {
        // Each submission replaces the adapter's data and is tied to the view's lifecycle.
        adapter.submitData(viewLifecycleOwner.lifecycle, data)
    }

    private fun startRefreshAnimation(it: String) {
        binding.refreshLayout.autoRefreshAnimationOnly()
    }

    private fun finishRefreshAnimation(it: String) {
        binding.refreshLayout.finishRefresh()
    }

}

/*
 * Shows one token's EVM transactions for one status as a paged, pull-to-refresh list. newInstance
 * stores the token and status in the arguments, and initView reads them back and builds the
 * adapter. setObserver then builds the Pager and pushes its pages into the adapter, so initView
 * must run first because adapter, token and status are lateinit. Load-state changes drive the
 * spinner and the empty view, and items emitted by the shared view model open the detail activity.
 */
package com.zendetor.gui.ui.token_detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.api.infrastructure.db.table.TransStatus
import com.zendetor.gui.R
import com.zendetor.gui.data.network.FetchCallBack
import com.zendetor.gui.ui.token_detail.evm.WalletTokenTransDetailEvmActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.walletconnect.TransPagingSourceProvider
import com.walletconnect.TransInfoViewModel
import com.walletconnect.BaseBindingFragment
import com.walletconnect.RefreshListBinding2
import com.walletconnect.TransactionRemoteMediator
import com.walletconnect.TransInfoEvmAdapter

class WalletTokenTransFilterEvmFragment :
    BaseBindingFragment<RefreshListBinding2>(R.layout.pn_fragment_wallet_token_trans_filter) {

    /**
     * Shared with the host activity and also handed to the adapter; each transInfos emission opens
     * that transaction's detail.
     */
    val viewModel by activityViewModels<TransInfoViewModel>()
    /**
     * One-shot flag, so the list jumps to the top only the first time the empty view is hidden.
     */
    var shouldScrollToTop = true

    lateinit var adapter: TransInfoEvmAdapter
    lateinit var token: String
    lateinit var status: TransStatus

    override fun onFirstLoad() {}

    override fun initView() {
        // A missing status argument makes this non-null cast throw.
        status = arguments?.getSerializable(ARG_KEY_TRANS) as TransStatus
        // On a null argument, toString yields the text "null" instead of throwing.
        token = arguments?.getString(ARG_KEY_TOKEN).toString()
        adapter = TransInfoEvmAdapter(viewModel)
        binding.recyclerView.adapter = adapter
    }

    override fun setListeners() {
        binding.refreshLayout.setOnRefreshListener {
            refreshData(it)
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun setObserver() {
        viewModel.transInfos.observe(viewLifecycleOwner) {
            openTransactionDetail(it as TransInfoEvm)
        }

        // load state listener
        adapter.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.NotLoading -> {
                    binding.refreshLayout.finishRefresh()
                }

                is LoadState.Error -> {
                    binding.refreshLayout.finishRefresh()
                }

                else -> {

                }
            }

            // The first branch is for a finished refresh with no more pages and no items. The
            // second catches any other non-loading refresh with zero items, e.g. an Error refresh
            // on an empty list.
            if (loadState.refresh is LoadState.NotLoading
                && loadState.append.endOfPaginationReached
                && adapter.itemCount < 1
            ) {
                // No data
                binding.includedBinding.rlNoRecord.visibility = View.VISIBLE
                binding.includedBinding.setNoRecordsTips(getString(R.string.pn_no_record_found))
            } else if (loadState.refresh !is LoadState.Loading && adapter.itemCount < 1) {
                // No data
                binding.includedBinding.rlNoRecord.visibility = View.VISIBLE
                binding.includedBinding.setNoRecordsTips(getString(R.string.pn_no_record_found))
            } else {
                binding.includedBinding.rlNoRecord.visibility = View.INVISIBLE

                if (shouldScrollToTop) {
                    shouldScrollToTop = false
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }

        // Handed to the mediator. start plays only the refresh animation, and finish swallows any
        // exception from finishRefresh.
        val callback = object : FetchCallBack {
            override fun start() {
                binding.refreshLayout.autoRefreshAnimationOnly()
            }

            override fun finish() {
                try {
                    binding.refreshLayout.finishRefresh()
                } catch (ignore: Exception) {
                }
            }
        }
        // Twenty items per page, with no placeholders. The mediator and the paging source factory
        // are built from the same token and status.
        Pager(
            PagingConfig(pageSize = 20, enablePlaceholders = false),
            remoteMediator = TransactionRemoteMediator(token, callback, status),
            pagingSourceFactory = TransPagingSourceProvider(token, status)
        ).liveData.observe(viewLifecycleOwner) {
            // The PagingData cast is unchecked at runtime because of generic erasure, so the
            // element type is only trusted when the adapter renders the items.
            submitPagingData(it as PagingData<Any>)
        }
    }

    private fun submitPagingData(pagingData: PagingData<Any>) {
        // Collection is bound to the view lifecycle, so it stops when the view is destroyed.
        adapter.submitData(viewLifecycleOwner.lifecycle, pagingData as PagingData<TransInfoEvm>)
    }

    private fun refreshData(refreshLayout: RefreshLayout) {
        // The spinner is stopped by the load-state listener once the refresh reaches NotLoading or
        // Error.
        adapter.refresh()
    }

    private fun openTransactionDetail(data: TransInfoEvm) {
        // If the fragment is detached, context is null and nothing opens.
        context?.let {
            it.startActivity(
                WalletTokenTransDetailEvmActivity.createIntent(it, data)
            )
        }
    }

    companion object {
        private const val ARG_KEY_TOKEN = "key_token"
        private const val ARG_KEY_TRANS = "key_trans"

        fun newInstance(
            tokenAddress: String,
            status: TransStatus
        ): WalletTokenTransFilterEvmFragment {
            val f = WalletTokenTransFilterEvmFragment()
            val args = Bundle()
            args.putString(ARG_KEY_TOKEN, tokenAddress)
            args.putSerializable(ARG_KEY_TRANS, status)
            f.arguments = args

            return f
        }
    }
}

/*
 * Shows the wallet's tokens as a paged RecyclerView with pull-to-refresh. A Pager built from
 * TokenPagingSourceProvider and EventRemoteMediator feeds PagingData into TokenListAdapter3, while
 * the view model's title and subtitle LiveData switch a shimmer skeleton on and off and set the
 * activity's loading flag. Pull-to-refresh, a TokenRefreshEvent and a fiat currency change all
 * reload through adapter.refresh, and each token emitted by tokensLiveData opens its transaction
 * records.
 */
package com.zendetor.gui.ui.wallet.fragment

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData

import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.base.CurrencyEnum
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.data.event.TokenRefreshEvent
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.token_detail.TokenTransactionRecordsParams
import com.zendetor.gui.ui.wallet.viewmodel.WalletMainViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.walletconnect.TokenPagingSourceProvider
import com.walletconnect.TokenListViewModel
import com.walletconnect.SkeletonRecycler
import com.walletconnect.BaseBindingFragment
import com.walletconnect.TokenListAdapter3
import com.walletconnect.RecyclerRefreshBaseBinding
import com.walletconnect.EventRemoteMediator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletTokensFragment :
    BaseBindingFragment<RecyclerRefreshBaseBinding>(R.layout.pn_fragment_wallet_tokens) {

    // adapter
    lateinit var adapter: TokenListAdapter3

    // view model
    private val tokensViewModel by viewModels<TokenListViewModel>()

    private val mainViewModel by activityViewModels<WalletMainViewModel>()

    /**
     * Currency captured when the fragment is created; onResume compares against it to detect a
     * change.
     */
    private var fiatCoin: CurrencyEnum = ParticleNetwork.getFiatCoin()

    /**
     * Holds the last skeleton built by showSkeleton so hideSkeleton can put its adapter back; null
     * until the first title emission.
     */
    private var skeleton: SkeletonRecycler? = null

    override fun initView() {
        adapter = TokenListAdapter3(tokensViewModel)
    }

    override fun onFirstLoad() {
        binding.recyclerView.adapter = adapter
    }

    override fun setListeners() {
        binding.smartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        // Stops the pull-to-refresh spinner once a refresh settles or fails; while refresh is
        // Loading the spinner keeps running.
        adapter.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.NotLoading -> {
                    binding.smartRefreshLayout.finishRefresh()
                }
                is LoadState.Error -> {
                    binding.smartRefreshLayout.finishRefresh()
                }
                else -> {}
            }
            // After a finished refresh with no more pages to append and at least one row, every
            // row is rebound; with zero items this is skipped.
            if (loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount >= 1) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun setObserver() {
        tokensViewModel.titleLiveData.observe(viewLifecycleOwner) { showSkeleton(it) }
        tokensViewModel.subtitleLiveData.observe(viewLifecycleOwner) { hideSkeleton(it) }
        // Pages of 50 with no placeholders, so the adapter holds only rows already loaded; each
        // new PagingData goes through submitPagingData.
        Pager(
            config = PagingConfig(pageSize = 50, enablePlaceholders = false),
            remoteMediator = EventRemoteMediator(tokensViewModel.titleLiveData, tokensViewModel.subtitleLiveData),
            pagingSourceFactory = TokenPagingSourceProvider(tokensViewModel)
        ).liveData.observe(viewLifecycleOwner) { submitPagingData(it) }
        tokensViewModel.tokensLiveData.observe(viewLifecycleOwner) { openTokenRecords(it) }
    }

    override fun onResume() {
        super.onResume()
        if (fiatCoin != ParticleNetwork.getFiatCoin()) {
            //如果法币改变，刷新列表
            fiatCoin = ParticleNetwork.getFiatCoin()
            adapter.refresh()
        }
    }

    /**
     * Delivered on the main thread, so adapter.refresh runs on the thread that owns the
     * RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TokenRefreshEvent) {
        adapter.refresh()
    }

    private fun onRefresh(it: RefreshLayout) {
        adapter.refresh()
    }

    private fun showSkeleton(s: String) {
        mainViewModel.loadingStatus.value = true
        // swap in a skeleton placeholder adapter while the tokens load
        val builder = SkeletonRecycler.Builder(binding.recyclerView)
        builder.adapter = adapter
        builder.autoStart = true
        // Ten placeholder rows of the skeleton layout, shimmering over 5000 ms with a 20 ms repeat
        // delay.
        builder.repeatDelay = 20
        builder.shimmerEnabled = true
        builder.durationMillis = 5000
        builder.itemCount = 10
        builder.itemLayoutId = R.layout.pn_item_wallet_token_skeleton
        val screen = SkeletonRecycler(builder)
        screen.recyclerView.adapter = screen.shimmerConfig
        // Layout is frozen only when the RecyclerView is not mid-layout and the skeleton starts
        // automatically, which the builder set to true.
        if (!screen.recyclerView.isComputingLayout && screen.autoStart) {
            screen.recyclerView.setLayoutFrozen(true)
        }
        // Each call replaces the previous reference, so only the most recent skeleton can be
        // undone.
        skeleton = screen
    }

    private fun hideSkeleton(s: String) {
        // If showSkeleton never ran, skeleton is null and only the loading flag changes.
        mainViewModel.loadingStatus.value = false
        // restore the real adapter
        skeleton?.let { it.recyclerView.adapter = it.adapter }
    }

    private fun submitPagingData(data: PagingData<TokenInfoJoinSplTokenRates>) {
        // Tied to the view lifecycle, so submission stops once the view is destroyed.
        adapter.submitData(viewLifecycleOwner.lifecycle, data)
    }

    private fun openTokenRecords(tokenJoin: TokenInfoJoinSplTokenRates) {
        PNRouter.build(
            RouterPath.TokenTransactionRecords,
            TokenTransactionRecordsParams(tokenJoin.tokenInfo.address)
        ).navigation()
    }
}

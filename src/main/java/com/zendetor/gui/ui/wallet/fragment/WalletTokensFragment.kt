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
import com.walletconnect.eh
import com.walletconnect.fh
import com.walletconnect.pc
import com.walletconnect.v
import com.walletconnect.vg
import com.walletconnect.x9
import com.walletconnect.xg

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletTokensFragment :
    v<x9>(R.layout.pn_fragment_wallet_tokens) {

    // adapter
    lateinit var adapter: vg

    // view model
    private val tokensViewModel by viewModels<fh>()

    private val mainViewModel by activityViewModels<WalletMainViewModel>()

    /**
     * Captured when the fragment is created, so onResume can spot a currency change made while
     * away.
     */
    private var fiatCoin: CurrencyEnum = ParticleNetwork.getFiatCoin()

    private var skeleton: pc? = null

    override fun initView() {
        // setListeners and onResume read this lateinit adapter, so accessing it before initView
        // has run throws.
        adapter = vg(tokensViewModel)
    }

    override fun onFirstLoad() {
        binding.a.adapter = adapter
    }

    override fun setListeners() {
        binding.b.setOnRefreshListener { onRefresh(it) }
        adapter.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.NotLoading -> {
                    // The refresh indicator is finished on both success and error, so a failed
                    // load never leaves it spinning; Loading leaves it running.
                    binding.b.finishRefresh()
                }
                is LoadState.Error -> {
                    binding.b.finishRefresh()
                }
                else -> {}
            }
            // With placeholders off, itemCount counts only loaded rows; a full redraw happens only
            // once the last page is in and at least one row exists.
            if (loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount >= 1) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun setObserver() {
        // Observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed.
        tokensViewModel.b.observe(viewLifecycleOwner) { showSkeleton(it) }
        tokensViewModel.c.observe(viewLifecycleOwner) { hideSkeleton(it) }
        // The mediator gets the same two streams observed above, and 50 rows load per page.
        Pager(
            config = PagingConfig(pageSize = 50, enablePlaceholders = false),
            remoteMediator = xg(tokensViewModel.b, tokensViewModel.c),
            pagingSourceFactory = eh(tokensViewModel)
        ).liveData.observe(viewLifecycleOwner) { submitPagingData(it) }
        tokensViewModel.a.observe(viewLifecycleOwner) { openTokenRecords(it) }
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
     * This runs on the main thread because refresh drives the adapter.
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
        val builder = pc.a(binding.a)
        builder.a = adapter
        builder.c = true
        builder.h = 20
        builder.i = true
        builder.g = 5000
        builder.d = 10
        builder.e = R.layout.pn_item_wallet_token_skeleton
        val screen = pc(builder)
        screen.a.adapter = screen.c
        if (!screen.a.isComputingLayout && screen.d) {
            screen.a.setLayoutFrozen(true)
        }
        skeleton = screen
    }

    /**
     * If showSkeleton never ran, skeleton is null and nothing is restored.
     */
    private fun hideSkeleton(s: String) {
        mainViewModel.loadingStatus.value = false
        // restore the real adapter
        skeleton?.let { it.a.adapter = it.b }
    }

    private fun submitPagingData(data: PagingData<TokenInfoJoinSplTokenRates>) {
        // Tied to the view lifecycle so each new PagingData replaces the previous generation.
        adapter.submitData(viewLifecycleOwner.lifecycle, data)
    }

    private fun openTokenRecords(tokenJoin: TokenInfoJoinSplTokenRates) {
        PNRouter.build(
            RouterPath.TokenTransactionRecords,
            TokenTransactionRecordsParams(tokenJoin.tokenInfo.address)
        ).navigation()
    }
}

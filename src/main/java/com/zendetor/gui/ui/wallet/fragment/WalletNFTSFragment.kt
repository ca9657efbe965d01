/*
 * Shows NFTs in a two-column grid from paged data and opens a detail screen when the view model
 * emits a chosen NFT. initView builds the adapter and wires pull-to-refresh, and setObserver then
 * feeds paging data into that adapter and routes tap events. An NFTRefreshEvent replaces the
 * adapter, subscribes the shared observer again and reloads. A load-state listener stops the
 * refresh spinner and toggles the empty-record header.
 */
package com.zendetor.gui.ui.wallet.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager

import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.gui.R
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.data.event.NFTRefreshEvent
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.nft_detail.NftDetailParams
import com.walletconnect.NftListAdapter
import com.walletconnect.NftListViewModel
import com.walletconnect.RefreshListBinding
import com.walletconnect.BaseBindingFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletNFTSFragment : BaseBindingFragment<RefreshListBinding>(R.layout.pn_fragment_wallet_nfts) {

    val viewModel by viewModels<NftListViewModel>()

    /**
     * Must be assigned in initView before the paging observer fires or a refresh runs, or reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: NftListAdapter

    override fun initView() {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        adapter = NftListAdapter(viewModel)
        binding.headerBinding.rlNoRecord.visibility = View.INVISIBLE
        // The setting is read only here and in onMessageEvent, so a changed value shows only after
        // an NFTRefreshEvent.
        adapter.showScamMarks = ParticleWalletSetting.isHideSuspiciousNFT
        binding.recyclerView.adapter = adapter
        initRefresh()
    }

    override fun onFirstLoad() {

    }

    override fun setObserver() {
        viewModel.nftEvents.observe(viewLifecycleOwner) {
            openNftDetail(it)
        }
        viewModel.nftPagingData().observe(viewLifecycleOwner, pagingDataObserver)

    }

    /**
     * Kept as one field so the same instance can be removed and added again in onMessageEvent. It
     * reads the adapter property on each delivery, so data goes to whichever adapter is current.
     */
    val pagingDataObserver = Observer<PagingData<NftInfo>> { t ->
        adapter.submitData(
            lifecycle = viewLifecycleOwner.lifecycle, pagingData = t
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: NFTRefreshEvent) {
        // The observer instance is removed and registered again so LiveData delivers its current
        // value once more, and the adapter created first receives data.
        adapter = NftListAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        viewModel.nftPagingData().removeObserver(pagingDataObserver)
        viewModel.nftPagingData()
            .observe(viewLifecycleOwner, pagingDataObserver)
        // Gives the new adapter its own load-state listener and points pull-to-refresh at the
        // adapter again.
        initRefresh()
        adapter.showScamMarks = ParticleWalletSetting.isHideSuspiciousNFT
        adapter.refresh()

    }

    private fun openNftDetail(nftInfo: NftInfo) {
        // Navigates only while attached, so a tap event arriving after detach is dropped.
        if (context != null) {
            val params = NftDetailParams(nftInfo.mint, nftInfo.tokenId)
            PNRouter.build(RouterPath.NftDetails, params = params).navigation()
        }
    }

    fun initRefresh() {
        binding.smartRefreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
        adapter.addLoadStateListener {
            when (it.refresh) {
                is LoadState.NotLoading -> { // 加载结束
                    binding.smartRefreshLayout.finishRefresh()
                }

                is LoadState.Error -> {
                    binding.smartRefreshLayout.finishRefresh()
                }

                else -> {}
            }

            // The empty tip needs all three conditions. A refresh that ends with 0 items and no
            // further pages shows it, while a failed refresh leaves it hidden.
            if (it.refresh is LoadState.NotLoading && it.append.endOfPaginationReached && adapter.itemCount < 1) {
                binding.headerBinding.rlNoRecord.visibility = View.VISIBLE
                binding.headerBinding.setNoRecordsTips(
                    requireActivity().getString(R.string.pn_no_nft_record)
                )
            } else {
                // Loading and error states also land here, which keeps the tip hidden until a
                // finished empty result.
                binding.headerBinding.rlNoRecord.visibility = View.INVISIBLE
            }
        }
    }

}

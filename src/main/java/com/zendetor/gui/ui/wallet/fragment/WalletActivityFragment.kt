/*
 * Shows the wallet's transaction history in a pull-to-refresh list. When the view is built, it
 * picks an EVM or a Solana adapter from the current chain info. A refresh or a resume calls
 * loadTransactions, which fetches on the lifecycle scope, groups the rows under title rows, passes
 * them to whichever adapter exists and shows or hides the empty-state view. The first load starts
 * an automatic refresh and sets a flag, so the next onResume skips its own load. Tapping a row
 * opens the EVM or Solana detail screen that matches it.
 */
package com.zendetor.gui.ui.wallet.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zendetor.api.evm
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.api.infrastructure.net.data.TransOptBody
import com.zendetor.api.solana
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.ui.token_detail.evm.WalletTokenTransDetailEvmActivity
import com.zendetor.gui.ui.token_detail.sol.WalletTokenTransDetailActivity
import com.walletconnect.TransInfoAdapter
import com.walletconnect.SolanaTransactionAdapter
import com.walletconnect.RecordListBinding2
import com.walletconnect.WalletActivityViewModel
import com.walletconnect.BaseBindingFragment
import kotlinx.coroutines.launch

class WalletActivityFragment : BaseBindingFragment<RecordListBinding2>(R.layout.pn_fragment_wallet_activity) {

    companion object {
        @JvmField
        var refreshCount = 0
    }

    /**
     * initView creates only one of the two adapters, based on the chain, and the other stays null,
     * so every safe call on the missing adapter does nothing.
     */
    private var evmAdapter: TransInfoAdapter? = null
    private var solanaAdapter: SolanaTransactionAdapter? = null
    /**
     * onFirstLoad sets this and the next onResume clears it, so exactly one resume skips loading.
     */
    private var skipResumeRefresh = false

    init {
        // the view model lazy is created but its value is never read
        viewModels<WalletActivityViewModel>()
    }

    override fun initView() {
        if (ParticleNetwork.getChainInfo().isEvmChain) {
            evmAdapter = TransInfoAdapter(requireContext())
            binding.recyclerView.adapter = evmAdapter
        } else {
            solanaAdapter = SolanaTransactionAdapter(requireContext())
            binding.recyclerView.adapter = solanaAdapter
        }
    }

    override fun setListeners() {
        // A pull-to-refresh passes refresh = true, which makes the EVM branch fetch from the
        // network; the Solana branch ignores the flag.
        binding.smartRefresh.setOnRefreshListener { loadTransactions(true) }
        // Listeners attach only to an adapter that is non-null when this runs, so initView must
        // have run first.
        evmAdapter?.itemClickListener = object : TransInfoAdapter.ItemClickListener {
            override fun onItemClick(transInfoEvm: TransInfoEvm) {
                requireContext().startActivity(WalletTokenTransDetailEvmActivity.createIntent(requireContext(), transInfoEvm))
            }
        }
        solanaAdapter?.itemClickListener = object : SolanaTransactionAdapter.OnSolanaTransactionClickListener {
            override fun onTransactionClick(transInfo: TransInfo) {
                requireContext().startActivity(WalletTokenTransDetailActivity.createIntent(requireContext(), transInfo))
            }

        }
    }

    override fun onFirstLoad() {
        // The automatic refresh handles the first load, and the flag below stops onResume from
        // loading again straight after it.
        binding.smartRefresh.autoRefresh()
        skipResumeRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (!skipResumeRefresh) {
            // Every other resume reloads with refresh = false, which for EVM reads the database
            // copy instead of the network.
            loadTransactions(false)
        }
        if (skipResumeRefresh) {
            skipResumeRefresh = false
        }
    }

    fun loadTransactions(refresh: Boolean) {
        if (ParticleNetwork.getChainInfo().isEvmChain) {
            // Work runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
            // destroyed.
            lifecycleScope.launch {
                try {
                    var res: List<TransInfoEvm>
                    val granularRes: MutableList<TransInfoEvm> = ArrayList()
                    if (!refresh) {
                        val dbRes = ParticleNetwork.evm.getTransactionsByAddressFromDB(ParticleNetwork.getWalletAddress())
                        res = dbRes
                    } else {
                        val dbRes = ParticleNetwork.evm.getTransactionsByAddress(ParticleNetwork.getWalletAddress())
                        res = dbRes
                    }
                    // Items with status 0 or 1 go first under the pending title, and all others go
                    // under the complete title; each group keeps its fetched order. For example,
                    // statuses [2, 0, 3] become [pending header, 0, complete header, 2, 3].
                    val list = res.filter { item: TransInfoEvm -> item.status == 1 || item.status == 0 }
                    if (list.isNotEmpty()) {
                        val title = getString(R.string.pn_activity_pending)
                        // This header row is a TransInfoEvm that carries only the title, with 100
                        // in its last field; a group with no items gets no header.
                        granularRes.add(TransInfoEvm("", title, 0L, "", "", "", "", "", "",
                            "", "", "", 0, "", "", "", 0, 100))
                        granularRes.addAll(list)
                    }
                    val list2 = res.filter { item: TransInfoEvm -> item.status != 1 && item.status != 0 }
                    if (list2.isNotEmpty()) {
                        val title = getString(R.string.pn_complete)
                        granularRes.add(TransInfoEvm("", title, 0L, "", "", "", "", "", "",
                            "", "", "", 0, "", "", "", 0, 100))
                        granularRes.addAll(list2)
                    }
                    // The result is empty only when res is empty, because each non-empty group
                    // adds a header and at least one item.
                    if (granularRes.isEmpty()) {
                        binding.noRecord.rlNoRecord.visibility = View.VISIBLE
                        binding.noRecord.setNoRecordsTips(requireActivity().getString(R.string.pn_no_record_found))
                    } else {
                        binding.noRecord.rlNoRecord.visibility = View.INVISIBLE
                    }
                    evmAdapter?.items = granularRes
                    evmAdapter?.notifyDataSetChanged()
                    binding.smartRefresh.finishRefresh()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The refresh is also finished on failure so the spinner stops; the adapter
                    // keeps its previous items.
                    binding.smartRefresh.finishRefresh()
                }
            }
        } else {
            lifecycleScope.launch {
                try {
                    try {
                        // Solana always fetches from the network, whatever refresh says, and puts
                        // every result under a single complete header.
                        val data = ParticleNetwork.solana.getTransactionsByAddress(ParticleNetwork.getWalletAddress(), TransOptBody(1000))
                        val granularRes: MutableList<TransInfo> = ArrayList()
                        if (data.isNotEmpty()) {
                            val title = getString(R.string.pn_complete)
                            granularRes.add(TransInfo("", title, 0L, "", 0, 0, "", 0,
                                "100", null, "", "", null, null, null))
                            granularRes.addAll(data)
                        }
                        solanaAdapter?.items = granularRes
                        solanaAdapter?.notifyDataSetChanged()
                        if (granularRes.isEmpty()) {
                            binding.noRecord.rlNoRecord.visibility = View.VISIBLE
                            binding.noRecord.setNoRecordsTips(requireActivity().getString(R.string.pn_no_record_found))
                        } else {
                            binding.noRecord.rlNoRecord.visibility = View.INVISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The finally block ends the refresh whether the fetch succeeded or threw.
                        binding.smartRefresh.finishRefresh()
                    }
                } catch (e: Exception) {
                    // failures while finishing the refresh are ignored
                }
            }
        }
    }
}

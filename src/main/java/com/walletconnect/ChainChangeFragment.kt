/*
 * Shows a bottom sheet of selectable chains and hands the chosen chain's name and id back to the
 * hosting activity as its result. The init block builds three chain lists once, when the fragment
 * is constructed: mainnet chains, swap-capable mainnet chains and all supported chains. Each list
 * is narrowed to EVM-only or non-EVM-only when the connected wallet's adapter supports just one of
 * EVM and Solana. initView reads the swap mode and AA flag from the arguments and picks the first
 * list to show; the view model observer later switches between the mainnet and full lists. Every
 * displayed list is also narrowed to ERC-4337 chains in AA mode, and Tron chains are dropped
 * unless isParticleWallet() is true.
 */
package com.walletconnect

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ConvertUtils
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isSupportedDAppSwap
import com.zendetor.base.isSupportedERC4337
import com.zendetor.base.isSupportedSwap
import com.zendetor.base.isTron
import com.zendetor.base.model.ChainType
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.ui.dialog.chain_change.ChainChangeActivity
import kotlinx.coroutines.launch
import network.particle.chains.ChainInfo
import com.zendetor.gui.utils.Constants

class ChainChangeFragment : BaseBindingBottomSheet<WalletListBinding>(R.layout.pn_fragment_chain_change) {
    companion object {
        /**
         * Stores the mode and AA flag under the same keys initView reads, so the fragment must be
         * created through this method; a missing mode makes the cast in initView throw.
         */
        fun show(fm: FragmentManager, changeType: SwapMode, isAAMode: Boolean) {
            val dialog = ChainChangeFragment()
            dialog.arguments = Bundle().apply {
                putSerializable("ChainChangeType", changeType)
                putBoolean("isAAMode", isAAMode)
            }
            dialog.show(fm, "javaClass")
        }
    }

    private val viewModel by viewModels<ChainChangeViewModel>()
    /**
     * These lists have no lateinit because the init block always assigns them; everything after
     * that only reads them.
     */
    private var walletChains: List<ChainInfo>
    private var mainnetChains: List<ChainInfo>
    private var swapChains: List<ChainInfo>
    /**
     * Created in initView, so setListeners, showMainnetChains and showWalletChains must run only
     * after initView.
     */
    private lateinit var adapter: ChainListAdapter
    private var aaMode: Boolean = false


    init {
        // Limit the offered chains to the chain types supported by the connected wallet's adapter.
        val wallet = ParticleWallet.wallet
        // Needs a non-null current wallet and an adapter whose name equals its walletName;
        // otherwise the !! or first() throws during construction.
        val chains = ParticleConnect.getAdapters().first { it.name == wallet!!.walletName }.supportChains
        var onlyEVM = false
        var onlySolana = false
        // An adapter supporting both EVM and Solana, or neither, sets no flag and keeps every
        // chain type; EVM alone sets onlyEVM; Solana alone sets onlySolana.
        if (!(chains.contains(ChainType.EVM) && chains.contains(ChainType.Solana))) {
            if (chains.contains(ChainType.EVM)) {
                onlyEVM = true
            } else if (chains.contains(ChainType.Solana)) {
                onlySolana = true
            }
        }
        mainnetChains = ParticleWallet.supportChainInfos.filter {
            when {
                // The Solana-only branch tests for non-EVM, so any other non-EVM chain type also
                // passes.
                onlySolana -> !it.isEvmChain && it.isMainnet
                onlyEVM -> it.isEvmChain && it.isMainnet
                else -> it.isMainnet
            }
        }

        // A swap chain is a mainnet chain with either regular or DApp swap support, under the same
        // EVM/non-EVM narrowing.
        swapChains = ParticleWallet.supportChainInfos.filter {
            val swapChain = (it.isSupportedSwap || it.isSupportedDAppSwap)
            when {
                onlySolana -> !it.isEvmChain && it.isMainnet && swapChain
                onlyEVM -> it.isEvmChain && it.isMainnet && swapChain
                else -> it.isMainnet && swapChain
            }
        }

        // Unlike the two lists above, this one keeps testnets.
        walletChains = ParticleWallet.supportChainInfos.filter {
            when {
                onlySolana -> !it.isEvmChain
                onlyEVM -> it.isEvmChain
                else -> true
            }
        }
    }

    override fun initView() {
        val swapType = arguments?.getSerializable("ChainChangeType") as SwapMode
        aaMode = arguments?.getBoolean("isAAMode") ?: false
        binding.setViewModel(viewModel)
        val pnChainInfo = ParticleNetwork.chainInfo
        val pnChainId = ParticleNetwork.chainInfo.id
        adapter = ChainListAdapter(pnChainId)
        binding.list.adapter = adapter
        viewModel.b.set(!pnChainInfo.isMainnet)
        // Swap mode always shows swapChains with the same AA and Tron filters, and hides the
        // container so there is no switch to the other lists.
        if (swapType == SwapMode.SWAP) {
            var chains = swapChains
            if (aaMode) {
                chains = chains.filter { it.isSupportedERC4337 }
            }
            if (!ParticleWallet.isParticleWallet()) {
                chains = chains.filter { !it.isTron }
            }
            adapter.setChains(chains, false)
            binding.container.visibility = View.GONE
        } else {
            if (pnChainInfo.isMainnet) {
                showMainnetChains()
            } else {
                showWalletChains()
            }
        }
        // Also hides the container when the test-network setting is off, even outside swap mode.
        if (!ParticleWalletSetting.isShowTestNetwork()) {
            binding.container.visibility = View.GONE
        }
        // Height follows mainnetChains whichever list is shown: 3 mainnet chains give 200dp, 4 or
        // more give 400dp.
        if (mainnetChains.size < 4) {
            binding.scrollView.layoutParams.height = ConvertUtils.dp2px(200f)
        } else {
            binding.scrollView.layoutParams.height = ConvertUtils.dp2px(400f)
        }
    }

    override fun setListeners() {
        binding.backIcon.setOnSafeClickListener {
            requireActivity().finish()
        }
        adapter.listener = object : ChainSelectListener {
            override fun onChainSelected(chainInfo: ChainInfo, position: Int) {
                // Callers read the chosen chain from these two extra keys after the
                // CHAIN_CHANGE_RESULT_OK result code; the activity is finished right after setting
                // the result.
                lifecycleScope.launch {
                    val intent = Intent()
                    intent.putExtra("CHAIN_CHANGE_CHAIN_NAME_RESULT", chainInfo.name)
                    intent.putExtra("CHAIN_CHANGE_CHAIN_ID_RESULT", chainInfo.id)
                    requireActivity().setResult(Constants.CHAIN_CHANGE_RESULT_OK, intent)
                    requireActivity().finish()
                }
            }
        }
    }

    override fun setObserver() {
        super.setObserver()
        // A true value switches to walletChains and false to mainnetChains, reusing the same AA
        // and Tron filtering as initView.
        viewModel.a.observe(this) { isChecked ->
            if (isChecked) {
                showWalletChains()
            } else {
                showMainnetChains()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dismissing the sheet also closes a ChainChangeActivity host; any other host activity
        // stays open.
        if (activity is ChainChangeActivity)
            activity?.finish()
    }

    fun showMainnetChains() {
        var chains = mainnetChains
        if (aaMode) {
            chains = chains.filter { it.isSupportedERC4337 }
        }
        if (!ParticleWallet.isParticleWallet()) {
            chains = chains.filter { !it.isTron }
        }
        // Passes false as the second setChains argument, where showWalletChains passes true.
        adapter.setChains(chains, false)
    }


    fun showWalletChains() {
        var chains = walletChains
        if (aaMode) {
            chains = chains.filter { it.isSupportedERC4337 }
        }
        if (!ParticleWallet.isParticleWallet()) {
            chains = chains.filter { !it.isTron }
        }
        adapter.setChains(chains, true)
    }
}

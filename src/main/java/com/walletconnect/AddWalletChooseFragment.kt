/*
 * A bottom sheet that lets the user pick an external wallet to connect. initView decides which
 * wallet rows are visible from the edit mode, the chain type and whether ParticleConnect has an
 * adapter registered for each wallet name. Tapping a wallet row saves the current chain in
 * chainInfo, switches to Ethereum for EVM wallets or to Solana for Phantom when needed, then looks
 * up the matching adapter and starts connecting with a callback that receives this fragment. The
 * WalletConnect row opens a nested tab dialog instead. On dismiss the saved chain is set back
 * unless skipChainRestore is true.
 */
package com.walletconnect

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.activityViewModels
import com.connect.common.IConnectAdapter
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.MobileWCWallet
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.setting.manage_wallet.ManageWalletActivity
import com.zendetor.gui.ui.setting.manage_wallet.dialog.WalletConnectTabFragment
import network.particle.chains.ChainInfo

class AddWalletChooseFragment : BaseBindingBottomSheet<WalletListBaseBinding>(R.layout.pn_fragment_add_wallet_choose) {
    val viewModel by activityViewModels<SmartAccountViewModel>()
    companion object {}
    // Chain that was active before a connect attempt switched it
    var chainInfo: ChainInfo? = null
    /**
     * When true, onDismiss leaves whatever chain the connect attempt switched to in place instead
     * of restoring chainInfo.
     */
    var skipChainRestore = false
    override fun initView() {
        // When editing is not allowed, the active chain decides: an EVM chain hides the Phantom
        // row, anything else hides the EVM group. When editing is allowed, the wallet's supported
        // chain type decides, and Biconomy mode also hides Phantom; if none of those match, both
        // groups stay visible.
        if (!ManageWalletActivity.canEdit) {
            if (ParticleNetwork.getChainInfo().isEvmChain()) {
                binding.rlPhantom.visibility = View.GONE
            } else {
                binding.llEvmChain.visibility = View.GONE
            }
        } else {
            if (ParticleWallet.supportChainType.isSol()) {
                binding.llEvmChain.visibility = View.GONE
            } else if (ParticleWallet.supportChainType.isEvm()) {
                binding.rlPhantom.visibility = View.GONE
            } else if (ParticleNetwork.isBiconomyModeEnable()) {
                binding.rlPhantom.visibility = View.GONE
            }
        }

        // Each wallet row below is shown only when an adapter with that wallet name is registered,
        // so rows reached by a click should have a matching adapter.
        if (ParticleConnect.hasWalletAdapter(MobileWCWalletName.MetaMask)) {
            binding.rlMetaMask.visibility = View.VISIBLE
        } else {
            binding.rlMetaMask.visibility = View.GONE
        }

        if (ParticleConnect.hasWalletAdapter(MobileWCWalletName.Rainbow)) {
            binding.rlRainbow.visibility = View.VISIBLE
        } else {
            binding.rlRainbow.visibility = View.GONE
        }
        if (ParticleConnect.hasWalletAdapter(MobileWCWalletName.Trust)) {
            binding.rlTrust.visibility = View.VISIBLE
        } else {
            binding.rlTrust.visibility = View.GONE
        }
        if (ParticleConnect.hasWalletAdapter(MobileWCWalletName.ImToken)) {
            binding.rlImToken.visibility = View.VISIBLE
        } else {
            binding.rlImToken.visibility = View.GONE
        }
        if (ParticleConnect.hasWalletAdapter(MobileWCWalletName.BitKeep)) {
            binding.rlBitKeep.visibility = View.VISIBLE
        } else {
            binding.rlBitKeep.visibility = View.GONE
        }
        if (ParticleConnect.hasWalletAdapter(MobileWCWalletName.WalletConnect)) {
            binding.rlWalletConnect.visibility = View.VISIBLE
        } else {
            binding.rlWalletConnect.visibility = View.GONE
        }
        // The row stays hidden where the chain checks above hid it.
        if (ParticleConnect.hasWalletAdapter(MobileWCWalletName.Phantom) && !ParticleNetwork.isBiconomyModeEnable() && binding.rlPhantom.visibility == View.VISIBLE) {
            binding.rlPhantom.visibility = View.VISIBLE
        } else {
            binding.rlPhantom.visibility = View.GONE
        }
    }

    private fun connectWallet(wallet: MobileWCWallet) {
        // Saved before any chain switch so that onDismiss can put this chain back; each tap
        // overwrites the saved value.
        chainInfo = ParticleNetwork.getChainInfo()
        // EVM wallet adapters are fetched under ChainType.EVM, so a non-EVM active chain is first
        // switched to Ethereum.
        if (!ParticleNetwork.isEvmChain()) {
            ParticleConnect.setChain(ChainInfo.ethereum)
        }
        val connectAdapters = ParticleConnect.getAdapters(
            arrayOf(ChainType.EVM)
        )
        // first throws NoSuchElementException if no EVM adapter's name equals the wallet name.
        val find = connectAdapters.first {
            it.getName() == wallet.name
        }
        connect(find)
    }

    override fun setListeners() {
        binding.close.setOnSafeClickListener {
            dismiss()
        }
        binding.rlMetaMask.setOnSafeClickListener {
            connectWallet(MobileWCWallet.metaMask)
        }
        binding.rlRainbow.setOnSafeClickListener {
            connectWallet(MobileWCWallet.rainbow)
        }
        binding.rlTrust.setOnSafeClickListener {
            connectWallet(MobileWCWallet.trust)
        }
        binding.rlImToken.setOnSafeClickListener {
            connectWallet(MobileWCWallet.imToken)
        }
        binding.rlBitKeep.setOnSafeClickListener {
            connectWallet(MobileWCWallet.bitKeep)
        }
        binding.rlWalletConnect.setOnSafeClickListener {
            // The nested dialog's handler gets both the tab fragment and this sheet, so it can act
            // on either one.
            WalletConnectTabFragment().also {
                it.callback = WalletConnectTabHandler(it, this)
            }.show(childFragmentManager, "javaClass")
        }
        binding.rlPhantom.setOnSafeClickListener {
            // Same flow as connectWallet but for Solana: save the chain, switch away from an EVM
            // chain to Solana, then find the adapter.
            chainInfo = ParticleNetwork.getChainInfo()
            if (ParticleNetwork.isEvmChain()) {
                ParticleConnect.setChain(ChainInfo.solana)
            }

            val connectAdapters = ParticleConnect.getAdapters(arrayOf(ChainType.Solana))
            // Matched by the literal name "Phantom"; first throws if no Solana adapter has that
            // name.
            val find = connectAdapters.first {
                it.getName() == "Phantom"
            }
            find.connect(
                null,
                PhantomConnectCallback(this, find)
            )
        }
    }

    private fun connect(find: IConnectAdapter) {
        // The callback gets this fragment and the adapter so it can reach both when the connection
        // finishes.
        find.connect(
            null,
            WalletConnectCallback(this, find)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Restore the previously active chain unless a connection asked to keep the new one
        if (!skipChainRestore) {
            // chainInfo is still null if no wallet row was tapped, in which case nothing is
            // restored.
            chainInfo?.let { ParticleConnect.setChain(it) }
        }
    }
}

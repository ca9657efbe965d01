/*
 * Shows a bottom sheet with the icon, address, name and exported private key of the wallet held in
 * the activity-shared view model. initView reads that wallet and fills in the icon, address and
 * name at once. It then fetches the key in a coroutine from the connect adapter for the wallet's
 * chain family. The listeners copy either the address or the displayed key to the clipboard.
 */
package com.walletconnect

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.blankj.utilcode.util.ClipboardUtils
import com.connect.common.ILocalAdapter
import com.evm.adapter.EVMConnectAdapter
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil
import com.solana.adapter.SolanaConnectAdapter
import kotlinx.coroutines.launch
import network.particle.chains.ChainInfo

class ExportPrivateKeyFragment :
    BaseBindingBottomSheet<ShapeLayoutBinding2>(R.layout.pn_fragment_export_private_key) {

    private val viewModel: SmartAccountViewModel by activityViewModels()
    /**
     * Assigned in initView, so reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var wallet: WalletInfo

    override fun initView() {
        super.initView()
        // The !! throws if the shared view model has no wallet posted when the sheet opens.
        wallet = viewModel.walletInfoEvent.value!!

        if (wallet.isEvm) {
            binding.ivIcon.load(ChainInfo.Ethereum.icon)
        } else {
            binding.ivIcon.load(ChainInfo.Solana.icon)
        }
        binding.stvLabel.text = wallet.getWalletPublicAddress()
        binding.tvSubtitle.text = wallet.name

        lifecycleScope.launch {
            // EVM wallets use the first EVM adapter and all others use the first Solana adapter.
            // first throws NoSuchElementException if no such adapter is registered, and the cast
            // requires that adapter to be an ILocalAdapter.
            val privateKey = if (wallet.isEvm) {
                (ParticleConnect.getAdapters().first { it is EVMConnectAdapter } as ILocalAdapter)
                    .exportWalletPrivateKey(wallet.address)
            } else {
                (ParticleConnect.getAdapters().first { it is SolanaConnectAdapter } as ILocalAdapter)
                    .exportWalletPrivateKey(wallet.address)
            }
            binding.tvTitle.text = privateKey
        }

    }

    override fun setListeners() {
        binding.ivBack.setOnSafeClickListener {
            dismiss()
        }
        binding.srlRoot.setOnSafeClickListener {
            ClipboardUtils.copyText(wallet.getWalletPublicAddress())
            ToastyUtil.showSuccess(R.string.pn_copied_to_clipboard)
        }
        binding.tvTitle.setOnSafeClickListener {
            // Copies whatever the label shows, which is the exported key once the coroutine has
            // set it.
            ClipboardUtils.copyText(binding.tvTitle.text.toString().trim())
            ToastyUtil.showSuccess(R.string.pn_copied_to_clipboard)
        }
    }

    override fun setObserver() {}

    companion object
}

/*
 * Shows a bottom sheet with the wallet held in the activity-shared SmartAccountViewModel's
 * walletInfoEvent. setObserver rebinds the name, address, icon and button labels on every update.
 * Rename and export each open a child sheet. Logout first asks for confirmation on EVMConnect and
 * SolanaConnect wallets and disconnects other wallets directly. disconnectWallet shows a loading
 * dialog. It then either launches WalletDeleteCoroutine for a Phantom adapter or asks the wallet's
 * adapter to disconnect the address, passing WalletDisconnectCallback.
 */
package com.walletconnect

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.blankj.utilcode.util.ConvertUtils
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.R
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.utils.WalletUtils
import com.phantom.adapter.PhantomConnectAdapter
import kotlinx.coroutines.launch
import particle.auth.adapter.ParticleConnectAdapter

class WalletDetailFragment : BaseBindingBottomSheet<AbstractWalletInfoBinding>(
    R.layout.pn_fragment_change_wallet_name
) {


    /**
     * activityViewModels returns the activity-scoped instance, so other fragments in the same
     * activity see the same walletInfoEvent.
     */
    val viewModel: SmartAccountViewModel by activityViewModels()

    /**
     * init view
     */
    override fun initView() {
        super.initView()
    }

    /**
     * set all listener
     */
    override fun setListeners() {
        super.setListeners()
        binding.close.setOnClickListener(this::onCloseClick)
        binding.rlWalletInfo.setOnSafeClickListener {
            ChangeWalletNameFragment().show(childFragmentManager, "javaClass")
        }
        binding.btExportPrivateKey.setOnSafeClickListener {
            ExportPrivateKeyFragment().show(childFragmentManager, "javaClass")
        }
        binding.btLogout.setOnSafeClickListener {
            // The view model must already hold a wallet; the cast fails on a null value.
            val walletInfo = viewModel.walletInfoEvent.value as WalletInfo
            if (walletInfo.walletName == MobileWCWalletName.EVMConnect.name ||
                walletInfo.walletName == MobileWCWalletName.SolanaConnect.name
            ) {
                DeletePrivateKeyConfirmFragment()
                    .also {
                        // The listener is assigned after show(), which only commits a transaction,
                        // so the field is set before the dialog's views are created.
                        it.show(childFragmentManager, "javaClass")
                        // Confirming removes the wallet as a disconnect does; cancelling only closes
                        // this sheet.
                        it.listener = object : ActionCallback2 {
                            override fun onConfirm() {
                                disconnectWallet()
                            }

                            override fun onCancel() {
                                dismissAllowingStateLoss()
                            }
                        }
                    }
            } else {
                disconnectWallet()
            }
        }
    }

    /**
     * set something observer
     */
    override fun setObserver() {
        // The fragment itself is the lifecycle owner, so updates stop arriving once it is
        // destroyed.
        viewModel.walletInfoEvent.observe(this) {
            bindWallet(it as WalletInfo)
        }
    }

    /**
     * on close icon click
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun bindWallet(walletInfo: WalletInfo) {
        binding.tvWalletName.text = walletInfo.name
        var address = walletInfo.getWalletPublicAddress()
        if (ParticleNetwork.isBiconomyModeEnable) {
            // in Biconomy mode the smart account address is shown instead
            try {
                // If the service returns null, the !! throws inside the try, and the wallet's
                // public address stays on screen.
                address = ParticleNetwork.getBiconomyService().getSmartAddress(address)!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.tvAddress.text = address.truncateMiddle()

        binding.ivWalletIcon.run {
            outlineProvider = ImageBindingAdapter.RoundRectOutlineProvider(ConvertUtils.dp2px(6f).toFloat())
            clipToOutline = true
            val walletName = walletInfo.walletName
            val adapter = ParticleConnect.getAdapters()
                .firstOrNull { it.name == walletName }
            // The custom wallet icon applies only to the Particle adapter; a wallet name that
            // matches no adapter leaves adapter null, which falls through to the Ethereum
            // drawable.
            val icon = (if (adapter is ParticleConnectAdapter && ParticleWalletSetting.walletIcon != null) {
                ParticleWalletSetting.walletIcon!!
            } else {
                adapter?.icon
            }) ?: R.drawable.pn_ic_chain_ethereum
            load(icon)
        }

        // Connect wallets can export their key and are deleted, Particle wallets log out, and any
        // other wallet disconnects.
        if (walletInfo.walletName == MobileWCWalletName.SolanaConnect.name ||
            walletInfo.walletName == MobileWCWalletName.EVMConnect.name
        ) {
            binding.btExportPrivateKey.isVisible = true
            binding.btLogout.text = getString(R.string.pn_delete)
        } else if (walletInfo.walletName == MobileWCWalletName.Particle.name) {
            binding.btExportPrivateKey.isGone = true
            binding.btLogout.text = getString(R.string.pn_logout)
        } else {
            binding.btExportPrivateKey.isGone = true
            binding.btLogout.text = getString(R.string.pn_disconnect)
        }
    }


    fun disconnectWallet() {
        val walletInfo = viewModel.walletInfoEvent.value
        // The Phantom branch closes the loading dialog at once, while the other branch leaves it
        // showing during disconnect.
        LoadingDialog.show(requireActivity())
        // Both !! throw when the view model is empty or when no adapter is found for the wallet.
        val connectAdapter = WalletUtils.getConnectAdapter(walletInfo!!)
        if (connectAdapter is PhantomConnectAdapter) {
            LoadingDialog.dismiss()
            // The coroutine runs in the fragment's lifecycleScope and is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch(block = WalletDeleteCoroutine(walletInfo, this@WalletDetailFragment))
        } else {
            connectAdapter!!.disconnect(
                walletInfo.getWalletPublicAddress(),
                WalletDisconnectCallback(this, walletInfo)
            )
        }
    }

    companion object

}

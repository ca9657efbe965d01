/*
 * Presents a bottom sheet of ways to add a wallet. initView shows or hides each entry based on the
 * registered connect adapters and the chain settings. setListeners sends taps to the chooser
 * sheet, to the private-key import screen or to a Particle email login. setObserver connects the
 * results back: the import result is written into the activity-shared walletInfoLiveData, and any
 * non-null value there, from any writer, closes the sheet. launcherResult is only assigned in
 * setObserver, so the import tap needs setObserver to have run first, or the lateinit read throws.
 */
package com.walletconnect

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import auth.core.adapter.AuthCoreAdapter
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.base.model.SupportAuthType
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.SupportChainType
import com.zendetor.gui.ui.setting.manage_wallet.ManageWalletActivity
import com.zendetor.gui.ui.setting.manage_wallet.private_login.PrivateKeyLoginActivity
import kotlinx.coroutines.launch
import particle.auth.adapter.ParticleConnectAdapter
import particle.auth.adapter.ParticleConnectConfig

class AddWalletFragment : BaseBindingBottomSheet<AddWalletBinding>(
    R.layout.pn_fragment_add_wallet
) {

    /**
     * Scoped to the host activity, so a wallet written here is seen by the activity and by its
     * other fragments, and theirs closes this sheet.
     */
    val viewModel: SmartAccountViewModel by activityViewModels()

    /**
     * Assigned in setObserver and read only by the import entry, which uses it to start the
     * private-key screen and receive its result.
     */
    lateinit var launcherResult: ActivityResultLauncher<Intent>

    override fun initView() {
        super.initView()
        // The Particle auth entry is only offered when a Particle or AuthCore adapter is registered
        if (ParticleConnect.getAdapters()
                .any { it is ParticleConnectAdapter || it is AuthCoreAdapter }
        ) {
            // Runs in the fragment's lifecycleScope, so the work is cancelled when the fragment is
            // destroyed.
            lifecycleScope.launch {
                WalletVisibilityCoroutine(this@AddWalletFragment)(this)
            }
        } else {
            binding.rlParticleAuthWallet.visibility = View.GONE
        }
        // rlPhantom's final visibility is set again further down, which keeps the EVM-only hiding;
        // the Solana branch hides rlEvmOnly.
        if (ParticleWallet.supportChainType.isEvm() || ParticleNetwork.isBiconomyModeEnable()) {
            binding.ivPhantom.visibility = View.GONE
        } else if(ParticleWallet.supportChainType.isSol()) {
            binding.llEvmChain.visibility = View.GONE
        }
        // The import entry depends on either the Solana or the EVM connect adapter being
        // registered; one of them is enough.
        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.SolanaConnect) ||
            hasWalletAdapter(ParticleConnect, MobileWCWalletName.EVMConnect)
        ) {
            binding.rlImportWallet.visibility = View.VISIBLE
        } else {
            binding.rlImportWallet.visibility = View.GONE
        }

        // Each icon's visibility is set in both branches, so the result does not depend on the
        // layout's default visibility.
        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.MetaMask)) {
            binding.ivMetamask.visibility = View.VISIBLE
        } else {
            binding.ivMetamask.visibility = View.GONE
        }

        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.Rainbow)) {
            binding.ivRainbow.visibility = View.VISIBLE
        } else {
            binding.ivRainbow.visibility = View.GONE
        }

        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.Trust)) {
            binding.ivTrust.visibility = View.VISIBLE
        } else {
            binding.ivTrust.visibility = View.GONE
        }

        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.ImToken)) {
            binding.ivImToken.visibility = View.VISIBLE
        } else {
            binding.ivImToken.visibility = View.GONE
        }

        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.BitKeep)) {
            binding.ivBitkeep.visibility = View.VISIBLE
        } else {
            binding.ivBitkeep.visibility = View.GONE
        }

        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.WalletConnect)) {
            binding.ivWalletConnect.visibility = View.VISIBLE
        } else {
            binding.ivWalletConnect.visibility = View.GONE
        }

        // The EVM and Biconomy conditions from the earlier branch are repeated here, so Phantom
        // stays hidden on those setups even when a Phantom adapter is registered.
        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.Phantom) && !ParticleNetwork.isBiconomyModeEnable() && !ParticleWallet.supportChainType.isEvm()) {
            binding.ivPhantom.visibility = View.VISIBLE
        } else {
            binding.ivPhantom.visibility = View.GONE
        }
    }

    override fun setListeners() {
        binding.close.setOnSafeClickListener {
            dismiss()
        }
        binding.rlConnectWallet.setOnSafeClickListener {
            AddWalletChooseFragment().show(childFragmentManager, "javaClass")
        }
        binding.rlImportWallet.setOnSafeClickListener {
            // When canEdit is set, the screen opens with no chain type. Otherwise the current
            // chain decides: EVM if isEvmChain is true, and SOL for every other chain.
            if (ManageWalletActivity.canEdit) {
                requireActivity().let {
                    launcherResult.launch(
                        PrivateKeyLoginActivity.newIntent(it)
                    )
                }
            } else {
                if (ParticleNetwork.getChainInfo().isEvmChain) {
                    requireActivity().let {
                        launcherResult.launch(
                            PrivateKeyLoginActivity.newIntent(it, SupportChainType.EVM)
                        )
                    }
                } else {
                    requireActivity().let {
                        launcherResult.launch(
                            PrivateKeyLoginActivity.newIntent(it, SupportChainType.SOL)
                        )
                    }
                }
            }
        }
        binding.rlParticleAuthWallet.setOnSafeClickListener {
            // first throws NoSuchElementException when no registered adapter carries the Particle
            // name.
            val adapter = ParticleConnect.getAdapters().first {
                it.name == MobileWCWalletName.Particle.name
            }
            // Requests an email login with every auth type allowed; WalletConnectCallback2
            // receives the outcome together with this fragment and the adapter.
            adapter.connect(
                ParticleConnectConfig(
                    LoginType.EMAIL,
                    SupportAuthType.ALL.value
                ),
                WalletConnectCallback2(this@AddWalletFragment, adapter)
            )
        }
    }

    override fun setObserver() {
        // Observed with the fragment as lifecycle owner. A null value is ignored and keeps the
        // sheet open.
        viewModel.walletInfoLiveData.observe(this) {
            if (it != null) {
                dismiss()
            }
        }
        // registerForActivityResult has to run during fragment setup, before the fragment is
        // started, so it is done here rather than in the click handler.
        launcherResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK is handled. If the extra is missing, value is null, null is
                    // written to the LiveData, and the observer above leaves the sheet open.
                    val value =
                        result.data?.getParcelableExtra<WalletInfo>("PRIVATE_KEY_LOGIN_CHAIN_WALLET")
                    viewModel.walletInfoLiveData.value = value
                }
            }
    }

    companion object
}

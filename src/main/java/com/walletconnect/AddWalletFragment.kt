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

    val viewModel: SwapChoiceViewModel by activityViewModels()

    lateinit var launcherResult: ActivityResultLauncher<Intent>

    override fun initView() {
        super.initView()
        // The Particle auth entry is only offered when a Particle or AuthCore adapter is registered
        if (ParticleConnect.getAdapters()
                .any { it is ParticleConnectAdapter || it is AuthCoreAdapter }
        ) {
            lifecycleScope.launch {
                WalletVisibilityCoroutine(this@AddWalletFragment)
            }
        } else {
            binding.rlParticleAuthWallet.visibility = View.GONE
        }
        // rlPhantom's final visibility is set again further down, so only the Solana branch hiding
        // rlEvmOnly lasts from this block.
        if (ParticleWallet.supportChainType.isEvm() || ParticleNetwork.isBiconomyModeEnable()) {
            binding.rlPhantom.visibility = View.GONE
        } else if(ParticleWallet.supportChainType.isSol()) {
            binding.rlEvmOnly.visibility = View.GONE
        }
        // One import row covers both chains, so it is shown if either the Solana or the EVM
        // connect adapter is registered.
        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.SolanaConnect) ||
            hasWalletAdapter(ParticleConnect, MobileWCWalletName.EVMConnect)
        ) {
            binding.rlImportWallet.visibility = View.VISIBLE
        } else {
            binding.rlImportWallet.visibility = View.GONE
        }

        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.MetaMask)) {
            binding.rlMetaMask.visibility = View.VISIBLE
        } else {
            binding.rlMetaMask.visibility = View.GONE
        }

        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.Rainbow)) {
            binding.rlRainbow.visibility = View.VISIBLE
        } else {
            binding.rlRainbow.visibility = View.GONE
        }

        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.Trust)) {
            binding.rlTrust.visibility = View.VISIBLE
        } else {
            binding.rlTrust.visibility = View.GONE
        }

        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.ImToken)) {
            binding.rlImToken.visibility = View.VISIBLE
        } else {
            binding.rlImToken.visibility = View.GONE
        }

        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.BitKeep)) {
            binding.rlBitKeep.visibility = View.VISIBLE
        } else {
            binding.rlBitKeep.visibility = View.GONE
        }

        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.WalletConnect)) {
            binding.rlWalletConnect.visibility = View.VISIBLE
        } else {
            binding.rlWalletConnect.visibility = View.GONE
        }

        if (hasWalletAdapter(ParticleConnect, MobileWCWalletName.Phantom) && !ParticleNetwork.isBiconomyModeEnable()) {
            binding.rlPhantom.visibility = View.VISIBLE
        } else {
            binding.rlPhantom.visibility = View.GONE
        }
    }

    override fun setListeners() {
        binding.close.setOnSafeClickListener {
            dismiss()
        }
        binding.rlConnectWallet.setOnSafeClickListener {
            ConnectFragment().show(childFragmentManager, "javaClass")
        }
        binding.rlImportWallet.setOnSafeClickListener {
            // With all-chain import, no chain type is passed. Otherwise the chain type follows the
            // current chain: EVM, else SOL.
            if (ManageWalletActivity.isAllChainImport) {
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
            // first throws NoSuchElementException if no registered adapter has the Particle name.
            val adapter = ParticleConnect.getAdapters().first {
                it.name == MobileWCWalletName.Particle.name
            }
            adapter.connect(
                ParticleConnectConfig(
                    LoginType.EMAIL,
                    SupportAuthType.ALL.value
                ),
                WalletConnectCallback(this@AddWalletFragment, adapter)
            )
        }
    }

    override fun setObserver() {
        // Any non-null wallet dismisses the sheet, including one returned from the private-key
        // import below. Null leaves it open.
        viewModel.walletInfoLiveData.observe(this) {
            if (it != null) {
                dismiss()
            }
        }
        // launcherResult stays uninitialized until this runs, and clicking import before then
        // throws. AndroidX also rejects registration once the fragment is past CREATED.
        launcherResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing intent or extra yields null, which is stored without dismissing.
                    val value =
                        result.data?.getParcelableExtra<WalletInfo>("PRIVATE_KEY_LOGIN_CHAIN_WALLET")
                    viewModel.walletInfoLiveData.value = value
                }
            }
    }

    companion object
}

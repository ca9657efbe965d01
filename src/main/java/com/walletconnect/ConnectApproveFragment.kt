/*
 * Shows a non-dismissable bottom sheet where the user approves or rejects a WalletConnect session
 * proposal passed as JSON in the fragment arguments. initView parses the proposal into
 * sessionProposal and shows the dapp URL and icon beside the wallet's name and address. Approving
 * builds accounts, chains and methods from the namespaces keyed by Eth.chain; in Biconomy mode it
 * first hands off to DeployCheck.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.Eth
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.wallet_connect.WalletConnectDialogActivity
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.walletconnect.ParticleWalletConnect
import com.walletconnect.sign.client.Sign
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class ConnectApproveFragment : BaseBindingBottomSheet<WalletInfoBinding2>(R.layout.pn_fragment_connect_approve) {
    companion object {
        private const val DATA_KEY = "DATA_KEY"
    }
    /**
     * Set in initView and read with !! by every handler, so the handlers rely on a proposal having
     * been parsed there.
     */
    var sessionProposal: Sign.Model.SessionProposal? = null

    private fun rejectAndClose(view: View) {
        dismiss()
        ParticleWalletConnect.rejectSession(sessionProposal!!.proposerPublicKey)
        requireActivity().finish()
    }

    private fun disableHideable() {
        val view = requireView().parent as View
        val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as BottomSheetBehavior<*>?
        behavior?.isHideable = false
    }

    override fun initView() {
        super.initView()

        val sessionProposalJson = arguments?.getString(DATA_KEY)
        sessionProposal = Gson().fromJson(sessionProposalJson, Sign.Model.SessionProposal::class.java)
        binding.balanceText.text = sessionProposal!!.url
        binding.identicon.setAddress(ParticleNetwork.getWalletAddress())
        binding.nameText.text = ParticleWallet.wallet!!.name
        binding.addressText.text = ParticleNetwork.getWalletAddress().truncateMiddle()

        //logo image
        try {
            binding.avatarImage.load(sessionProposal!!.icons[0].toString()) {
                transformations(CircleCropTransformation())
                placeholder(R.drawable.pn_fav_empty)
                error(R.drawable.pn_fav_empty)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setListeners() {
        binding.qrIcon.setOnClickListener { rejectAndClose(it) }

        binding.shareButton.setOnSafeClickListener {
            if (ParticleNetwork.isBiconomyModeEnable()) {
                lifecycleScope.launch { DeployCheck(this@ConnectApproveFragment).check() }
            } else {
                approveSession()
            }
        }
        binding.copyButton.setOnSafeClickListener {
            ParticleWalletConnect.rejectSession(sessionProposal!!.proposerPublicKey)
            requireActivity().finish()
        }
    }

    fun approveSession() {
        val sessionProposal = sessionProposal!!
        val requiredNamespaces = sessionProposal.requiredNamespaces
        val optionalNamespaces = sessionProposal.optionalNamespaces
        // A proposal with no required namespace under Eth.chain throws here, before anything is
        // approved.
        val requiredEip155Namespace = requiredNamespaces[Eth.chain]!!
        var optionalEip155Namespace: Sign.Model.Namespace.Proposal? = null
        if (optionalNamespaces.containsKey(Eth.chain)) {
            optionalEip155Namespace = optionalNamespaces[Eth.chain]
        }

        // Required chains go in first, then optional ones; distinct keeps first occurrences, so a
        // chain listed in both appears once, in its required position.
        val chains: MutableList<String> = ArrayList()
        requiredEip155Namespace.chains?.let { chains.addAll(it) }
        if (optionalEip155Namespace != null && optionalEip155Namespace.chains != null) {
            chains.addAll(optionalEip155Namespace.chains!!)
        }
        @Suppress("DEPRECATION")
        val distinctChains = chains.distinct()

        // Only the part after the first colon of each chain id is kept and rejoined with Eth.chain
        // and the wallet address, e.g. "x:137" gives "<Eth.chain>:137:<address>".
        val accounts: List<String> = distinctChains.map { chain ->
            "${Eth.chain}:${chain.split(":")[1]}:${
                ParticleNetwork.getWalletAddress()
            }"
        }

        // METHODS
        val methods: MutableList<String> = ArrayList()
        // Default methods come first so they are always offered; required and optional methods
        // follow, then duplicates are dropped.
        methods.addAll(Eth.defaultMethods)
        methods.addAll(requiredEip155Namespace.methods)
        if (optionalEip155Namespace != null) methods.addAll(optionalEip155Namespace.methods)
        val distinctMethods = methods.distinct()

        // APPROVE SESSION
        ParticleWalletConnect.approveSession(
            sessionProposal.proposerPublicKey,
            Eth.chain,
            accounts,
            distinctChains,
            distinctMethods
        )

        // The toast appears only when the proposal has a URL; the activity finishes either way.
        sessionProposal.url?.let {
            ToastyUtil.showSuccess(getString(R.string.pn_connect_success), it)
        }
        requireActivity().finish()
    }

    override fun onStart() {
        super.onStart()
        // Posted so the parent container and its behavior exist when it runs; with isCancelable
        // false, the sheet can't be swiped away or cancelled by back press.
        view?.post { disableHideable() }
        isCancelable = false
    }

    override fun onDetach() {
        // Leaving the sheet by any route also closes the host activity when it is a
        // WalletConnectDialogActivity.
        super.onDetach()
        (activity as? WalletConnectDialogActivity)?.finish()
    }
}

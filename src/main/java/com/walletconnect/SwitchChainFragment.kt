/*
 * Shows a bottom sheet that asks the user to move from the current chain to the chain given by id,
 * for a given host. initView reads the host and chain id from the arguments bundle. It closes at
 * once if the current chain already has that id; otherwise it shows the host's favicon and both
 * chains' icons and names. Connect calls the listener's onStart, while cancel and close call
 * onStop, and each then dismisses. Create it through newInstance so that the arguments and the
 * listener are set.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import coil.load
import coil.transform.CircleCropTransformation
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R

class SwitchChainFragment : BaseBindingBottomSheet<SwitchChainBinding>(
    R.layout.pn_fragment_connect_switch_chain
) {

    var host: String? = null
    var chainId: Long = 0

    var listener: ActionListener? = null
    override fun initView() {
        super.initView()
        host = arguments?.getString("host")
        // getLong gives 0 when the key is absent; the !! only throws when the fragment has no
        // arguments at all.
        chainId = arguments?.getLong("chain_id")!!
        val chainInfo = ParticleNetwork.getChainInfo()
        // When the chain already matches, the sheet closes without calling the listener.
        if (chainInfo.id == chainId) {
            dismissAllowingStateLoss()
            return
        }
        // newInstance accepts a null host, but a null host throws here.
        binding.hostText.text = host!!
        binding.icon.apply {
            load(QueryUrlBuilder.faviconUrl(host!!)) {
                transformations(CircleCropTransformation())
                placeholder(R.drawable.pn_fav_empty)
                error(R.drawable.pn_fav_empty)
            }
        }

        val toChain = ChainHelper.INSTANCE.getChainById(chainId)
        binding.ivFromChain.run {
            load(ChainHelper.INSTANCE.getChainIcon(chainInfo))
        }

        binding.ivToChain.run {
            load(ChainHelper.INSTANCE.getChainIcon(toChain))
        }

        binding.fromChainName.text = chainInfo.fullname
        binding.toChainName.text = toChain.fullname
    }

    override fun setListeners() {
        binding.closeIcon.setOnClickListener(this::onCancelClick)
        binding.btConnect.setOnSafeClickListener {
            listener?.onStart()
            dismissAllowingStateLoss()
        }
        binding.btCancel.setOnSafeClickListener {
            listener?.onStop()
            dismissAllowingStateLoss()
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    private fun onCancelClick(v: View) {
        listener?.onStop()
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(host: String?, chainId: Long, listener: ActionListener): SwitchChainFragment =
            SwitchChainFragment().also {
                // The listener lives only in a field, not in the bundle, so the ?. calls skip it
                // whenever it is null.
                it.arguments = Bundle().apply { putString("host", host); putLong("chain_id", chainId) }
                it.listener = listener
            }
    }
}

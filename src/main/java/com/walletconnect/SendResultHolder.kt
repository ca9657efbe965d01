/*
 * Shows a bottom sheet that lists submitted transaction signatures, one inflated row for each,
 * where tapping a row opens that transaction in a block explorer in the browser. The list travels
 * through the fragment arguments under "KEY", written by show and read back in initView. Any
 * dismissal also finishes the hosting activity.
 */
package com.walletconnect

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.browser.utils.auth.BrowserUtils
import com.zendetor.gui.R
import com.zendetor.gui.utils.QueryEvmType
import com.zendetor.gui.utils.QueryType

class SendResultHolder :
    BaseBindingBottomSheet<TransContainerBinding>(R.layout.pn_fragment_transaction_submitted_dialog) {

    companion object {

        fun show(fm: FragmentManager, signatures: List<String>) {
            SendResultHolder().apply {
                arguments = Bundle().apply {
                    putStringArrayList("KEY", ArrayList(signatures))
                }
            }.show(fm, "")
        }
    }

    override fun initView() {
        super.initView()
        // Rows are added in list order; the explorer URL is built at tap time from the chain type
        // current at that moment, EVM or Solana.
        arguments?.getStringArrayList("KEY")!!.forEach { signature ->
            LayoutInflater.from(requireContext())
                .inflate(R.layout.pn_item_transaction_submitted, null)
                .let { view ->
                    val tvTx = view.findViewById<TextView>(R.id.tvTx)
                    tvTx.text = "TX ${signature.shortenAddress()}"

                    view.setOnSafeClickListener {

                        var url = if (ParticleNetwork.isEvmChain()) {
                            QueryUrlBuilder.evmQueryUrl(QueryEvmType.Tx, signature)
                        } else {
                            QueryUrlBuilder.solanaQueryUrl(QueryType.Tx, signature)
                        }
                        BrowserUtils.loadURI(requireActivity(), Uri.parse(url))

                    }

                    binding.transContainer.addView(view)
                }
        }
    }

    override fun setListeners() {
        super.setListeners()
        binding.close.setOnSafeClickListener {
            dismissAllowingStateLoss()
        }
        binding.btClose.setOnSafeClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Both close buttons lead here, so closing the sheet also ends the activity behind it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requireActivity().finish()
    }
}

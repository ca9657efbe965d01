/*
 * Shows wallets in a RecyclerView, one row per WalletInfo, with name, shortened address, circular
 * icon and an active marker. onBindViewHolder works out each row's address, using a smart-account
 * address on EVM chains when Biconomy mode is on. It then compares that address with the current
 * wallet to place the marker. Tapping a row sends the address to the optional listener.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.CircleCropTransformation

import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.toTronBase58
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.data.config.ParticleWalletSetting

import particle.auth.adapter.ParticleConnectAdapter

 class WalletListAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var wallets : List<WalletInfo> = mutableListOf()

    var listener : OnAddressSelectedListener? = null

    /**
     * Looks up the row's views once at creation so each later bind reuses them.
     */
    class WalletViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val walletName: TextView = view.findViewById(R.id.tvWalletName)
        val address: TextView = view.findViewById(R.id.tvAddress)
        val activeLabel : TextView = view.findViewById(R.id.tvActive)
        val icon : ImageView = view.findViewById(R.id.ivIcon)
        val separatorLine : View = view.findViewById(R.id.viewLine)
        val endLine : View = view.findViewById(R.id.viewLine2)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return WalletViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.pn_item_wallet_address_my_wallets, parent, false)
        )
    }

    override fun getItemCount(): Int  = wallets.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as WalletViewHolder
        val item = wallets[position]
        var address : String
        h.walletName.text = item.name
        item.getWalletPublicAddress().also { address = it }
        if (ParticleNetwork.getChainInfo().isEvmChain) {
            if (ParticleNetwork.isBiconomyModeEnable()) {
                // If the smart-address lookup throws, or returns null so the !! throws, the error
                // is printed and the public address stays in use.
                try {
                    address = ParticleNetwork.getBiconomyService().getSmartAddress(address)!!
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // The marker shows only when the address equals the current wallet address and the
            // wallet name matches the active wallet's. Every other case hides it, which also
            // clears state left on a recycled holder.
            if (address == ParticleNetwork.getWalletAddress()) {
                if (ParticleWallet.wallet!!.walletName == item.walletName) {
                    h.activeLabel.visibility = View.VISIBLE
                } else {
                    h.activeLabel.visibility = View.INVISIBLE
                }
            } else {
                h.activeLabel.visibility = View.INVISIBLE
            }
        } else {
            // Non-EVM chains skip the smart-address step and compare the public address directly.
            if (address == ParticleNetwork.getWalletAddress()) {
                if (ParticleWallet.wallet!!.walletName == item.walletName) {
                    h.activeLabel.visibility = View.VISIBLE
                } else {
                    h.activeLabel.visibility = View.INVISIBLE
                }
            } else {
                h.activeLabel.visibility = View.INVISIBLE
            }
        }

        // Finds the connect adapter whose name equals the row's wallet name. With no match, the
        // Ethereum chain drawable is used.
        val icon = when (val adapter = ParticleConnect.getAdapters().find { it.name == item.walletName }) {
            is ParticleConnectAdapter -> {
                // A configured walletIcon overrides this adapter's own icon. Either way, a missing
                // icon falls back to the Ethereum drawable.
                if (ParticleWalletSetting.walletIcon != null) {
                    ParticleWalletSetting.walletIcon
                } else {
                    adapter.icon ?: R.drawable.pn_ic_chain_ethereum
                }
            }
            null -> {
                R.drawable.pn_ic_chain_ethereum
            }
            else -> {
                adapter.icon ?: R.drawable.pn_ic_chain_ethereum
            }
        }
        h.icon.load(icon) {
            transformations(CircleCropTransformation())
        }

        // Only the displayed text is truncated; clicks pass the full converted address.
        h.address.text = address.toTronBase58().truncateMiddle()
        // The last row shows the end line instead of the separator; with three wallets, position 2
        // gets it. Both views are set in each branch because holders are reused.
        if (position == wallets.size - 1) {
            h.separatorLine.visibility = View.INVISIBLE
            h.endLine.visibility = View.VISIBLE
        } else {
            h.endLine.visibility = View.INVISIBLE
            h.separatorLine.visibility = View.VISIBLE
        }
        // The listener is read at click time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener {
            listener?.onAddressSelected(address.toTronBase58())
        }
    }

    interface OnAddressSelectedListener {
        fun onAddressSelected(address: String)
    }
}

/*
 * Shows each ChainInfo in the list as a RecyclerView row with its name, an icon loaded with Coil,
 * and a check marker on the row whose id equals selectedChainId. That id is fixed when the adapter
 * is built, so only a new adapter can move the marker. setChains replaces the list and the naming
 * flag together and redraws every row. A tap on a row sends its chain and position to the
 * listener.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.load
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import network.particle.chains.ChainInfo

class ChainListAdapter(val selectedChainId: Long) : RecyclerView.Adapter<ChainListAdapter.ChainViewHolder>() {
    var chainInfos: List<ChainInfo> = ArrayList()
    var listener: ChainSelectListener? = null
    var keepMainnetSuffix = false
    /**
     * Both fields are set before notifyDataSetChanged, so the redraw uses the new list and the new
     * flag together.
     */
    fun setChains(chainInfos: List<ChainInfo>, keepMainnetSuffix: Boolean) {
        this.keepMainnetSuffix = keepMainnetSuffix
        this.chainInfos = chainInfos
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ChainViewHolder, position: Int) {
        val chainInfo = chainInfos[position]

        if (keepMainnetSuffix) {
            viewHolder.nameText.text = chainInfo.fullname
        } else {
            // This drops every " Mainnet" in the name, so "Ethereum Mainnet" is shown as
            // "Ethereum".
            viewHolder.nameText.text = chainInfo.fullname.replace(" Mainnet", "")
        }
        // Falls back to the current network's chain when no chain info is present
        val icon = (chainInfo ?: ParticleNetwork.chainInfo).icon
        val imageLoader: ImageLoader = Coil.imageLoader(viewHolder.iconView.context)
        viewHolder.iconView.load(icon, imageLoader)
        // Rows are recycled, so the marker must be set to VISIBLE or GONE on every bind, or a
        // reused row would keep the old state.
        if (selectedChainId == chainInfo.id) {
            viewHolder.selectStatusView.visibility = View.VISIBLE
        } else {
            viewHolder.selectStatusView.visibility = View.GONE
        }

        // The position is captured when the row is bound. If listener is null, taps do nothing.
        viewHolder.itemView.setOnClickListener {
            listener?.onChainSelected(chainInfo, position)
        }

    }

    override fun getItemCount(): Int {
        return chainInfos.size
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ChainViewHolder {
        return ChainViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.pn_item_chain_change, viewGroup, false)
        )
    }

    /**
     * The views are looked up once per row, so binding does not call findViewById again.
     */
    class ChainViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.tvChainName)
        val iconView: ImageView = view.findViewById(R.id.ivChainIcon)
        val selectStatusView: ImageView = view.findViewById(R.id.ivSelectStatus)
    }

}

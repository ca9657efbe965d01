/*
 * Adapter for a flat list of TransInfoEvm items that mixes chain title rows with transaction rows.
 * Each item's status serves as its view type. onCreateViewHolder uses it to inflate either a title
 * layout or a data-binding row, and onBindViewHolder fills whichever holder it receives. Taps on
 * transaction rows go to itemClickListener.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.gui.R

class TransInfoAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: ItemClickListener? = null
    /**
     * Replacing or changing this list does not refresh the view, so callers must notify the
     * adapter themselves.
     */
    var items: MutableList<TransInfoEvm> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 100 marks a chain title row
        if (viewType == 100) {
            val titleView = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.pn_item_wallet_activity_title, parent, false)
            return WalletTitleViewHolder(titleView)
        } else {
            val dataBinding = EvmTransactionItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BindingViewHolder(dataBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WalletTitleViewHolder) {
            holder.title.text = items[position].chainName
        } else if (holder is BindingViewHolder) {
            val info = items[position]
            holder.binding.setTransInfo(info)
            holder.binding.executePendingBindings()
            // The listener is set on every bind so that a recycled row reports its current item
            // rather than one it showed before.
            holder.itemView.setOnClickListener { v ->
                itemClickListener?.onItemClick(info)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null status maps to 3, which gives a transaction row; a status of 100 gives a title
        // row.
        return items[position].status ?: 3
    }

    interface ItemClickListener {
        fun onItemClick(transEvm: TransInfoEvm)
    }
}

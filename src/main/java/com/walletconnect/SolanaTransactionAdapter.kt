/*
 * Shows TransInfo entries in a RecyclerView as a mix of title rows and transaction rows.
 * getItemViewType returns 100 for items whose status is "100", and 0 for all others.
 * onCreateViewHolder inflates a title holder for type 100 and a data-binding row for any other
 * type. onBindViewHolder puts chainName in a title row, or binds the TransInfo to a transaction
 * row and sets up its click.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.gui.R

class SolanaTransactionAdapter(
    context: Context
) : Adapter<ViewHolder>() {
    var items: List<TransInfo> = mutableListOf()

    /**
     * While this is null, clicks on transaction rows do nothing.
     */
    var itemClickListener: OnSolanaTransactionClickListener? = null

    interface OnSolanaTransactionClickListener {
        fun onTransactionClick(transInfo: TransInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 100) {
            WalletTitleViewHolder2(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pn_item_wallet_activity_title, parent, false
                )
            )
        } else {
            BindingViewHolder2(
                WalletActivityItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (viewHolder is WalletTitleViewHolder2) {
            viewHolder.titleView.text = items[position].chainName
        } else if (viewHolder is BindingViewHolder2) {
            val transInfo = items[position]
            viewHolder.binding.setTransInfo(transInfo)
            // Runs the binding straight away so the row shows this TransInfo before it is drawn,
            // not on a later frame.
            viewHolder.binding.executePendingBindings()
            // The listener is read when the click happens, so a listener set after binding still
            // receives clicks.
            viewHolder.itemView.setOnClickListener {
                itemClickListener?.onTransactionClick(transInfo)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Status "100" marks a title row
        val status = items[position].status
        return if (status == "100") {
            100
        } else {
            0
        }
    }

}

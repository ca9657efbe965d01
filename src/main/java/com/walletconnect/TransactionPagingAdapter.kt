/*
 * Shows TransInfo rows in a paged list. Each row is inflated from TransItemBinding, and data
 * binding receives the item together with the adapter's shared viewModel. DIFF_CALLBACK compares
 * items by equality for both identity and contents.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.api.infrastructure.db.table.TransInfo

class TransactionPagingAdapter(var viewModel: TransFilterViewModel) :
    PagingDataAdapter<TransInfo, TransactionPagingAdapter.TransactionViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding = TransItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet; such holders are not
        // bound and keep their previous content.
        getItem(position)?.let { item ->
            with(holder.binding) {
                // Every row gets the same viewModel instance; reassigning the viewModel field
                // affects only rows bound after the change.
                setViewModel(this@TransactionPagingAdapter.viewModel)
                setTransInfo(item)
                // Forces the bindings to apply now rather than on the next frame, so a recycled
                // row does not briefly show the previous item.
                executePendingBindings()
            }
        }
    }

    class TransactionViewHolder(val binding: TransItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TransInfo>() {
            // Identity is decided by full equality, so an item whose fields change is treated as a
            // removal plus an insertion rather than an in-place update.
            override fun areItemsTheSame(oldItem: TransInfo, newItem: TransInfo): Boolean {
                return oldItem == newItem
            }

            // Runs only for items that were already equal above, so it always returns true.
            override fun areContentsTheSame(oldItem: TransInfo, newItem: TransInfo): Boolean {
                return oldItem == newItem
            }
        }
    }
}

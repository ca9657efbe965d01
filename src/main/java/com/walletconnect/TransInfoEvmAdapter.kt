/*
 * Displays a paged list of EVM transaction records in a RecyclerView. The diff callback compares
 * records by full equality, so DiffUtil decides which rows to update. Each row inflates a
 * generated data-binding layout that the view holder keeps. Binding hands the layout both the
 * shared view model and the row's record, then applies them at once.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.api.infrastructure.db.table.TransInfoEvm

class TransInfoEvmAdapter(
    @JvmField var viewModel: TransInfoViewModel,
) : PagingDataAdapter<TransInfoEvm, TransInfoEvmAdapter.TransInfoViewHolder>(DIFF_CALLBACK) {

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TransInfoEvm>() {
            override fun areItemsTheSame(
                oldItem: TransInfoEvm,
                newItem: TransInfoEvm
            ): Boolean {
                // Matching identity on full equality means an edited record is treated as a
                // different item, animated as a removal plus an insertion rather than a change.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: TransInfoEvm,
                newItem: TransInfoEvm
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransInfoViewHolder {
        val binding = WalletTokenTransEvmBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TransInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransInfoViewHolder, position: Int) {
        // getItem returns null for placeholders not yet loaded; such a row is left unbound and
        // keeps whatever it showed before.
        getItem(position)?.let { item ->
            holder.binding.apply {
                setTokenItem(viewModel)
                setTransInfoEvm(item)
                // Applying bindings now stops a recycled row from showing the previous record for
                // a frame.
                executePendingBindings()
            }
        }
    }

    class TransInfoViewHolder(
        val binding: WalletTokenTransEvmBinding
    ) : RecyclerView.ViewHolder(binding.root)
}

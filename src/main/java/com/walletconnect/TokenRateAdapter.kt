/*
 * Feeds paged token-rate rows into a RecyclerView. Each row's data binding gets the shared view
 * model, the row's item and its position. Paging diffing treats two items as the same row when
 * their addresses match, and as unchanged when equals holds.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfoRate

class TokenRateAdapter(
    private val viewModel: TokenRatesViewModel
) : PagingDataAdapter<SplTokenJoinTokenInfoRate, TokenRateAdapter.TokenRateViewHolder>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SplTokenJoinTokenInfoRate>() {
            override fun areItemsTheSame(
                oldItem: SplTokenJoinTokenInfoRate,
                newItem: SplTokenJoinTokenInfoRate
            ): Boolean {
                // Rows with the same address count as the same row, so a changed rate on that
                // address is shown as an update and not as a remove followed by an insert.
                return oldItem.address == newItem.address
            }

            override fun areContentsTheSame(
                oldItem: SplTokenJoinTokenInfoRate,
                newItem: SplTokenJoinTokenInfoRate
            ): Boolean {
                // Any difference found by the item's equals makes the row rebind.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TokenRateViewHolder {
        return TokenRateViewHolder(
            ItemWalletChoiceSwapTokenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TokenRateViewHolder, position: Int) {
        // getItem gives null for a placeholder that has not loaded yet, and such a row is left
        // unbound.
        getItem(position)?.let {
            holder.binding.setTokenItem(viewModel)
            holder.binding.setRate(it)
            holder.binding.setPosition(position)
            // The values are applied at once, so a recycled row does not briefly show the previous
            // item's data.
            holder.binding.executePendingBindings()
        }
    }

    class TokenRateViewHolder(val binding: ItemWalletChoiceSwapTokenBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object
    }
}

/*
 * Binds paged token-and-rate rows into RecyclerView items, handing each binding the shared view
 * model, the row and its position. TokenRateDiffCallback lets paging match rows by token address
 * and redraw only when tokenInfo changed.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates

class TokenListAdapter2
    (val viewModel: TokenRatesViewModel) :
    PagingDataAdapter<TokenInfoJoinSplTokenRates, TokenListAdapter2.TokenViewHolder>(diffCallback) {

    class TokenViewHolder(
        val binding: AbstractTokenItemViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): TokenViewHolder {
                // Inflated without attaching to parent because RecyclerView adds the item view
                // itself.
                val binding = AbstractTokenItemViewBinding.a(LayoutInflater.from(parent.context), parent, false)
                return TokenViewHolder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokenViewHolder {
        return TokenViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: TokenViewHolder, position: Int) {
        val item = getItem(position)
        // Placeholder items are null and are left unbound.
        if (item != null) {
            holder.binding.a(viewModel)
            holder.binding.a(item)
            holder.binding.a(position)
            // Runs the bindings now so a recycled holder shows the new row in this layout pass,
            // not a frame later.
            holder.binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * One shared callback instance serves as the diff rule given to the superclass
         * constructor.
         */
        val diffCallback = TokenRateDiffCallback()
    }

    class TokenRateDiffCallback : DiffUtil.ItemCallback<TokenInfoJoinSplTokenRates>() {

        override fun areItemsTheSame(
            oldItem: TokenInfoJoinSplTokenRates,
            newItem: TokenInfoJoinSplTokenRates
        ): Boolean =
            oldItem.tokenInfo.address == newItem.tokenInfo.address

        /**
         * Compares tokenInfo only, so a change confined to the rate part of the joined row is not
         * redrawn.
         */
        override fun areContentsTheSame(
            oldItem: TokenInfoJoinSplTokenRates,
            newItem: TokenInfoJoinSplTokenRates
        ): Boolean =
            oldItem.tokenInfo == newItem.tokenInfo
    }
}

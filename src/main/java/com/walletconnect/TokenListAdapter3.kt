/*
 * Shows a paged list of tokens joined with their rates, with each row bound through a data-binding
 * layout. PagingDataAdapter diffs incoming pages with DIFF_CALLBACK, treating rows with the same
 * token address as one item. Each row receives the shared view model, its item, its position and
 * the adapter's current item count.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates

class TokenListAdapter3 constructor(private val viewModel: TokenListViewModel) :
    PagingDataAdapter<TokenInfoJoinSplTokenRates, TokenListAdapter3.TokenViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TokenInfoJoinSplTokenRates>() {

            override fun areItemsTheSame(
                oldItem: TokenInfoJoinSplTokenRates,
                newItem: TokenInfoJoinSplTokenRates
            ): Boolean {
                return oldItem.tokenInfo.address == newItem.tokenInfo.address
            }

            override fun areContentsTheSame(
                oldItem: TokenInfoJoinSplTokenRates,
                newItem: TokenInfoJoinSplTokenRates
            ): Boolean {
                // Only tokenInfo is compared, so a change confined to other fields of the joined
                // item does not by itself cause the row to be rebound.
                return oldItem.tokenInfo == newItem.tokenInfo
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokenViewHolder {
        return TokenViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: TokenViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for placeholders that are not loaded yet; those holders stay
        // unbound and keep whatever they showed before.
        if (item != null) {
            holder.bind(viewModel, item, position, itemCount)
        }
    }

    class TokenViewHolder(val binding: WalletTokenItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): TokenViewHolder {
                return TokenViewHolder(
                    WalletTokenItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        fun bind(
            viewModel: TokenListViewModel,
            token: TokenInfoJoinSplTokenRates,
            position: Int,
            itemCount: Int,
        ) {
            binding.setViewModel(viewModel)
            binding.setTokenInfo(token)
            binding.setTokenPosition(position)
            binding.setChainPosition(itemCount)
            // Applies the bindings at once, so the row holds its new values before it is measured
            // and drawn rather than on a later frame.
            binding.executePendingBindings()
        }
    }
}

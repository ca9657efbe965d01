/*
 * A paging adapter that lists joined SPL token and token-info rows for a RecyclerView. DiffUtil
 * matches rows by token address and compares their contents with equals. Every view type inflates
 * the same item layout, and each holder is bound through data binding with the shared view model,
 * the row item and its position.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import com.zendetor.gui.utils.Constants

class WalletTokenListAdapter(val viewModel: TokenItemModel) :
    PagingDataAdapter<SplTokenJoinTokenInfo, WalletTokenListAdapter.TokenViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Two rows whose splToken is null both give a null address and so count as the same item.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SplTokenJoinTokenInfo>() {
            override fun areItemsTheSame(
                oldItem: SplTokenJoinTokenInfo,
                newItem: SplTokenJoinTokenInfo
            ): Boolean = oldItem.splToken?.address == newItem.splToken?.address

            override fun areContentsTheSame(
                oldItem: SplTokenJoinTokenInfo,
                newItem: SplTokenJoinTokenInfo
            ): Boolean = oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val displayState = item?.displayState
        // Branches are checked in order, so a displayState that equals one of the constants takes
        // that branch first. Example: -1 or 2 gives view type 2, and a null item from a paging
        // placeholder has a null displayState and gives 4.
        val viewType = when (displayState) {
            Constants.separateTitleAdded -> {
                1
            }
            Constants.separateTitleNotAdded -> {
                3
            }
            -1,2 -> {
                2
            }
            else -> {
                4
            }
        }
        return viewType
    }

    /**
     * viewType is not used here, so every type gets the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType:  Int): TokenViewHolder =
        TokenViewHolder.from(parent)

    override fun onBindViewHolder(holder: TokenViewHolder, position: Int) {
        val item = getItem(position)
        // item is null for paging placeholders and is passed to the binding as null.
        holder.bind(viewModel, item, position)
    }

    class TokenViewHolder(val binding: HiddenTokenItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            viewModel: TokenItemModel,
            tokenInfo: SplTokenJoinTokenInfo?,
            pos: Int
        ) {
            binding.setTokenModel(viewModel)
            binding.setTokenInfo(tokenInfo)
            binding.setPosition(pos)
            // Applies the new variables right away, so a recycled row does not show the previous
            // row's data until the next frame.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): TokenViewHolder =
                TokenViewHolder(HiddenTokenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}

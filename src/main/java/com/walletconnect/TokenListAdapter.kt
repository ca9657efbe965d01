/*
 * Shows a paged list of SPL token rows split under section titles, where each item's displayState
 * picks the row kind. getItemViewType turns displayState into a view type, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills it from the same item. Token rows receive
 * the view model, the item and its position through data binding.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.utils.Constants

class TokenListAdapter(val viewModel: SeparateAddressViewModel) : PagingDataAdapter<SplTokenJoinTokenInfo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * This token row uses TokenSearchItemBinding. create inflates it without attaching it, because
     * RecyclerView adds the view itself.
     */
    class TokenItemViewHolder(val binding: TokenSearchItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(group: ViewGroup): TokenItemViewHolder {
                val binding = TokenSearchItemBinding.inflate(LayoutInflater.from(group.context), group, false)
                return TokenItemViewHolder(binding)
            }
        }
    }

    class TokenAltItemViewHolder(val binding: TokenSearchItemBinding2) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(group: ViewGroup): TokenAltItemViewHolder {
                val binding = TokenSearchItemBinding2.inflate(LayoutInflater.from(group.context), group, false)
                return TokenAltItemViewHolder(binding)
            }
        }
    }

    class TitleViewHolder(val binding: SearchTokenTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(group: ViewGroup): TitleViewHolder {
                val binding = SearchTokenTitleBinding.inflate(LayoutInflater.from(group.context), group, false)
                return TitleViewHolder(binding)
            }
        }
    }

    companion object {
        /**
         * Rows match by SPL token address and count as unchanged only when the whole item is
         * equal. Two items whose splToken is null count as the same row.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SplTokenJoinTokenInfo>() {
            override fun areItemsTheSame(oldItem: SplTokenJoinTokenInfo, newItem: SplTokenJoinTokenInfo): Boolean {
                return oldItem.splToken?.address == newItem.splToken?.address
            }

            override fun areContentsTheSame(oldItem: SplTokenJoinTokenInfo, newItem: SplTokenJoinTokenInfo): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * This must agree with getItemViewType: 2 gives TokenSearchItemBinding, 1 and 3 give a title,
     * and 4 or any other value gives the TokenSearchItemBinding2 layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                TokenItemViewHolder.create(parent)
            }

            3, 1 -> {
                TitleViewHolder.create(parent)
            }

            else -> {
                TokenAltItemViewHolder.create(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item, such as a paging placeholder, is skipped, so the recycled holder keeps its
        // previous content.
        val splToken = getItem(position) ?: return
        when (holder) {
            is TitleViewHolder -> {
                // Only separateTitleAdded shows the added title; separateTitleNotAdded and any
                // other state show the not-added one.
                if (splToken.displayState == Constants.separateTitleAdded) {
                    holder.binding.setTitle(ParticleNetwork.getContext().getString(R.string.pn_added_token))
                } else {
                    holder.binding.setTitle(ParticleNetwork.getContext().getString(R.string.pn_token_not_added))
                }
                // executePendingBindings applies the bound values now rather than on the next
                // frame, so the row is measured with its new content.
                holder.binding.executePendingBindings()
            }

            is TokenItemViewHolder -> {
                // This layout takes the view model as selection, while the alternate layout takes
                // it as tokenModel.
                holder.binding.setSelection(viewModel)
                holder.binding.setTokenInfo(splToken)
                holder.binding.setPosition(position)
                holder.binding.executePendingBindings()
            }

            is TokenAltItemViewHolder -> {
                holder.binding.setTokenModel(viewModel)
                holder.binding.setTokenInfo(splToken)
                holder.binding.setPosition(position)
                holder.binding.executePendingBindings()
            }
        }
    }

    // 1 and 3 are section titles, 2 a token with state -1 or 2, 4 any other row (also a missing item)
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.let {
            when (it.displayState) {
                Constants.separateTitleAdded -> {
                    1
                }

                Constants.separateTitleNotAdded -> {
                    3
                }

                -1, 2 -> {
                    2
                }

                else -> {
                    4
                }
            }
        } ?: 4
    }
}

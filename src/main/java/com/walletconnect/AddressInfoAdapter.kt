/*
 * Shows a paged list of AddressInfo rows in a RecyclerView, each drawn through a data-binding
 * layout. Paging supplies the items, the diff callback decides which rows changed, and every bound
 * row gets the same ToggleState presenter plus its own item and position.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.api.infrastructure.db.table.AddressInfo

class AddressInfoAdapter(private val viewModel: ToggleState) :
    PagingDataAdapter<AddressInfo, AddressInfoAdapter.AddressViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = WalletAddressItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        // getItem returns null for placeholders that are not loaded yet, and such rows are left
        // unbound.
        val item = getItem(position)
        if (item != null) {
            holder.binding.setPresenter(viewModel)
            holder.binding.setAddress(item)
            holder.binding.setPosition(position)
            // Applies the bindings right away rather than on the next frame, so a recycled row
            // does not briefly show the old address.
            holder.binding.executePendingBindings()
        }
    }

    class AddressViewHolder(val binding: WalletAddressItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AddressInfo>() {
            // Rows are matched by address alone, and full equality then decides whether a matched
            // row needs a rebind.
            override fun areItemsTheSame(oldItem: AddressInfo, newItem: AddressInfo) =
                oldItem.address == newItem.address

            override fun areContentsTheSame(oldItem: AddressInfo, newItem: AddressInfo) =
                oldItem == newItem
        }
    }
}

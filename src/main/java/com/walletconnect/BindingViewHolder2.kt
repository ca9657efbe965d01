/*
 * Holds a data-bound wallet activity item view for a RecyclerView row.
 */
package com.walletconnect

import androidx.recyclerview.widget.RecyclerView

internal class BindingViewHolder2(val binding: WalletActivityItemBinding) :RecyclerView.ViewHolder(binding.root)

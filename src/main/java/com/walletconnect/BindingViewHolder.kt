/*
 * Holds an EvmTransactionItemBinding so RecyclerView rows can reach its views.
 */
package com.walletconnect

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: EvmTransactionItemBinding) : RecyclerView.ViewHolder(binding.root)

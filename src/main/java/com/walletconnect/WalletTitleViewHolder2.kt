/*
 * Holds the title TextView of a wallet list header row for a RecyclerView.
 */
package com.walletconnect

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.gui.R

internal class WalletTitleViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.tvWalletTitle)
}

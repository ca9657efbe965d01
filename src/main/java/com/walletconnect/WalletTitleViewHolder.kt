/*
 * Holds a wallet list row's title view, looked up once when the holder is created.
 */
package com.walletconnect

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.gui.R

class WalletTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.tvWalletTitle)
}

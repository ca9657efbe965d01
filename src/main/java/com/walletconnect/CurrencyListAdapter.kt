/*
 * Feeds a RecyclerView with one row per CurrencyEnum in currencies, showing the enum name and
 * revealing a status icon only on the entry equal to ParticleNetwork.getFiatCoin(). Row taps are
 * passed to listener along with the tapped currency and its position.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.base.CurrencyEnum
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R

class CurrencyListAdapter :  RecyclerView.Adapter<CurrencyListAdapter.CurrencyViewHolder>()  {
    var currencies: List<CurrencyEnum> = ArrayList()
    var listener: CurrencySelectListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CurrencyViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.pn_item_currency, viewGroup, false)

        return CurrencyViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: CurrencyViewHolder, position: Int) {
        val ce = currencies[position]
        // mark the currently selected fiat currency
        if (ce == ParticleNetwork.getFiatCoin()) {
            viewHolder.statusIcon.visibility = View.VISIBLE
        } else {
            // Hiding the icon here is needed because recycled holders keep whatever visibility
            // their previous item left.
            viewHolder.statusIcon.visibility = View.GONE
        }
        viewHolder.nameView.text = ce.name
        viewHolder.itemView.setOnClickListener {
            // Reports the position captured at bind time; if no listener is set, the tap is
            // ignored.
            listener?.onCurrencySelected(ce, position)
        }
    }

    override fun getItemCount() = currencies.size

    class CurrencyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tvCurrency)
        val statusIcon: ImageView = view.findViewById(R.id.ivSelectStatus)
    }

}

/*
 * Shows each entry of languages as a row with its name, and marks the one equal to
 * ParticleNetwork.getLanguage() with a visible icon. A tap on a row passes that language and its
 * position to listener. Assigning a new list to languages calls no notify method on the adapter.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.base.LanguageEnum
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R

class LanguageListAdapter : RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder>() {

    var languages: List<LanguageEnum> = ArrayList()

    override fun getItemCount(): Int = languages.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.pn_item_language, viewGroup, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        // Both branches set the visibility because holders are recycled; without the GONE branch,
        // a reused row could keep the mark.
        if (language == ParticleNetwork.getLanguage()) {
            viewHolder.selectedIcon.visibility = View.VISIBLE
        } else {
            viewHolder.selectedIcon.visibility = View.GONE
        }
        viewHolder.languageName.text = language.value
        // The click captures the position at bind time, and listener is read when the row is
        // tapped, so a listener set after binding still receives taps.
        viewHolder.itemView.setOnClickListener {
            listener?.onLanguageChanged(language, position)
        }
    }

    var listener: LanguageListener? = null

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val languageName: TextView = view.findViewById(R.id.tvLanguage)
        val selectedIcon: ImageView = view.findViewById(R.id.ivSelectStatus)
    }
}

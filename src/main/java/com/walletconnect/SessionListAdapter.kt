/*
 * Binds the connected sessions to list rows with a name, a circular icon loaded through Coil and a
 * disconnect button. A tap on that button hands the row's session to the listener. Divider
 * visibility depends on whether the row is last.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.zendetor.gui.R
import com.walletconnect.sign.client.Sign

class SessionListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not redraw the rows; the adapter must be notified afterwards.
     */
    var sessions: List<Sign.Model.Session> = ArrayList()
    var listener: SiteClickListener? = null

    interface SiteClickListener {
        fun onSessionClick(session: Sign.Model.Session)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SessionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.pn_item_connected_site, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only SessionViewHolder.
        val currentHolder = holder as SessionViewHolder
        val session = sessions[position]
        // Shows the URL and falls back to the name only when the URL is null or empty; with both
        // missing the text is null.
        currentHolder.nameView.text = if (session.metaData?.url.isNullOrEmpty()) session.metaData?.name else session.metaData?.url
        // An exception while building or enqueuing the request is only printed, so the click
        // handler and divider lines below are still set.
        try {
            // An empty icons list gives a null icon; the request is still enqueued so the row
            // shows the placeholder.
            val icon: String? = session.metaData?.icons?.firstOrNull()
            currentHolder.iconView.let {
                val loader = Coil.imageLoader(it.context)
                val request = ImageRequest.Builder(it.context)
                    .placeholder(R.drawable.pn_fav_empty)
                    .error(R.drawable.pn_fav_empty)
                    .transformations(CircleCropTransformation())
                    .data(icon)
                    .target(it)
                    .build()
                loader.enqueue(request)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        currentHolder.disconnectView.setOnSafeClickListener {
            // Passes the session captured at bind time; with no listener the tap does nothing.
            listener?.onSessionClick(session)
        }

        // With three sessions, positions 0 and 1 show only the top line and position 2 only the
        // bottom line.
        if (position == sessions.size - 1) {
            currentHolder.topLine.visibility = View.INVISIBLE
            currentHolder.bottomLine.visibility = View.VISIBLE
        } else {
            currentHolder.topLine.visibility = View.VISIBLE
            currentHolder.bottomLine.visibility = View.INVISIBLE
        }

    }

    override fun getItemCount() = sessions.size

    class SessionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = itemView.findViewById(R.id.ivIcon)
        val nameView: TextView = itemView.findViewById(R.id.tvWalletName)
        val disconnectView: TextView = itemView.findViewById(R.id.tvDiconnect)
        val topLine: View = itemView.findViewById(R.id.viewLine)
        val bottomLine: View = itemView.findViewById(R.id.viewLine2)
    }
}

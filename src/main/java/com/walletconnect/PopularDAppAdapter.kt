/*
 * Binds each DAppsItem to a pn_item_popular_dapp row, putting its title in tvName and loading its
 * logo URL into ivIcon with Coil.
 */
package com.walletconnect

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendetor.gui.R
import com.zendetor.gui.api.data.DAppsItem

/**
 * toMutableList copies the given list, so later edits to that list do not reach the adapter.
 */
class PopularDAppAdapter(data: List<DAppsItem>) :
    BaseQuickAdapter<DAppsItem, BaseViewHolder>(R.layout.pn_item_popular_dapp, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: DAppsItem) {
        holder.setText(R.id.tvName, item.title)

        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val logoUrl = item.logo
        ivIcon.load(logoUrl)
    }
}

/*
 * Shows a list of theme choices and puts a visible check icon on the row whose themeEnum matches
 * the current appearance in ParticleNetwork. Each row's label is the string resource in
 * item.extra.
 */
package com.walletconnect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R

class AppearanceAdapter(data: MutableList<ThemeItem>) :
    BaseMultiItemQuickAdapter<ThemeItem, BaseViewHolder>(data) {
    override fun convert(holder: BaseViewHolder, item: ThemeItem) {
        if (ParticleNetwork.getAppearence() == item.themeEnum) {
            holder.getView<ImageView>(R.id.ivSelectStatus).visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected rows
            // line up.
            holder.getView<ImageView>(R.id.ivSelectStatus).visibility = View.INVISIBLE
        }
        holder.getView<TextView>(R.id.tvName).text = context.getString(item.extra)
    }

    /**
     * Item type 0 uses the follow-system layout and type 1 uses the user-setting layout.
     */
    init {
        addItemType(0, R.layout.pn_item_appearence_follow_system)
        addItemType(1, R.layout.pn_item_appearence_user_setting)
    }
}

/*
 * Lists saved search-history entries, showing each KeyValue's key as its text.
 */
package com.walletconnect

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendetor.api.infrastructure.db.table.KeyValue
import com.zendetor.gui.R

class SearchHistoryAdapter(data: MutableList<KeyValue>) :
    BaseQuickAdapter<KeyValue, BaseViewHolder>(R.layout.pn_item_search_history, data) {
    /**
     * Taps on the delete icon and on the row body are both reported as child clicks, so the host
     * can tell removing an entry apart from choosing it.
     */
    init {
        addChildClickViewIds(R.id.ivDel)
        addChildClickViewIds(R.id.llHistory)
    }

    override fun convert(holder: BaseViewHolder, item: KeyValue) {
        holder.setText(R.id.tvContent, item.key)
    }
}

/*
 * Lists string pairs in a quick adapter. Each row shows the pair's first value in tvKey and its
 * second value in tvValue, and the input list is copied into a mutable list.
 */
package com.walletconnect

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendetor.gui.R

class NftAttributeAdapter(data: List<StringPair>) :
    BaseQuickAdapter<StringPair,BaseViewHolder>(R.layout.pn_item_tag_nft_attr,data.toMutableList()){
    override fun convert(holder: BaseViewHolder, item: StringPair) {
        holder.setText(R.id.tvKey,item.first)
        holder.setText(R.id.tvValue,item.second)
    }

}

/*
 * Shows each wallet connect adapter as a list row with its rounded icon and its name.
 */
package com.walletconnect

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zendetor.gui.R
import com.wallet.connect.adapter.BaseWalletConnectAdapter

class SecondaryWalletAdapter : BaseQuickAdapter<BaseWalletConnectAdapter, BaseDataBindingHolder<ImageRowBinding>>(
    R.layout.pn_item_secondory_wallet_adapter
) {
    override fun convert(holder: BaseDataBindingHolder<ImageRowBinding>, item: BaseWalletConnectAdapter) {
        val binding = holder.dataBinding
        // With no data binding on the holder, the row is left unfilled.
        binding?.let {
            val icon = it.icon
            CoilImageLoader.loadImage(ImageRequest.Builder(icon.context).apply {
                // The empty favourite drawable is shown both while the icon loads and when loading
                // fails.
                placeholder(R.drawable.pn_fav_empty)
                error(R.drawable.pn_fav_empty)
                // The corner radius is 12dp converted to pixels for the current screen density.
                transformations(RoundedCornersTransformation(ConvertUtils.dp2px(12f).toFloat()))
            }, item.icon, icon, Coil.imageLoader(icon.context))
            it.tvTitle.setText(item.name)

        }
    }
}

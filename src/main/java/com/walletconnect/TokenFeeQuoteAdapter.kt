/*
 * Binds each ERC-4337 fee quote into a selectable row of the fee choice list. Each bind runs three
 * steps in order. First it styles the row as selected or not. Then it fills either the fixed
 * gasless content or the paying token's name, icon, address, fee and balance. Last it dims quotes
 * that cannot be chosen. Rows are recycled, so each branch sets every view it touches both ways,
 * and the last step may overwrite the balance text set before it.
 */
package com.walletconnect

import android.widget.ImageView
import android.widget.RelativeLayout
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isEvmNativeAddress
import com.zendetor.gui.R
import com.zendetor.gui.ui.dialog.aafee.Erc4337FeeQuoteItem
import java.math.BigInteger
import java.text.DecimalFormat

class TokenFeeQuoteAdapter : BaseQuickAdapter<Erc4337FeeQuoteItem, BaseViewHolder>(R.layout.pn_item_aafee_choice) {

    init {
        DecimalFormat(",###.##########")
        // Registers the row container for child clicks, so taps on a row are delivered to the
        // adapter's item-child click listener set by its owner.
        addChildClickViewIds(R.id.llFeeItem)
    }

    public override fun convert(holder: BaseViewHolder, item: Erc4337FeeQuoteItem) {
        bindFeeQuoteItem(holder, item)
    }

    fun bindFeeQuoteItem(holder: BaseViewHolder, item: Erc4337FeeQuoteItem) {

        if (item.isSelected) {
            holder.getView<RelativeLayout>(R.id.llFeeItem)
                .setBackgroundResource(R.drawable.pn_bg_aaitem_selected)
            val imageView = holder.getView<ImageView>(R.id.ivSelectStatus)
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
            PlaceholderImageLoader.load(request, R.drawable.pn_ic_fee_choice_checked, imageView, imageLoader)
        } else {
            val imageView = holder.getView<ImageView>(R.id.ivSelectStatus)
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
            PlaceholderImageLoader.load(request, R.drawable.pn_ic_fee_choice_unchecked, imageView, imageLoader)

            holder.getView<RelativeLayout>(R.id.llFeeItem)
                .setBackgroundResource(R.drawable.pn_bg_aaitem_nomal)
        }
        // Gasless quotes have no token to show. The name and payment come from fixed strings,
        // balance and address are hidden, and erc4337FeeQuote is never read in this branch.
        if (item.feeQuoteType == FeeMode2.Gasless) {

            holder.setText(
                R.id.tvName,
                context.getString(R.string.pn_send_gasless)
            )

            holder.setText(
                R.id.tvPayment,
                context.getString(R.string.pn_free)
            )

            val imageView = holder.getView<ImageView>(R.id.ivIcon)
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .transformations(CircleCropTransformation())
            PlaceholderImageLoader.load(request, R.drawable.pn_ic_gasless, imageView, imageLoader)

            holder.setGone(R.id.tvBalance, true)
            holder.setGone(R.id.tvAddress, true)

        } else {
            // Undoes any hiding left by a recycled gasless row. From here on erc4337FeeQuote must
            // be non-null.
            holder.setGone(R.id.tvBalance, false)
            holder.setGone(R.id.tvAddress, false)
            holder.setVisible(R.id.tvAddress, true)

            // For the chain's native token, the quote's own symbol and logo are ignored. The
            // chain's native currency symbol and icon are shown instead.
            if (item.erc4337FeeQuote!!.tokenInfo.address.isEvmNativeAddress()) {
                holder.setText(
                    R.id.tvName,
                    ParticleNetwork.getChainInfo().nativeCurrency.symbol
                )

                val imageView = holder.getView<ImageView>(R.id.ivIcon)
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .transformations(CircleCropTransformation())
                val icon = ParticleNetwork.getChainInfo().icon
                CoilImageLoader.loadImage(request, icon, imageView, imageLoader)
            } else {
                holder.setText(R.id.tvName, item.erc4337FeeQuote!!.tokenInfo.symbol)
                val imageView = holder.getView<ImageView>(R.id.ivIcon)
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .transformations(CircleCropTransformation())
                CoilImageLoader.loadImage(request, item.erc4337FeeQuote!!.tokenInfo.logoURI, imageView, imageLoader)
            }

            holder.setText(
                R.id.tvAddress,
                item.erc4337FeeQuote!!.tokenInfo.address.truncateMiddle()
            )

            // The fee must be a base-10 integer string, since BigInteger throws
            // NumberFormatException on anything else. It is scaled with the token's decimals,
            // limited to 6 places by floorToDecimals, printed without exponent by toPlainString,
            // and shown with a leading minus.
            var feeStr = AddressUtils.run { BigInteger(item.erc4337FeeQuote!!.fee).toBigDecimalScaled(item.erc4337FeeQuote!!.tokenInfo.decimals) }.floorToDecimals(6).toPlainString()
            holder.setText(R.id.tvPayment, "-${feeStr}")

            // Only the exact string "0" skips parsing. Any other balance, including "0.0", goes
            // through BigInteger and must be an integer string.
            if (item.erc4337FeeQuote!!.balance == "0") {
                holder.setText(R.id.tvBalance, "0")
            } else {
                holder.setText(
                    R.id.tvBalance,
                    AddressUtils.run { BigInteger(item.erc4337FeeQuote!!.balance).toBigDecimalScaled(item.erc4337FeeQuote!!.tokenInfo.decimals) }.floorToDecimals(6).toPlainString()
                )
            }
        }
        // This step runs last, so for a quote that cannot be chosen the insufficient-funds text
        // replaces the balance just set. On a gasless row tvBalance is gone, so only the 0.3 alpha
        // is seen.
        if (item.supportChoice) {
            holder.getView<RelativeLayout>(R.id.llFeeItem).alpha = 1f
        } else {
            holder.getView<RelativeLayout>(R.id.llFeeItem).alpha = 0.3f
            holder.setText(
                R.id.tvBalance,
                context.getString(R.string.pn_insufficient_fund)
            )
        }
    }
}

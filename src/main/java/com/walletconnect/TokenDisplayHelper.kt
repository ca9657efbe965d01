/*
 * Picks how a token is shown: loadTokenIcon chooses an icon source and loads it into a view if one
 * is given, and getTokenSymbol chooses the label text. The two use different fallback orders. The
 * icon prefers the token's own logo URI, then the chain icon for the native token, then a
 * placeholder. The symbol checks for the native token first. Both read the current chain from
 * ParticleNetwork at call time.
 */
package com.walletconnect

import android.text.TextUtils
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.utils.Constants

/**
 * 代币显示辅助类
 * 处理代币图标、符号等显示逻辑
 */
object TokenDisplayHelper {
    
    /**
     * 加载代币图标
     */
    fun loadTokenIcon(tokenInfo: TokenInfoJoinSplTokenRates, imageView: ImageView?): Any {
        // TextUtils.isEmpty is true for null as well as an empty string, so a missing logo falls
        // through to the native or placeholder branch. Each branch returns the source it chose,
        // with or without a view, so callers can use the result without an ImageView.
        return if (TextUtils.isEmpty(tokenInfo.logoURI)) {
            if (Constants.NATIVE == tokenInfo.tokenInfo.address) {
                val icon = ParticleNetwork.getChainInfo().icon
                imageView?.let {
                    val imageLoader = Coil.imageLoader(it.context)
                    val request = ImageRequest.Builder(it.context)
                    CoilImageLoader.loadImage(request, icon, it, imageLoader)
                }
                icon
            } else {
                imageView?.let {
                    val imageLoader = Coil.imageLoader(it.context)
                    val request = ImageRequest.Builder(it.context)
                    PlaceholderImageLoader.load(request, R.drawable.pn_ic_token_normal, it, imageLoader)
                }
                R.drawable.pn_ic_token_normal
            }
        } else {
            imageView?.let {
                val imageLoader = Coil.imageLoader(it.context)
                val request = ImageRequest.Builder(it.context)
                CoilImageLoader.loadImage(request, tokenInfo.logoURI, it, imageLoader)
            }
            tokenInfo.logoURI!!
        }
    }
    
    /**
     * 获取代币符号显示文本
     */
    fun getTokenSymbol(tokenInfo: TokenInfoJoinSplTokenRates): String {
        return when {
            Constants.NATIVE == tokenInfo.tokenInfo.address -> 
                ParticleNetwork.getChainInfo().nativeCurrency.symbol
            // The `!!` cannot fail here because isEmpty was false. A non-native token with no
            // symbol shows an address prefix instead: "0xAbCdEf" gives "0xAbC...", and an address
            // of five characters or fewer gives an empty label.
            !TextUtils.isEmpty(tokenInfo.symbol) -> tokenInfo.symbol!!
            else -> {
                val address = tokenInfo.tokenInfo.address
                if (address.length > 5) {
                    address.substring(0, 5) + "..."
                } else {
                    ""
                }
            }
        }
    }
}

// Stand-in for the SDK maker's com.zendetor.base.utils.WebUrlBuilder: builds the fiat on-ramp (buy)
// page URL. Its base URL is setting "wallet.buy.baseUrl" (ParticleNetwork.getSetting).
package com.zendetor.base.utils

import android.net.Uri
import com.zendetor.base.ParticleNetwork

object WebUrlBuilder {
    const val SETTING_BUY_BASE_URL = "wallet.buy.baseUrl"
    private const val DEFAULT_BUY_URL = "https://buy.wallet-sdk.example"

    fun buildBuyUrl(
        walletAddress: String, fiatAmt: Int?, fiatCoin: String, cryptoCoin: String, fixFiatCoin: Boolean,
        fixCryptoCoin: Boolean, fixFiatAmt: Boolean, theme: String, language: String, chainName: String
    ): Uri {
        val builder = Uri.parse(ParticleNetwork.getSetting(SETTING_BUY_BASE_URL) ?: DEFAULT_BUY_URL).buildUpon()
            .appendQueryParameter("network", chainName.lowercase())
            .appendQueryParameter("walletAddress", walletAddress)
            .appendQueryParameter("fiatCoin", fiatCoin.lowercase())
            .appendQueryParameter("cryptoCoin", cryptoCoin.lowercase())
        if (fiatAmt != null) builder.appendQueryParameter("fiatAmt", fiatAmt.toString())
        return builder.appendQueryParameter("fixFiatCoin", fixFiatCoin.toString())
            .appendQueryParameter("fixCryptoCoin", fixCryptoCoin.toString())
            .appendQueryParameter("fixFiatAmt", fixFiatAmt.toString())
            .appendQueryParameter("theme", theme)
            .appendQueryParameter("language", language)
            .build()
    }
}

package com.zendetor.gui.api.data

import androidx.annotation.Keep
import com.zendetor.base.ParticleNetwork

/**
 * One entry of the app-info API's /dapps list. chains holds the ids of the chains the DApp runs on.
 */
@Keep
data class DAppsItem(
    val title: String = "",
    val logo: String = "",
    val link: String = "",
    val description: String? = null,
    val chains: List<Long>? = null,
) {
    val isSupportCurrChain: Boolean
        get() = chains?.contains(ParticleNetwork.chainId) == true
}

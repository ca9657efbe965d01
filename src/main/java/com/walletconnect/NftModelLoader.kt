/*
 * Builds an asset path by putting "models/" in front of the given URI and has the NFT detail
 * fragment load it as a buffer, which may be null.
 */
package com.walletconnect

import com.zendetor.gui.ui.nft_detail.sol.SolWalletNftDetailFragment
import java.nio.Buffer

class NftModelLoader(private val fragment: SolWalletNftDetailFragment) : Function1<String, Buffer?> {
    override fun invoke(uri: String): Buffer? {
        val modelPath = "models/$uri"
        return fragment.loadAssetBuffer(modelPath)
    }
}

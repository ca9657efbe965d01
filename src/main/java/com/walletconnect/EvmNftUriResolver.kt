/*
 * Resolves a model URI, for example "a.glb", to the asset path "models/a.glb" and loads it through
 * the EVM NFT send fragment.
 */
package com.walletconnect

import com.zendetor.gui.ui.nft_detail.evm.EvmWalletNftDetailSendFragment

import java.nio.Buffer

class EvmNftUriResolver(private val fragment: EvmWalletNftDetailSendFragment) : (String) -> Buffer? {
    override fun invoke(uri: String): Buffer? {
        val ipfs = "models/${uri}"
        return fragment.loadAssetBuffer(ipfs)
    }
}

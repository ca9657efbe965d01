/*
 * Resolves a model URI to the asset path "models/<uri>" and reads it through the Solana NFT send
 * fragment.
 */
package com.walletconnect

import com.zendetor.gui.ui.nft_detail.sol.SolWalletNftDetailSendFragment

import java.nio.Buffer

class SolNftUriResolver(private val fragment: SolWalletNftDetailSendFragment) :
    (String) -> Buffer? {
    override fun invoke(uri: String): Buffer? {
        val ipfs = "models/${uri}"
        return fragment.readAsset(ipfs)
    }
}

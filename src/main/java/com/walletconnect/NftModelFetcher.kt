/*
 * Maps a model URI to a buffer read from the fragment's assets, so "a.glb" is read from
 * "models/a.glb".
 */
package com.walletconnect

import com.zendetor.gui.ui.nft_detail.evm.EvmWalletNftDetailFragment
import java.nio.Buffer

class NftModelFetcher(private val fragment: EvmWalletNftDetailFragment) :
    Function1<String, Buffer?> {
    override fun invoke(uri: String): Buffer? {
        val path = "models/$uri"
        return fragment.readAssetBuffer(path)
    }
}

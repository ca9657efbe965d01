package com.walletconnect

import com.zendetor.api.infrastructure.db.table.NftInfo

/**
 * The NFT a list row was bound to last: NftListAdapter fills it before handing it to the row's
 * binding, which reads the name and the 3D flag back.
 */
object SelectedNftHolder {
    var pendingMessage: String? = null
    lateinit var nftInfo: NftInfo
    val name: String?
        get() = pendingMessage
}

package com.zendetor.gui.router

import androidx.annotation.Keep

/**
 * The screens PNRouter opens. A path's string form is also the extra key of its params.
 */
@Keep
enum class RouterPath {
    Wallet,
    TokenSend,
    TokenReceive,
    TokenTransactionRecords,
    NftDetails,
    AddressBook,
}

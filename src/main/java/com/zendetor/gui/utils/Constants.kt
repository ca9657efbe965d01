/*
 * Holds shared string keys for intent extras, activity results and preferences, numeric result and
 * choice codes, and fixed token addresses, decimals and fee figures. Codes are not unique across
 * groups: SEARCH_ITEM_RESULT_OK and SEARCH_HISTORY_RESULT_OK are both 200, so a receiver must tell
 * them apart by request or extra key.
 */
package com.zendetor.gui.utils

import androidx.annotation.Keep

@Keep
object Constants {
    //Request code
    const val QR_SCAN_RESULT = "QR_SCAN_RESULT"

    //search

    const val SEARCH_ITEM_RESULT_OK = 200
    /**
     * 300 lets a caller tell a swap-side search result from the plain 200 result.
     */
    const val SEARCH_ITEM_SWAP_RESULT_OK = 300
    const val SEARCH_ITEM_RESULT = "SEARCH_ITEM_RESULT"

    //chain change DApp
    const val CHAIN_CHANGE_RESULT_OK = 400
    const val CHAIN_CHANGE_CHAIN_NAME_RESULT = "CHAIN_CHANGE_CHAIN_NAME_RESULT"
    const val CHAIN_CHANGE_CHAIN_ID_RESULT = "CHAIN_CHANGE_CHAIN_ID_RESULT"


    //4337 收费方式
    const val ChoiceERC4337FeeQuoteInfo = "ChoiceERC4337FeeQuoteInfo"
    /**
     * These choice codes don't follow their written order: TokenPaid is 503 while FeeQuotesNO is
     * 502, so match on the constant, never on order or range.
     */
    const val ChoiceERC4337NativePaid = 500
    const val ChoiceERC4337Gasless = 501
    const val ChoiceERC4337TokenPaid = 503
    const val ChoiceERC4337FeeQuotesNO = 502


    //addressbook
    const val ADDRESS_BOOK_ITEM_RESULT_OK = 201
    const val ADDRESS_BOOK_ITEM_RESULT = "ADDRESS_BOOK_ITEM_RESULT"

    //private key login
    const val PRIVATE_KEY_LOGIN_CHAIN_ISEVM = "PRIVATE_KEY_LOGIN_CHAIN_ISEVM"
    const val PRIVATE_KEY_LOGIN_CHAIN_WALLET = "PRIVATE_KEY_LOGIN_CHAIN_WALLET"

    //token list search history
    const val SEARCH_HISTORY_RESULT_OK = 200
    const val SEARCH_HISTORY_RESULT_DATA = "SEARCH_HISTORY_RESULT_DATA"

    //token address
    val NATIVE = "native"
    val solAddress = "So11111111111111111111111111111111111111112"
    val evmAddress = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"

    //token decimals
    val solDecimals = 9

    //sol free
    val solFree = 0.000005
    /**
     * 5 × 1000 = 5000, which equals solFree 0.000005 scaled by solDecimals 9 (0.000005 × 10⁹).
     */
    val solFreeAmount = 5 * 1000L

    //draft time
    val maxTime = 1000L * 1000 * 1000 * 1000 * 9

    val isFromBrowser = "isFromBrowser"

    //token decimals
    val ethDecimals = 18

    val solGweiDecimals = 9

    val separateTitleAdded = 10
    val separateTitleNotAdded = 20


    val KEY_ENABLE_PAY = "KEY_ENABLE_PAY"
    val KEY_ENABLE_SWAP = "KEY_ENABLE_SWAP"
    val KEY_ENABLE_PARTICLE_CONNECT = "KEY_ENABLE_PARTICLE_CONNECT"
    /**
     * The stored key string has no underscore in DEEPBROWSER, and renaming it would orphan values
     * already saved under it.
     */
    val KEY_ENABLE_DEEP_BROWSER = "KEY_ENABLE_DEEPBROWSER"
    val KEY_WALLET_INFO = "KEY_WALLET_INFO"
    val PREF_HIDE_MANAGE_WALLET = "PREF_HIDE_MANAGE_WALLET"
    val PREF_HIDE_CHANGE_CHAIN = "PREF_HIDE_CHANGE_CHAIN"
}

/*
 * An enum that maps an EVM query kind to a lowercase string value, such as Tx to "tx".
 */
package com.zendetor.gui.utils

import androidx.annotation.Keep

@Keep
enum class QueryEvmType(val value: String) {
    Address("address"),
    Tx("tx")
}

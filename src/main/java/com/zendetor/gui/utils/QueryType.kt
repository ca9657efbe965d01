/*
 * An enum that maps a query kind to a lowercase string value, such as Account to "account".
 */
package com.zendetor.gui.utils

import androidx.annotation.Keep

@Keep
enum class QueryType(val value: String) {
    Account("account"),
    Tx("tx")
}

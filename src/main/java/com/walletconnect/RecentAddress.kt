/*
 * Holds one recent address entry with its time and formatted text.
 */
package com.walletconnect

data class RecentAddress(
    val currTime: Long,
    val address: String,
    val formatAddress: String
)

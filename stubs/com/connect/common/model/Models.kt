// Stand-ins for the SDK maker's com.connect.common.model (Account, ConnectError,
// WalletImportedException) and the sign-in user info its adapters report.
package com.connect.common.model

import com.zendetor.base.model.ChainType

data class Account(val publicAddress: String)

/** code 10005 (account not connected here) makes the UI log the wallet out; 4001 = user rejected. */
sealed class ConnectError(val code: Int, val message: String) {
    class Custom(code: Int, message: String) : ConnectError(code, message)

    override fun toString() = "ConnectError(code=$code, message=$message)"

    companion object {
        const val NOT_CONNECTED = 10005
        const val INVALID_PARAMS = -32602
    }
}

class WalletImportedException(message: String) : Exception(message)

/** What a sign-in service reports about its user: a session token and one wallet per chain type. */
class UserInfo(val token: String, private val wallets: Map<ChainType, Wallet>) {
    class Wallet(val publicAddress: String)

    fun getWallet(chainType: ChainType): Wallet? = wallets[chainType]
}

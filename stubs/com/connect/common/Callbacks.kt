// Stand-ins for the SDK maker's com.connect.common adapter interfaces and callbacks
// (ILocalAdapter, IParticleConnectAdapter, ConnectCallback, DisconnectCallback, SignCallback,
// SignAllCallback, TransactionCallback). Callbacks are answered on the main thread.
package com.connect.common

import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.connect.common.model.UserInfo
import com.zendetor.base.data.WebOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.model.ResultCallback
import network.particle.chains.ChainInfo

/** Wallets whose keys live on this device (private key or mnemonic). */
interface ILocalAdapter {
    suspend fun importWalletFromPrivateKey(privateKey: String): Account?
    suspend fun importWalletFromMnemonic(mnemonic: String): Account?
    suspend fun exportWalletPrivateKey(address: String): String
}

/** Wallets of a sign-in service. */
interface IParticleConnectAdapter {
    val userInfo: UserInfo?
    fun switchChain(chain: ChainInfo, callback: ResultCallback)
    fun openAccountAndSecurity(callback: WebServiceCallback<WebOutput>)
}

interface ConnectCallback {
    fun onConnected(account: Account)
    fun onError(error: ConnectError)
}

interface DisconnectCallback {
    fun onDisconnected()
    fun onError(error: ConnectError)
}

interface SignCallback {
    fun onSigned(signature: String)
    fun onError(error: ConnectError)
}

interface SignAllCallback {
    fun onSigned(signatures: List<String>)
    fun onError(error: ConnectError)
}

interface TransactionCallback {
    fun onTransaction(transactionId: String?)
    fun onError(error: ConnectError)
}

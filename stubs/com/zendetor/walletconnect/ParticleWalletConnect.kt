// Stand-in for the SDK maker's com.zendetor.walletconnect.ParticleWalletConnect: this app as a
// WalletConnect wallet, over the in-memory SignClient.
package com.zendetor.walletconnect

import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import com.zendetor.walletconnect.models.WCPeerMeta

object ParticleWalletConnect {
    fun isWCUri(uri: String) = uri.startsWith("wc:")

    /** The wallet's own metadata, which the dApps it connects to see as their peer. */
    fun init(meta: WCPeerMeta) {
        SignClient.walletMetaData = Sign.Model.AppMetaData(meta.name, meta.description, meta.url, listOf(meta.icon), meta.redirect)
    }

    /** Pairs with the dApp of a `wc:` URI; its proposal comes through ParticleWalletDelegate. */
    fun connect(uri: String) = SignClient.pair(uri)

    fun approveSession(proposerPublicKey: String, namespace: String, accounts: List<String>, chains: List<String>, methods: List<String>) =
        SignClient.approveSession(
            Sign.Params.Approve(proposerPublicKey, mapOf(namespace to Sign.Model.Namespace.Session(chains, accounts, methods, EVENTS)))
        ) { SignClient.walletEvents.trySend(it) }

    fun rejectSession(proposerPublicKey: String) =
        SignClient.rejectSession(Sign.Params.Reject(proposerPublicKey, "User rejected")) { SignClient.walletEvents.trySend(it) }

    private val EVENTS = listOf("chainChanged", "accountsChanged")
}

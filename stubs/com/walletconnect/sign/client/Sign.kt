// Stand-in for the WalletConnect Sign SDK's com.walletconnect.sign.client.Sign (its models and params),
// with only what the code and the in-memory SignClient use.
package com.walletconnect.sign.client

import java.net.URI

object Sign {
    abstract class Model {
        /**
         * Nested in Sign.Model here; in the WalletConnect Android SDK, app metadata is
         * Core.Model.AppMetaData from its core module.
         */
        data class AppMetaData(val name: String, val description: String, val url: String, val icons: List<String>, val redirect: String?)

        sealed class Namespace : Model() {
            data class Proposal(val chains: List<String>?, val methods: List<String>, val events: List<String>) : Namespace()
            data class Session(val chains: List<String>?, val accounts: List<String>, val methods: List<String>, val events: List<String>) : Namespace()
        }

        data class SessionProposal(
            val pairingTopic: String,
            val name: String,
            val description: String,
            val url: String?,
            val icons: List<URI>,
            val redirect: String,
            val requiredNamespaces: Map<String, Namespace.Proposal>,
            val optionalNamespaces: Map<String, Namespace.Proposal>,
            val proposerPublicKey: String,
        ) : Model()

        data class Session(
            val pairingTopic: String,
            val topic: String,
            val expiry: Long,
            val namespaces: Map<String, Namespace.Session>,
            val metaData: AppMetaData?,
        ) : Model()

        data class SessionRequest(val topic: String, val chainId: String?, val peerMetaData: AppMetaData?, val request: JSONRPCRequest) : Model() {
            data class JSONRPCRequest(val id: Long, val method: String, val params: String)
        }

        sealed class DeletedSession : Model() {
            data class Success(val topic: String, val reason: String) : DeletedSession()
        }

        /** The dApp side's answer to its proposal when the wallet rejects it. */
        data class RejectedSession(val topic: String, val reason: String) : Model()

        sealed class JsonRpcResponse : Model() {
            abstract val id: Long

            data class JsonRpcResult(override val id: Long, val result: String) : JsonRpcResponse()
            data class JsonRpcError(override val id: Long, val code: Int, val message: String) : JsonRpcResponse()
        }

        data class Error(val throwable: Throwable) : Model()
    }

    object Params {
        data class Disconnect(val sessionTopic: String)
        data class Response(val sessionTopic: String, val jsonRpcResponse: Model.JsonRpcResponse)
        data class Approve(val proposerPublicKey: String, val namespaces: Map<String, Model.Namespace.Session>)
        data class Reject(val proposerPublicKey: String, val reason: String)
    }
}

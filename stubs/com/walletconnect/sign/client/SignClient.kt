// Stand-in for the WalletConnect Sign SDK's com.walletconnect.sign.client.SignClient. The relay and the
// dApp peer are out of reach, so sessions, proposals and requests are kept in memory here. Wallet side:
// pair, approveSession, rejectSession, respond, disconnect, getListOfActiveSessions (events go out
// through ParticleWalletDelegate). dApp side (for the example and the tests): propose, answerTo,
// request, responseTo, deleteSession, doing what a dApp peer would do through the relay.
package com.walletconnect.sign.client

import kotlinx.coroutines.channels.Channel
import java.net.URI
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicLong

object SignClient {
    /** Events for the wallet side (proposals, requests, deletions) and for this app as a dApp. */
    internal val walletEvents = Channel<Sign.Model>(Channel.UNLIMITED)
    internal val dappEvents = Channel<Sign.Model>(Channel.UNLIMITED)

    private val proposals = LinkedHashMap<String, Sign.Model.SessionProposal>() // by pairing topic
    private val paired = HashSet<String>()
    private val answers = HashMap<String, Sign.Model>() // by pairing topic: Session or RejectedSession
    private val sessions = LinkedHashMap<String, Sign.Model.Session>()
    private val requests = HashMap<Long, Sign.Model.SessionRequest>()
    private val responses = HashMap<Long, Sign.Model.JsonRpcResponse>()
    private val ids = AtomicLong(System.currentTimeMillis() * 1000)

    /** The wallet's metadata (ParticleWalletConnect.init): what a dApp sees of its session's peer. */
    @Volatile var walletMetaData: Sign.Model.AppMetaData? = null

    // ---- wallet side

    @Synchronized
    fun getListOfActiveSessions(): List<Sign.Model.Session> = sessions.values.toList()

    /** Pairs with the dApp of a `wc:{topic}@2?relay-protocol=irn&symKey={key}` URI; its proposal follows. */
    @Synchronized
    fun pair(uri: String) {
        val topic = Regex("^wc:([0-9a-fA-F]+)@2\\?(.*&)?symKey=[0-9a-fA-F]+").find(uri)?.groupValues?.get(1)
            ?: return error(IllegalArgumentException("Invalid pairing URI: $uri"))
        if (paired.add(topic)) proposals[topic]?.let { walletEvents.trySend(it) }
    }

    @Synchronized
    fun approveSession(params: Sign.Params.Approve, onError: (Sign.Model.Error) -> Unit) {
        val proposal = proposals.values.firstOrNull { it.proposerPublicKey == params.proposerPublicKey && it.pairingTopic !in answers }
            ?: return onError(Sign.Model.Error(IllegalStateException("No pending proposal ${params.proposerPublicKey}")))
        val meta = Sign.Model.AppMetaData(proposal.name, proposal.description, proposal.url ?: "", proposal.icons.map { it.toString() }, proposal.redirect)
        val session = Sign.Model.Session(proposal.pairingTopic, random(), System.currentTimeMillis() / 1000 + WEEK, params.namespaces, meta)
        sessions[session.topic] = session
        answers[proposal.pairingTopic] = session.copy(metaData = walletMetaData)
    }

    @Synchronized
    fun rejectSession(params: Sign.Params.Reject, onError: (Sign.Model.Error) -> Unit) {
        val proposal = proposals.values.firstOrNull { it.proposerPublicKey == params.proposerPublicKey && it.pairingTopic !in answers }
            ?: return onError(Sign.Model.Error(IllegalStateException("No pending proposal ${params.proposerPublicKey}")))
        answers[proposal.pairingTopic] = Sign.Model.RejectedSession(proposal.pairingTopic, params.reason)
    }

    @Synchronized
    fun respond(params: Sign.Params.Response, onSuccess: (Sign.Params.Response) -> Unit = {}, onError: (Sign.Model.Error) -> Unit) {
        val request = requests[params.jsonRpcResponse.id]?.takeIf { it.topic == params.sessionTopic }
            ?: return onError(Sign.Model.Error(IllegalStateException("No request ${params.jsonRpcResponse.id} on ${params.sessionTopic}")))
        requests.remove(request.request.id)
        responses[request.request.id] = params.jsonRpcResponse
        onSuccess(params)
    }

    @Synchronized
    fun disconnect(params: Sign.Params.Disconnect, onSuccess: (Sign.Params.Disconnect) -> Unit, onError: (Sign.Model.Error) -> Unit) {
        if (sessions.remove(params.sessionTopic) == null) {
            return onError(Sign.Model.Error(IllegalStateException("No session ${params.sessionTopic}")))
        }
        onSuccess(params)
    }

    // ---- dApp side

    /** Proposes a session; returns the pairing URI to show the wallet (QR, deep link or page link). */
    @Synchronized
    fun propose(
        metaData: Sign.Model.AppMetaData,
        requiredNamespaces: Map<String, Sign.Model.Namespace.Proposal>,
        optionalNamespaces: Map<String, Sign.Model.Namespace.Proposal> = emptyMap(),
    ): String {
        val topic = random()
        val proposal = Sign.Model.SessionProposal(topic, metaData.name, metaData.description, metaData.url,
            metaData.icons.map { URI(it) }, metaData.redirect ?: "", requiredNamespaces, optionalNamespaces, random())
        proposals[topic] = proposal
        if (topic in paired) walletEvents.trySend(proposal)
        return "wc:$topic@2?relay-protocol=irn&symKey=${random()}"
    }

    /** The wallet's answer to the proposal of [uri]: a Session (its metaData: the wallet's), a RejectedSession, or null while pending. */
    @Synchronized
    fun answerTo(uri: String): Sign.Model? = answers[uri.removePrefix("wc:").substringBefore('@')]

    /** Sends a JSON-RPC request (params: the JSON array text) in a session; returns its id. */
    @Synchronized
    fun request(sessionTopic: String, chainId: String, method: String, params: String): Long {
        val session = sessions[sessionTopic] ?: throw IllegalStateException("No session $sessionTopic")
        val request = Sign.Model.SessionRequest(sessionTopic, chainId, session.metaData,
            Sign.Model.SessionRequest.JSONRPCRequest(ids.incrementAndGet(), method, params))
        requests[request.request.id] = request
        walletEvents.trySend(request)
        return request.request.id
    }

    /** The wallet's response to request [id], or null while none. */
    @Synchronized
    fun responseTo(id: Long): Sign.Model.JsonRpcResponse? = responses[id]

    /** The dApp ends a session. */
    @Synchronized
    fun deleteSession(topic: String) {
        if (sessions.remove(topic) != null) walletEvents.trySend(Sign.Model.DeletedSession.Success(topic, "Deleted by the dApp"))
    }

    private fun error(throwable: Throwable) {
        walletEvents.trySend(Sign.Model.Error(throwable))
    }

    private fun random() = ByteArray(32).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private const val WEEK = 7 * 24 * 3600L
}

// Stand-in for the maker's API request bodies and errors (com.zendetor.api.infrastructure.net.data):
// the JSON-RPC method names, Solana serialise requests, paging options and the server error.
package com.zendetor.api.infrastructure.net.data

enum class EvmReqBodyMethod(val value: String) {
    ethBlockNumber("eth_blockNumber"),
    ethEstimateGas("eth_estimateGas"),
}

data class SerializeSOLTransReq(val from: String, val to: String, val lamports: Long)

data class SerializeTokenTransReq(val from: String, val to: String, val mint: String, val amount: Long)

/** Paging of transaction lists: at most [limit] entries older than the signature [before]. */
data class TransOptBody(val limit: Int, val before: String? = null)

data class ServerError(val code: Int, val message: String, val data: Any? = null)

/** An error answer of the chain service (the ledger refused or could not answer). */
class ServerException(val error: ServerError) : Exception(error.message)

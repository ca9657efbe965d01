/*
 * Handles the user's answer to the connect sheet for one request. Both actions first clear
 * handler.router and then post a JSON response under request.id. Approval also records the origin
 * in the key-value table, so a later ApprovalCheck for the same origin skips the sheet.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.infrastructure.db.dao.KVType
import com.zendetor.api.infrastructure.db.table.KeyValue
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload
import com.zennerio.browser.data.RpcError
import kotlinx.coroutines.launch

class ApprovalListener(
    private val handler: Web3Bridge,
    private val request: RequestData
) : ActionCallback {
    override fun onPrimaryAction() {
        handler.router = null
        // The insert runs in a coroutine on the bridge's lifecycle scope, so the response below is
        // posted without waiting for the row to be stored.
        handler.lifecycleScope.launch {
            DBService.kvDao.insert(
                KeyValue(
                    KVType.DeepBrowserApprovedAddress.value,
                    request.origin,
                    System.currentTimeMillis(),
                )
            )
        }
        val response = ResponseData(
            request.id,
            ResponsePayload(
                arrayListOf(ParticleNetwork.getWalletAddress())
            )
        )
        val json = handler.gson.toJson(response)
        handler.postResponse(request, json)
    }

    override fun onSecondaryAction() {
        handler.router = null
        // A rejection carries no result, only error 4001 with the message text.
        val response = ResponseData(request.id, ResponsePayload(null, RpcError(4001,"User rejected the request")))
        val json = handler.gson.toJson(response)
        handler.postResponse(request, json)
    }
}

/*
 * Answers one account-access request from a web page. If the request's origin is already stored as
 * approved, it replies at once with the wallet address; otherwise it shows an approval sheet and
 * replies once the user picks a button. Each reply is a ResponseData keyed by request.id, turned
 * into JSON by handler.gson and passed to handler.postResponse. The open sheet is held in
 * handler.listener and cleared on either button or on failure. Approving also stores the origin in
 * the key-value table, so later requests from that origin skip the sheet.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.blankj.utilcode.util.LogUtils
import com.zendetor.api.infrastructure.db.table.KeyValue
import com.zendetor.api.infrastructure.db.dao.KVType
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload
import com.zennerio.browser.data.RpcError
import kotlinx.coroutines.launch

class DeepConnectApprovalCoroutine(
    private val handler: DeepConnectRequestHandler,
    private val request: RequestData
) {
    suspend fun run() {
        // 1. 检查权限是否已批准
        val isApproved = DBService.getKvDao().isWebsiteApproved(KVType.DeepBrowserApprovedAddress.value, request.origin)
        LogUtils.d("isApproved: $isApproved")
        if (isApproved) {
            val payload = ResponsePayload(arrayListOf(ParticleNetwork.getWalletAddress()))
            val data = ResponseData(request.id, payload)
            val response = handler.gson.toJson(data)
            handler.postResponse(request, response)
        } else {
            // When FeatureFlags.enabled is true, run returns here: no sheet is shown and no
            // response is posted for this request.
            if (FeatureFlags.enabled) return
            try {
                handler.listener =
                    ConnectApproveSheet.factory.newInstance(handler.fm, request.origin)
                handler.listener?.listener = object : ActionCallback {
                    override fun onPrimaryAction() {
                        handler.listener = null
                        // The insert runs in the lifecycle scope and is not awaited, so the
                        // address reply below is posted before the approval is stored.
                        handler.lifecycleScope.launch {
                            val kValue =
                                KeyValue(KVType.DeepBrowserApprovedAddress.value, request.origin, System.currentTimeMillis())
                            DBService.getKvDao().insert(kValue)
                        }
                        val payload = ResponsePayload(arrayListOf(ParticleNetwork.getWalletAddress()))
                        val data = ResponseData(request.id, payload)
                        val response = handler.gson.toJson(data)
                        handler.postResponse(request, response)
                    }
                    override fun onSecondaryAction() {
                        // Clearing the sheet reference first means a later request does not see
                        // this finished sheet in handler.listener.
                        handler.listener = null
                        val payload = ResponsePayload(
                            null,
                            RpcError(
                                4001,
                                "User rejected the request"
                            )
                        )
                        val data = ResponseData(request.id, payload)
                        val response = handler.gson.toJson(data)
                        handler.postResponse(request, response)
                    }
                }
                handler.listener?.show(handler.fm, "DeepConnectApproveFragment")
            } catch (ex: Exception) {
                ex.printStackTrace()
                handler.listener = null
                val payload = ResponsePayload(null, RpcError(-32603, "Internal error"))
                handler.postResponse(request, handler.gson.toJson(ResponseData(request.id, payload)))
            }
        }
    }
}

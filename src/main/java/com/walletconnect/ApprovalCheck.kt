/*
 * Answers a page's request for a wallet address, based on whether the page's origin was approved
 * before. check() looks the origin up in the key-value table. On a hit, it posts the current
 * wallet address straight back through the Web3Bridge. On a miss, it opens a ConnectApproveSheet
 * whose ApprovalListener answers later. Any exception while building or showing the sheet becomes
 * an internal error posted for the same request.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.blankj.utilcode.util.LogUtils
import com.zendetor.api.infrastructure.db.dao.KVType
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload

class ApprovalCheck(
    private val request: RequestData,
    private val handler: Web3Bridge,
) {
    suspend fun check() {
        // The key is the fixed KVType value paired with request.origin, the same pair that
        // ApprovalListener writes on approval.
        val isApproved = DBService.kvDao.isWebsiteApproved(
            KVType.DeepBrowserApprovedAddress.value,
            request.origin
        )
        LogUtils.d("isApproved: $isApproved")
        if (!isApproved) {
            try {
                LogUtils.d("isDeepConnectApproveFragmentShow: ${FeatureFlags.enabled}")
                // While the flag is set, the method returns here with no sheet shown and nothing
                // posted for this request.
                if (FeatureFlags.enabled) {
                    return
                }
                // The sheet is kept in handler.router so ApprovalListener can clear it once the
                // user answers. If creating or showing it throws, the page gets an internal error.
                handler.router = ConnectApproveSheet.factory.newInstance(handler.fragmentManager, request.origin)
                handler.router?.listener = ApprovalListener(handler, request)
                handler.router?.show(handler.fragmentManager, "")
            } catch (e: Exception) {
                e.printStackTrace()
                // Clearing router here stops a half-built sheet from staying stored on the bridge
                // after the failure.
                handler.router = null
                handler.postInternalError(request)
            }
        } else {
            // The result is a one-element list holding the wallet address, matched to the caller
            // by request.id.
            val response = ResponseData(
                request.id,
                ResponsePayload(
                    arrayListOf(ParticleNetwork.getWalletAddress())
                )
            )
            val json = handler.gson.toJson(response)
            handler.postResponse(request, json)
        }
    }
}
